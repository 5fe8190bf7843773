/*
 * Plays a user's own videos and a theme's videos through the app's player screens, and posts a new
 * video to a theme, under Robolectric against the fake server. The helpers ownVideos and
 * themeVideo log in, register the stored video URLs with ShadowMediaPlayer, start the main screen
 * and walk the UI to a player, returning once its pager has a first page. Tests then click the
 * page's buttons and dialogs and check both the shown text and the server rows the actions
 * changed, found through video and comment. The posting tests hand a temp file back through the
 * picture library's static listener and seed frames in ShadowMediaMetadataRetriever for the cover
 * chooser.
 */
package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.uihome.activity.HomeBannerFeatureActivity;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenRecommendFragment;
import com.example.lenovo.weart.uimine.activity.MineFabuActivity;
import com.example.lenovo.weart.video.activity.HomeBannerVideoTiktokActivity;
import com.example.lenovo.weart.video.activity.VideoChoseCoverActivity;
import com.example.lenovo.weart.video.activity.VideoEditorMessageActivity;
import com.example.lenovo.weart.video.activity.VideoTiktokActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's videos, a theme's videos, and posting a video to a theme topic. */
public class VideoJobsTest extends AppTestBase {
    /**
     * Phone of the login used by every test; its likes, favourites and posts are expected under
     * the id u1.
     */
    private static final String U1 = "13800000001";

