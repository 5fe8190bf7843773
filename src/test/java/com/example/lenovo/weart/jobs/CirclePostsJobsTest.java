/*
 * Robolectric end-to-end tests of a circle's post feed, run against the in-memory server that
 * AppTestBase exposes as `server`. Each test logs in by phone number, opens circle c1 (or another
 * circle) through the main screen and drives real views: it clicks, types and picks media, then
 * waits with await for the asynchronous round trip. Results are checked on screen and again in the
 * server's stored rows and hit counts. The shared helpers come from CircleJobsTest and
 * AppTestBase. Dialog and toast checks read the latest dialog or toast, so each step must close or
 * replace the previous one before the next read.
 */
package com.example.lenovo.weart.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.circle.activity.CircleAiteActivity;
import com.example.lenovo.weart.circle.activity.CircleFabuActivity;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.circle.activity.CircleVideoActivity;
import com.example.lenovo.weart.circle.activity.CircleVideoPlayActivity;
import com.example.lenovo.weart.video.activity.VideoChoseCoverActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;

import static com.example.lenovo.weart.jobs.CircleJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A circle's posts (likes, comments, follow, feature, report, delete, @), posting pictures or a video, playing one. */
public class CirclePostsJobsTest extends AppTestBase {

    /**
     * The post rows are found by their text, so the checks do not depend on the order of the
     * posts. Post 5 is the lake post and post 6 is the video post, and the feature option is
     * visible to this user. The delete takes the list from 3 rows to 2, and the header's work
     * count becomes 2.
     */
    @Test
    public void postsAreLikedFollowedFeaturedReportedAndDeleted() {
        follows(server, "u1");
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        RecyclerView posts = postList(home, 0, 3);
        assertTrue(texts(row(posts, "雨后的西湖，水墨试笔。")).containsAll(java.util.Arrays.asList("周墨", "关注", "雨后的西湖，水墨试笔。", "1", "2", "林画：", "墨色很润，好看。")));

        // Liking post 6 first shows "1" in the row and then leaves exactly ["u1"] in that post's
        // likes on the server.
        click(row(posts, "晨练的太极，拍了一段视频。").findViewById(R.id.iv_like_status));
        await("the like", () -> "1".equals(text(row(posts, "晨练的太极，拍了一段视频。"), R.id.tv_like_num)));
        assertEquals(java.util.Collections.singletonList("u1"), server.find("circlePosts", "id", "6").get("likes"));

        // Following the lake post's author stores u2 in u1's concerns list.
        click(row(posts, "雨后的西湖，水墨试笔。").findViewById(R.id.tv_guanzhu));
        await("the follow", () -> "已关注".equals(text(row(posts, "雨后的西湖，水墨试笔。"), R.id.tv_guanzhu)));
        assertTrue(((List<?>) server.find("users", "uid", "u1").get("concerns")).contains("u2"));

        click(row(posts, "雨后的西湖，水墨试笔。").findViewById(R.id.tv_more));
        assertEquals(View.VISIBLE, dialogView(R.id.ll_recommend).getVisibility());
        click(dialogView(R.id.ll_recommend));
        await("the feature", () -> "推荐成功".equals(toast()));
        assertEquals(1, ((Number) server.find("circlePosts", "id", "5").get("recommend")).intValue());

        // The same post is reported twice, and the second report gets a different toast, so
        // reports are kept per user and per post.
        click(row(posts, "雨后的西湖，水墨试笔。").findViewById(R.id.tv_more));
        click(dialogView(R.id.tv_report));
        await("the report", () -> "举报成功".equals(toast()));
        click(row(posts, "雨后的西湖，水墨试笔。").findViewById(R.id.tv_more));
        click(dialogView(R.id.tv_report));
        await("the second report", () -> "您已举报过该内容".equals(toast()));

        click(row(posts, "晨练的太极，拍了一段视频。").findViewById(R.id.tv_more));
        click(dialogView(R.id.tv_del_circle));
        // The delete option opens a confirmation dialog, and only its positive button sends the
        // delete.
        click(dialogView(R.id.positive));
        await("the delete", () -> rows(posts) == 2);
        assertNull(server.find("circlePosts", "id", "6"));
        assertEquals("2 份作品    2 人已加入", text(home, R.id.tv_content_num));
    }