    @Test
    public void ownVideosPlayPageByPageWithTheirComments() {
        VideoTiktokActivity player = ownVideos(U1, "湖边一日");
        View page = page(player);
        assertEquals("写生日记", text(page, R.id.tv_title));
        // The wait on playNum reaching 4 checks that opening the player reported a play to the
        // server.
        waitFor("the play count", () -> ((Number) video(203).get("playNum")).intValue() == 4);

        click(page.findViewById(R.id.iv_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View comments = sheet.findViewById(R.id.recycler_dialog);
        waitFor("the comments", () -> texts(comments).containsAll(List.of("构图很稳", "谢谢关注")));
        // The header writes the count with two spaces; posting one comment moves it from 2 to 3
        // both on screen and in the video's commentNum.
        assertEquals("2  条评论", text(sheet.getWindow().getDecorView(), R.id.tv_comment_num));

        // Tapping the sheet's text field opens a separate input dialog, which becomes the latest
        // dialog.
        click(sheet.findViewById(R.id.tv_content));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("色调很舒服");
        click(input.findViewById(R.id.tv_send));
        waitFor("the new comment", () -> texts(comments).contains("色调很舒服"));
        assertEquals("3  条评论", text(sheet.getWindow().getDecorView(), R.id.tv_comment_num));
        assertEquals(3, ((Number) video(203).get("commentNum")).intValue());
    }

    @Test
    public void commentsAreLikedAndRepliedAndTheVideoFavoured() {
        VideoTiktokActivity player = ownVideos(U1, "湖边一日");
        View page = page(player);
        click(page.findViewById(R.id.iv_collect));
        waitFor("the favourite", () -> "1".equals(text(page, R.id.tv_collect_num)));
        assertEquals(List.of("u1"), video(203).get("collectors"));
        // A second click on the same icon takes the favourite back, so the count goes 1 then 0 and
        // the server's collectNum ends at 0.
        click(page.findViewById(R.id.iv_collect));
        waitFor("the favourite taken back", () -> "0".equals(text(page, R.id.tv_collect_num)));
        assertEquals(0, ((Number) video(203).get("collectNum")).intValue());

        click(page.findViewById(R.id.iv_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView comments = sheet.findViewById(R.id.recycler_dialog);
        waitFor("the comments", () -> texts(comments).contains("构图很稳"));
        View first = comments.getChildAt(0);
        click(first.findViewById(R.id.iv_like_status));
        // The row is fetched again through getChildAt after the click instead of reusing first,
        // since the list rebinds its rows on change.
        waitFor("the like", () -> "1".equals(text(comments.getChildAt(0), R.id.tv_like_num)));
        assertEquals(List.of("u1"), comment("vc1").get("agrees"));

        // Tapping a comment row opens the input as a reply to that comment.
        click(comments.getChildAt(0));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("  ");
        click(input.findViewById(R.id.tv_send));
        // Text of blanks only is not sent, so the input dialog stays open.
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("下次画雪景");
        click(input.findViewById(R.id.tv_send));
        waitFor("the reply", () -> texts(comments.getChildAt(0)).contains("下次画雪景"));
        assertEquals("评论成功", toast());
        // The reply is the newest comments row, and its parentId names the liked comment.
        Map<String, Object> reply = server.rows("comments").get(server.rows("comments").size() - 1);
        assertEquals("vc1", reply.get("parentId"));
        assertEquals("3", reply.get("type"));
    }

    @Test
    public void swipingPlaysTheNextVideoAndTheLastAsksForMore() {
        for (int i = 0; i < 8; i++) { // older videos: the grid shows a second page, which the player continues from
            // The row is copied into a new map, so the id, content and publishTime set below leave
            // video 203 unchanged.
            Map<String, Object> older = new LinkedHashMap<>(video(203));
            older.put("id", 300 + i);
            older.put("content", "习作" + i);
            older.put("publishTime", 1600000000 + i);
            server.rows("videos").add(older);
        }
        VideoTiktokActivity player = ownVideos(U1, "湖边一日");
        RecyclerView pages = player.findViewById(R.id.rv);
        // The player fetches each video's detail when its page shows, so the hit on 203 and then
        // on 202 marks each page as played.
        waitFor("the first play", () -> server.hits("/video/videoDetail/203") == 1);
        pages.smoothScrollToPosition(1);
        settle();
        waitFor("the second video", () -> server.hits("/video/videoDetail/202") == 1);
        assertEquals("墨色层次", text(page(player), R.id.tv_title));
        // The hit count and item count are taken here so the scroll to the last page can be shown
        // to cause exactly one more list request that adds no items, ending with the no-more
        // toast.
        int lists = server.hits("/user/getUserVideo");
        int shown = pages.getAdapter().getItemCount();
        pages.smoothScrollToPosition(shown - 1);
        settle();
        waitFor("the next page of videos", () -> server.hits("/user/getUserVideo") == lists + 1);
        waitFor("the end of the list", () -> "没有更多视频推荐".equals(toast()));
        assertEquals(shown, pages.getAdapter().getItemCount());

        // Back sits on the page itself and closes the whole player.
        click(page(player).findViewById(R.id.iv_back));
        assertTrue(player.isFinishing());
    }

    @Test
    public void themeVideosPlayAndTakeCommentsAndFavourites() {
        HomeBannerVideoTiktokActivity player = themeVideo(U1, "墨竹小品：一枝一叶");
        View page = page(player);
        assertEquals("墨竹小品", text(page, R.id.tv_title));
        waitFor("the play count", () -> ((Number) video(204).get("playNum")).intValue() == 2);

        click(page.findViewById(R.id.iv_collect));
        waitFor("the favourite", () -> "1".equals(text(page, R.id.tv_collect_num)));
        assertEquals(List.of("u1"), video(204).get("collectors"));

        click(page.findViewById(R.id.iv_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView comments = sheet.findViewById(R.id.recycler_dialog);
        // The theme video has no comments, so the wait counts the request rather than looking for
        // text, and the list stays empty.
        waitFor("the comment list", () -> server.hits("/video/getVideoComment") == 1 && answered());
        assertEquals(0, comments.getChildCount());
        click(sheet.findViewById(R.id.tv_content));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("竹叶有风");
        click(input.findViewById(R.id.tv_send));
        waitFor("the new comment", () -> texts(comments).contains("竹叶有风"));
        assertEquals("1  条评论", text(sheet.getWindow().getDecorView(), R.id.tv_comment_num));
        assertEquals(1, ((Number) video(204).get("commentNum")).intValue());
    }

    @Test
    public void aCommentIsCountedOnThePageItWasPostedFrom() {
        HomeBannerVideoTiktokActivity player = themeVideo(U1, "墨竹小品：一枝一叶");
        RecyclerView pages = player.findViewById(R.id.rv);
        int shown = pages.getChildAdapterPosition(page(player));
        // Moves to a neighbour on whichever side exists, one page back unless the shown one is the
        // first, then returns so the page is bound again.
        pages.smoothScrollToPosition(shown > 0 ? shown - 1 : shown + 1);
        settle();
        pages.smoothScrollToPosition(shown);
        settle();
        View page = page(player);
        assertEquals("墨竹小品", text(page, R.id.tv_title));
        click(page.findViewById(R.id.iv_comment));
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitFor("the comment list", () -> server.hits("/video/getVideoComment") == 1 && answered());
        click(sheet.findViewById(R.id.tv_content));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("竹叶有风");
        click(input.findViewById(R.id.tv_send));
        waitFor("the new comment", () -> ((Number) video(204).get("commentNum")).intValue() == 1 && answered());
        // The count is read from the page the comment was posted from, which must show 1 after its
        // rebind.
        assertEquals("1", text(page, R.id.tv_comment_num));
    }

    @Test
    public void theBadgeFollowsTheAuthorOfAnotherUsersVideo() {
        HomeBannerVideoTiktokActivity player = themeVideo(U1, "墨竹小品：一枝一叶");
        // On another user's video the badge is visible and follows the author, leaving one entry
        // in the first user's concerns.
        View badge = page(player).findViewById(R.id.iv_fensi_head);
        assertEquals(View.VISIBLE, badge.getVisibility());
        click(badge);
        waitFor("the follow", () -> "关注成功".equals(toast()));
        assertEquals(1, ((List<?>) server.rows("users").get(0).get("concerns")).size());
    }

    @Test
    public void aVideoIsPostedToTheThemeTopicWithAChosenCover() throws Exception {
        HomeBannerFeatureActivity theme = theme(U1);
        click(theme.findViewById(R.id.iv_add_video));
        File clip = picture("clip", ".mp4", Color.BLUE);
        playVideoPicker(theme, clip);
        VideoEditorMessageActivity editor = open(theme, VideoEditorMessageActivity.class);
        // The editor opened from the theme carries the theme's topic already.
        assertEquals("#水墨话题", text(editor.getWindow().getDecorView(), R.id.tv_topName));

        // Three frames at 0, 1 and 2 seconds (times in microseconds, 1000000 a second) are stored
        // for the clip's data source, and the cover chooser must list exactly these three.
        Bitmap frame = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        for (long t = 0; t < 3; t++) {
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.getPath()), t * 1000000L, frame);
        }
        click(editor.findViewById(R.id.iv_coverPic));
        VideoChoseCoverActivity cover = open(editor, VideoChoseCoverActivity.class);
        RecyclerView frames = cover.findViewById(R.id.recycler);
        waitFor("the frames", () -> frames.getChildCount() == 3);
        click(frames.getChildAt(1));
        waitFor("the chosen frame", () -> ((ImageView) cover.findViewById(R.id.iv_coverPic)).getDrawable() != null);
        click(cover.findViewById(R.id.iv_confirm));
        assertTrue(cover.isFinishing());

        click(editor.findViewById(R.id.iv_confirm));
        // Confirming without a title is refused with a toast and the editor stays open.
        assertEquals("请输入视频标题", toast());
        ((EditText) editor.findViewById(R.id.et_zuo_name)).setText("雨后山色");
        ((EditText) editor.findViewById(R.id.et_zuo_desc)).setText("泼墨练习");
        click(editor.findViewById(R.id.iv_confirm));
        waitFor("the posted video", () -> editor.isFinishing());
        assertEquals("发布视频成功", toast());
        // The post is the last videos row, tied to theme 7 from the opened theme, with the video
        // and cover both uploaded under the server's files path.
        Map<String, Object> posted = server.rows("videos").get(server.rows("videos").size() - 1);
        assertEquals("雨后山色", posted.get("title"));
        assertEquals("7", posted.get("themeId"));
        assertEquals("u1", posted.get("uid"));
        assertTrue(String.valueOf(posted.get("videoUrl")).startsWith(server.base() + "/files/"));
        assertTrue(String.valueOf(posted.get("coverPic")).startsWith(server.base() + "/files/"));
    }

    @Test
    public void aVideoPickedAgainNeedsAHotTopic() throws Exception {
        HomeBannerFeatureActivity theme = theme(U1);
        click(theme.findViewById(R.id.iv_add_video));
        File clip = picture("clip", ".mp4", Color.RED);
        playVideoPicker(theme, clip);
        VideoEditorMessageActivity editor = open(theme, VideoEditorMessageActivity.class);
        pickerRested();
        click(editor.findViewById(R.id.iv_cancel));
        assertTrue(editor.isFinishing());
        // The second pick is read from the editor's started screens, since the picker is opened
        // from there this time.
        playVideoPicker(editor, clip);
        VideoEditorMessageActivity again = open(editor, VideoEditorMessageActivity.class);
        View screen = again.getWindow().getDecorView();
        // A video picked again from the editor lacks the theme topic, so hot topics are loaded and
        // one must be chosen before posting succeeds.
        waitFor("the hot topics", () -> texts(screen).contains("#水墨话题"));
        ((EditText) again.findViewById(R.id.et_zuo_name)).setText("晨雾");
        ((EditText) again.findViewById(R.id.et_zuo_desc)).setText("湖面写生");
        click(again.findViewById(R.id.iv_confirm));
        assertEquals("请选择热门话题", toast());
        click(find(screen, "#水墨话题"));
        click(again.findViewById(R.id.iv_confirm));
        waitFor("the posted video", () -> again.isFinishing());
        Map<String, Object> posted = server.rows("videos").get(server.rows("videos").size() - 1);
        assertEquals("晨雾", posted.get("title"));
        assertEquals("水墨话题", posted.get("topicName"));
        assertEquals("7", posted.get("themeId"));
    }

    // ---- helpers

    /** The video picker that the screen opened returns the clip (3 s long). */
    private static void playVideoPicker(Activity screen, File clip) {
        // The picker never runs, so its screen is only checked to belong to the library, and the
        // result goes straight to PictureSelectionConfig.listener; the duration 3000 is in
        // milliseconds.
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia media = new LocalMedia();
        media.setPath(clip.getPath());
        media.setDuration(3000);
        media.setMimeType("video/mp4");
        PictureSelectionConfig.listener.onResult(List.of(media));
        // Idling runs the work the result queued on the main looper before the caller opens the
        // next screen.
        idle();
    }

    /** Logs in, opens the theme of the home feed's second special. */
    private HomeBannerFeatureActivity theme(String phone) {
        loggedInAs(phone);
        // The video URLs are registered before startMain so any player started later can open
        // them.
        registerVideos();
        MainActivity main = startMain();
        View home = homePage(main, HomeChildrenRecommendFragment.class);
        waitFor("the specials", () -> texts(home).contains("水墨专题"));
        // The second special opens theme 7, and the wait is on that detail request being answered.
        click(home.findViewById(R.id.iv_special_two));
        HomeBannerFeatureActivity theme = open(main, HomeBannerFeatureActivity.class);
        waitFor("the theme", () -> server.hits("/video/themeDetail/7") > 0 && answered());
        return theme;
    }

    /** Opens the theme and plays its video with that text. */
    private HomeBannerVideoTiktokActivity themeVideo(String phone, String content) {
        HomeBannerFeatureActivity theme = theme(phone);
        View root = theme.getWindow().getDecorView();
        RecyclerView list = theme.findViewById(R.id.recycler);
        // The wait looks in the list, while the click uses the row found from the window root.
        waitFor("the theme videos", () -> rowWith(list, content) != null);
        click(rowShowing(root, content));
        HomeBannerVideoTiktokActivity player = open(theme, HomeBannerVideoTiktokActivity.class);
        waitFor("the first page", () -> ((RecyclerView) player.findViewById(R.id.rv)).getChildCount() > 0);
        return player;
    }

    /** The media player can open the stored videos (it does not decode them). */
    private void registerVideos() {
        for (Map<String, Object> v : server.rows("videos")) {
            // Each stored videoUrl gets media info of 10000 ms with no preparation delay, so the
            // players can open it at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(String.valueOf(v.get("videoUrl"))),
                    new ShadowMediaPlayer.MediaInfo(10000, 0));
        }
    }

    /** A file holding a small picture (the pictures of a clip decode as frames). */
    private static File picture(String name, String suffix, int color) throws Exception {
        // The clip is a 40 by 80 bitmap in one colour, written as PNG; the quality 100 does not
        // matter for this lossless format.
        Bitmap bitmap = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile(name, suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lets a scroll run to its end, as a swipe settles on a page. */
    private static void settle() {
        // Fifty steps of 50 ms move the main looper 2.5 s in all, running what falls due at each
        // step, so a smooth scroll and its snap both finish.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /**
     * Finds a comments row by its commentId, or gives null when none matches.
     */
    private Map<String, Object> comment(String id) {
        for (Map<String, Object> m : server.rows("comments")) {
            if (id.equals(m.get("commentId"))) {
                return m;
            }
        }
        return null;
    }

    /** Logs in, opens the mine tab, the own works and their video tab, and plays the video with that text. */
    private VideoTiktokActivity ownVideos(String phone, String title) {
        loggedInAs(phone);
        server.rows("users").get(0).put("pushVideoNum", 3); // the count /user/mineInfo answers (Routes)
        registerVideos();
        MainActivity main = startMain();
        mineTab(main);
        click(main.findViewById(R.id.ll_works));
        MineFabuActivity works = open(main, MineFabuActivity.class);
        View root = works.getWindow().getDecorView();
        tab(works, 1);
        waitFor("the own videos", () -> texts(root).contains(title) && answered());
        // The row's parent is taken as the grid that pages in the older videos.
        RecyclerView grid = (RecyclerView) rowShowing(root, title).getParent();
        while (grid.canScrollVertically(1)) { // a finger runs the grid to its end, which loads its next page, and back
            grid.scrollBy(0, grid.getHeight() / 2);
            // Each half-height step waits for the reply of any page the scroll requested before
            // checking the end again.
            waitFor("the grid's next page", AppTestBase::answered);
        }
        // Scrolling back by the current offset returns to the top, so the chosen row is on screen
        // for the click.
        grid.scrollBy(0, -grid.computeVerticalScrollOffset());
        idle();
        click(rowShowing(root, title));
        VideoTiktokActivity player = open(works, VideoTiktokActivity.class);
        waitFor("the first page", () -> ((RecyclerView) player.findViewById(R.id.rv)).getChildCount() > 0);
        return player;
    }

    private static View page(Activity player) {
        // Child 0 of the pager is taken as the page on screen, which holds once settle has
        // finished a scroll.
        return ((RecyclerView) player.findViewById(R.id.rv)).getChildAt(0);
    }

    private Map<String, Object> video(int id) {
        // Matches on the id as a Number, so a row works whether its id is stored as an Integer or
        // a Long; gives null when no row matches.
        for (Map<String, Object> v : server.rows("videos")) {
            if (((Number) v.get("id")).intValue() == id) {
                return v;
            }
        }
        return null;
    }
}