    /**
     * The count "2 条评论" covers one top-level comment and its one reply, and each new comment or
     * reply raises it by one: 2, then 3, then 4.
     */
    @Test
    public void commentsWithPicturesAndRepliesInTheCommentDialog() throws Exception {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        Dialog comments = commentsOfTheLakePost(home);
        RecyclerView list = comments.findViewById(R.id.recycler_comment);
        assertEquals("2 条评论", ((TextView) comments.findViewById(R.id.tv_num)).getText().toString());
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("林画", "墨色很润，好看。", "周墨", "谢谢组长！")));
        // The replies sit in a nested list inside the first comment row, and the like is sent for
        // reply pc2, not for the parent.
        RecyclerView replies = list.getChildAt(0).findViewById(R.id.recycler_second);
        click(replies.getChildAt(0).findViewById(R.id.iv_like_status));
        await("the reply's like", () -> "1".equals(((TextView) replies.getChildAt(0).findViewById(R.id.tv_like_num)).getText().toString()));
        assertEquals(java.util.Collections.singletonList("u1"), server.find("comments", "commentId", "pc2").get("agrees"));

        // Tapping the last tv_content in the dialog opens a second input dialog, and the rest of
        // the test reuses that dialog for both sends.
        click(last(comments.getWindow().getDecorView(), R.id.tv_content));
        Dialog keyboard = ShadowDialog.getLatestDialog();
        type(keyboard.findViewById(R.id.et_content), "再来一幅 ");
        click(keyboard.findViewById(R.id.iv_ait));
        // Picking the first user in the mention screen appends "@周墨 " after the typed text.
        mention(open(home, CircleAiteActivity.class), 0);
        assertEquals("再来一幅 @周墨 ", ((EditText) keyboard.findViewById(R.id.et_content)).getText().toString());
        click(keyboard.findViewById(R.id.iv_pic));
        pick(home, "c.jpg");
        click(keyboard.findViewById(R.id.tv_send));
        await("the comment", () -> rows(list) == 2);
        assertEquals("3 条评论", ((TextView) comments.findViewById(R.id.tv_num)).getText().toString());
        // The stored content has no trailing space, although the field ended with one, so the
        // comment text is trimmed before it is sent. resourceId 5 ties the comment to the lake
        // post.
        Map<String, Object> sent = server.find("comments", "content", "再来一幅 @周墨");
        assertEquals("5", sent.get("resourceId"));
        assertEquals("[{\"userId\":\"2\",\"nickName\":\"周墨\"}]", sent.get("atInfo"));
        assertTrue(String.valueOf(sent.get("picUrl")).endsWith("c.jpg"));

        // The same input dialog is reused for the reply, and the check expects the reply's
        // parentId to be pc1.
        click(list.getChildAt(1));
        ((EditText) keyboard.findViewById(R.id.et_content)).setText("好的");
        click(keyboard.findViewById(R.id.tv_send));
        await("the reply", () -> server.find("comments", "content", "好的") != null);
        assertEquals("pc1", server.find("comments", "content", "好的").get("parentId"));
        await("the reply in the list", () -> texts(list).contains("好的"));
        assertEquals("4 条评论", ((TextView) comments.findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * The picture editor starts with a one-cell grid. Tapping that cell opens a sheet, and the
     * album option leads to the picker, which returns h1.jpg and h2.jpg.
     */
    @Test
    public void postPicturesWithAMention() throws Exception {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        click(home.findViewById(R.id.iv_add_circle));
        click(home.findViewById(R.id.tv_circle_picture));
        CircleFabuActivity post = open(home, CircleFabuActivity.class);
        type(post.findViewById(R.id.et_content), "新画的荷花 ");
        RecyclerView pictures = waitForList(post.getWindow().getDecorView(), R.id.recycler, 1);
        click(pictures.getChildAt(0).findViewById(R.id.fiv));
        sheetItem("从相册选取");
        pick(post, "h1.jpg", "h2.jpg");

        click(post.findViewById(R.id.iv_ait));
        mention(open(post, CircleAiteActivity.class), 0);
        assertEquals("新画的荷花 @周墨 ", text(post, R.id.et_content));

        // Unlike comments, the post keeps the trailing space after the mention. Its media is a
        // comma-joined list in pick order, so media[0] ends with h1.jpg and media[1] with h2.jpg.
        click(post.findViewById(R.id.iv_confirm));
        await("the post", post::isFinishing);
        assertEquals("发布成功", toast());
        Map<String, Object> sent = server.rows("circlePosts").get(0);
        assertEquals("新画的荷花 @周墨 ", sent.get("content"));
        assertEquals("c1", sent.get("cuId"));
        String[] media = String.valueOf(sent.get("media")).split(",");
        assertTrue(media[0].endsWith("h1.jpg") && media[1].endsWith("h2.jpg"));
        assertEquals("[{\"userId\":\"2\",\"nickName\":\"周墨\"}]", sent.get("atInfo"));
    }

    @Test
    public void postAVideoWithAChosenCover() throws Exception {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        click(home.findViewById(R.id.iv_add_circle));
        click(home.findViewById(R.id.tv_circle_video));
        // A few bytes are written so that a real file exists at the picked path. Frames are
        // registered for it at 0 and 1,000,000 microseconds, which the retriever API counts as 0 s
        // and 1 s, within the set duration of 2000 ms.
        File video = new File(Files.createTempDirectory("pick").toFile(), "taiji.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, frame);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000, frame);
        LocalMedia media = LocalMedia.parseLocalMedia(video.getPath(), 0, 0);
        media.setDuration(2000);
        // The intent that the video button started is discarded, so the following open reads the
        // editor's intent.
        Shadows.shadowOf(home).getNextStartedActivity();
        // The media list goes straight into the picture library's static result listener, as if
        // the user had picked the file.
        PictureSelectionConfig.listener.onResult(java.util.Collections.singletonList(media));
        CircleVideoActivity edit = open(home, CircleVideoActivity.class);
        // Sending before any text is typed is refused with a toast. After two characters are
        // typed, the counter reads "2/100".
        click(edit.findViewById(R.id.rl_right));
        assertEquals("请输入视频内容", toast());
        type(edit.findViewById(R.id.et_content), "晨练");
        assertEquals("2/100", text(edit, R.id.tv_title_num));

        // Opening the editor saves the first frame as one file in the cache's cover folder, and
        // choosing a frame writes a second file there.
        File covers = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover");
        await("the first frame as the cover", () -> covers.list() != null && covers.list().length == 1);
        click(edit.findViewById(R.id.iv_coverPic));
        VideoChoseCoverActivity cover = open(edit, VideoChoseCoverActivity.class);
        RecyclerView frames = waitForList(cover.getWindow().getDecorView(), R.id.recycler, 1);
        // The cover screen lists two frames, one for each registered time, and the second one is
        // chosen.
        assertEquals(2, rows(frames));
        click(frames.getChildAt(1));
        await("the chosen frame", () -> covers.list().length == 2);
        click(cover.findViewById(R.id.iv_confirm));
        // Of the two cover files, the name that compares greater is taken as the chosen frame, and
        // the posted cover must end with it.
        String chosen = covers.list()[0].compareTo(covers.list()[1]) > 0 ? covers.list()[0] : covers.list()[1];

        click(edit.findViewById(R.id.rl_right));
        await("the post", edit::isFinishing);
        assertEquals("发布成功", toast());
        Map<String, Object> sent = server.rows("circlePosts").get(0);
        assertEquals("晨练", sent.get("content"));
        // A video post is stored with type 2, its media path and the chosen cover.
        assertEquals(2, ((Number) sent.get("type")).intValue());
        assertTrue(String.valueOf(sent.get("media")).endsWith("taiji.mp4"));
        assertTrue(String.valueOf(sent.get("cover")).endsWith(chosen));
    }

    /**
     * Three comments are copied from pc1 into the server with the ids pc10, pc11 and pc12 (i = 0,
     * 1, 2) and attached to post 7. The row then shows only 2 of them, so a row previews at most
     * two comments.
     */
    @Test
    public void commentsThatOthersAddedShowAfterARefresh() {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        RecyclerView posts = postList(home, 0, 3);
        View row = row(posts, "春日写生第一幅：山间小路。");
        assertEquals(View.GONE, row.findViewById(R.id.rl_comment).getVisibility());
        for (int i = 0; i < 3; i++) {
            Map<String, Object> comment = new java.util.LinkedHashMap<>(server.find("comments", "commentId", "pc1"));
            comment.put("commentId", "pc" + (10 + i));
            comment.put("resourceId", "7");
            server.rows("comments").add(comment);
        }
        // The /post/list hit count is read before the pull, so that await waits for a new list
        // request and its answer, not one that had already happened.
        int lists = server.hits("/post/list");
        pull(home.findViewById(R.id.swipe_layout));
        await("the refresh", () -> server.hits("/post/list") > lists && answered());
        RecyclerView comments = row(posts, "春日写生第一幅：山间小路。").findViewById(R.id.recycler_comment);
        assertEquals(2, comments.getChildCount());
    }

    @Test
    public void playACircleVideo() {
        // Every media source reports 60000 ms and prepares with no delay, so the player can start
        // at once and the duration check is exact.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        RecyclerView posts = postList(home, 0, 3);
        View video = row(posts, "晨练的太极，拍了一段视频。");
        assertEquals(View.VISIBLE, video.findViewById(R.id.videoView).getVisibility());
        click(video.findViewById(R.id.iv_into_play));
        // Robolectric does not launch the started activity, so its intent is read and the player
        // is built from it by hand.
        Intent play = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CircleVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v1.mp4", play.getStringExtra("path"));
        CircleVideoPlayActivity player = Robolectric.buildActivity(CircleVideoPlayActivity.class, play).setup().get();
        VideoView view = player.findViewById(R.id.videoView_play);
        await("the playing video", view::isPlaying);
        assertEquals(60000, view.getDuration());
    }

    /**
     * The second section of the circles tab's guess list holds an inner list whose first entry is
     * a circle the user has not joined. The add button is still shown, but tapping it only shows a
     * toast.
     */
    @Test
    public void nonMembersCannotPostLikeOrComment() {
        loggedInAs("13800000001");
        MainActivity main = startMain();
        RecyclerView guess = waitForList(circlesTab(main), R.id.recycler_guess_like, 3);
        RecyclerView newest = guess.getChildAt(1).findViewById(R.id.recycler);
        click(newest.getChildAt(0));
        CircleHomePageActivity home = open(main, CircleHomePageActivity.class);
        await("the circle", () -> home.findViewById(R.id.iv_add_circle).getVisibility() == View.VISIBLE);
        assertEquals("油画小组", text(home, R.id.tv_title));
        click(home.findViewById(R.id.iv_add_circle));
        assertEquals("请先加入小组", toast());
        assertEquals(View.GONE, home.findViewById(R.id.tv_circle_picture).getVisibility());
        RecyclerView posts = postList(home, 0, 1);
        click(posts.getChildAt(0).findViewById(R.id.iv_like_status));
        assertEquals("您还未加入该小组，请先加入", toast());
        // The toast is reset so that the comment check reads its own toast, not the one left by
        // the like.
        ShadowToast.reset();
        click(posts.getChildAt(0).findViewById(R.id.iv_comment));
        assertEquals("您还未加入该小组，请先加入", toast());
        // No request reaches /user/contentAgree, so the membership check blocks the like before
        // any request is sent.
        assertEquals(0, server.hits("/user/contentAgree"));
    }

    /**
     * User 13800000002 cannot feature any post. Delete stays INVISIBLE on another author's post
     * and is VISIBLE on this user's own lake post.
     */
    @Test
    public void onlyTheLeaderFeaturesAndOnlyAuthorOrLeaderDeletes() {
        loggedInAs("13800000002");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        RecyclerView posts = postList(home, 0, 3);
        click(row(posts, "春日写生第一幅：山间小路。").findViewById(R.id.tv_more));
        assertEquals(View.GONE, dialogView(R.id.ll_recommend).getVisibility());
        assertEquals(View.INVISIBLE, dialogView(R.id.tv_del_circle).getVisibility());
        // Cancel closes the first dialog, so the next dialogView reads the dialog opened for the
        // second post.
        click(dialogView(R.id.tv_cancel));
        click(row(posts, "雨后的西湖，水墨试笔。").findViewById(R.id.tv_more));
        assertEquals(View.GONE, dialogView(R.id.ll_recommend).getVisibility());
        assertEquals(View.VISIBLE, dialogView(R.id.tv_del_circle).getVisibility());
    }

    /**
     * Tab 1 lists only post 7. For a post that is already featured, the same option reads as
     * taking the feature back. Doing so removes the row from this tab and sets recommend to 0 on
     * the server.
     */
    @Test
    public void theFeaturedTabListsFeaturedPostsUntilTheLeaderTakesOneBack() {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        reach(postList(home, 0, 3));
        tab(home, 1);
        RecyclerView featured = postList(home, 1, 1);
        assertEquals(1, rows(featured));
        assertTrue(texts(featured).contains("春日写生第一幅：山间小路。"));
        click(featured.getChildAt(0).findViewById(R.id.tv_more));
        assertEquals("取消推荐", ((TextView) dialogView(R.id.tv_recommend)).getText().toString());
        click(dialogView(R.id.ll_recommend));
        await("the feature taken back", () -> rows(featured) == 0);
        assertEquals("取消推荐成功", toast());
        assertEquals(0, ((Number) server.find("circlePosts", "id", "7").get("recommend")).intValue());
    }

    /**
     * The first comment belongs to the logged-in user, so its more button is shown. Deleting pc1
     * also removes its reply pc2, and the count falls from 2 to 0.
     */
    @Test
    public void anAuthorDeletesTheirComment() {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        Dialog comments = commentsOfTheLakePost(home);
        RecyclerView list = comments.findViewById(R.id.recycler_comment);
        View mine = list.getChildAt(0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_more).getVisibility());
        click(mine.findViewById(R.id.iv_more));
        click(dialogView(R.id.tv_del_comment));
        await("the delete", () -> rows(list) == 0);
        assertEquals("0 条评论", ((TextView) comments.findViewById(R.id.tv_num)).getText().toString());
        assertNull(server.find("comments", "commentId", "pc1"));
        assertNull(server.find("comments", "commentId", "pc2"));
    }

    /**
     * A picture post opened from a circle hides the activity name. Sending is refused first for
     * missing text and then for missing pictures, and neither attempt reaches /post.
     */
    @Test
    public void aPostNeedsTextAndPictures() {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        click(home.findViewById(R.id.iv_add_circle));
        click(home.findViewById(R.id.tv_circle_picture));
        CircleFabuActivity post = open(home, CircleFabuActivity.class);
        assertEquals(View.GONE, post.findViewById(R.id.tv_activity_name).getVisibility());
        click(post.findViewById(R.id.iv_confirm));
        assertEquals("说点什么哟…", toast());
        type(post.findViewById(R.id.et_content), "只有文字");
        click(post.findViewById(R.id.iv_confirm));
        assertEquals("请上传图片", toast());
        assertEquals(0, server.hits("/post"));
    }

    /** Opens the comment dialog of the circle's lake post and waits for its comment. */
    private static Dialog commentsOfTheLakePost(CircleHomePageActivity home) {
        // The dialog list holds one child, the top-level comment with its reply nested inside, so
        // waiting for one child means the comments have loaded.
        RecyclerView posts = postList(home, 0, 3);
        click(row(posts, "雨后的西湖，水墨试笔。").findViewById(R.id.iv_comment));
        Dialog comments = ShadowDialog.getLatestDialog();
        RecyclerView list = comments.findViewById(R.id.recycler_comment);
        await("the comments", () -> list.getChildCount() == 1);
        return comments;
    }
}
