/*
 * Robolectric tests that drive the pages behind the mine tab: a user's posts, videos and calls,
 * their activities, their home page as owner and as visitor, the push and app settings, and
 * feedback. Each test logs in as U1 or U2, starts MainActivity through mineTab, taps an entry,
 * then follows the opened screens with open and next. Each test then checks both the views and the
 * server's rows or hit counts that the screens changed. Any change to server rows or user maps
 * must happen before mineTab, because the screens load that data when they open. Most checks sit
 * inside waitFor because the lists and counters fill after network answers.
 */
package com.example.lenovo.weart.jobs;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimes.activity.MessageChatActivity;
import com.example.lenovo.weart.uimine.activity.AttentionFansActivity;
import com.example.lenovo.weart.uimine.activity.FeedbackActivity;
import com.example.lenovo.weart.uimine.activity.H5UserInfoActivity;
import com.example.lenovo.weart.uimine.activity.MineActivity;
import com.example.lenovo.weart.uimine.activity.MineFabuActivity;
import com.example.lenovo.weart.uimine.activity.MinesystemActivity;
import com.example.lenovo.weart.uimine.activity.PrivacyActivity;
import com.example.lenovo.weart.uimine.activity.SystemaNotificationActivity;
import com.example.lenovo.weart.uimine.activity.ThemeChangeActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.activity.fragment.VideoFabuFragment;
import com.example.lenovo.weart.uimine.activity.fragment.WorkCollectFragment;
import com.example.lenovo.weart.uimine.activity.fragment.WorkPublishFragment;
import com.example.lenovo.weart.uimine.activity.user.UserActivityFragment;
import com.example.lenovo.weart.uimine.activity.user.UserFabuFragment;
import com.example.lenovo.weart.uimine.activity.user.UserRecommendFragment;
import com.example.lenovo.weart.uimine.activity.user.UserShowReelActivity;
import com.example.lenovo.weart.uimine.activity.user.UserShowReelFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import static com.example.lenovo.weart.jobs.MineJobsTest.U1;
import static com.example.lenovo.weart.jobs.MineJobsTest.U2;
import static com.example.lenovo.weart.jobs.MineJobsTest.pickPopup;
import static com.example.lenovo.weart.jobs.MineJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My posts, my activities, a user's home page, the settings and the feedback. */
public class MinePagesJobsTest extends AppTestBase {
    /**
     * The MainActivity started by the latest mineTab(String) call. The tests pass it to open to
     * pick up the screen a mine-tab entry started, so a test must call mineTab before it taps any
     * entry.
     */
    private MainActivity main;

    /**
     * Sets u1's call count to one and adds a call row, so the page shows the tabbed layout of
     * posts, videos and calls. It then filters each tab through its type popup.
     */
    @Test
    public void myPostsVideosAndCallsShowInTheirTabs() {
        // The keys are the call fields the calls tab reads. Type 1 and status 1 are expected to
        // show as "征集艺术品" and "跟进中" below.
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("id", 1);
        call.put("userId", "u1");
        call.put("type", 1);
        call.put("title", "酒店大堂艺术品征集");
        call.put("address", "杭州");
        call.put("status", 1);
        call.put("publishTime", 1700000000);
        server.rows("artworkCalls").add(call);
        // A non-zero call count is part of what gives the tabbed layout (rl_have). The next test,
        // with no videos and a zero video count, gets the single list (rl_no_have) instead.
        user("u1").put("artLevyNum", 1);
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_works));
        MineFabuActivity mySide = open(main, MineFabuActivity.class);
        assertEquals(View.VISIBLE, mySide.findViewById(R.id.rl_have).getVisibility());
        View posts = page(mySide, WorkPublishFragment.class);
        waitFor("the posts", () -> row(posts, "山水之间") != null && row(posts, "静物写生") != null);
        // The tv_yc marker is shown on "山水之间" and hidden on "静物写生", so the originals filter below
        // should keep only the first.
        assertEquals(View.VISIBLE, row(posts, "山水之间").findViewById(R.id.tv_yc).getVisibility());
        assertEquals(View.GONE, row(posts, "静物写生").findViewById(R.id.tv_yc).getVisibility());
        click(posts.findViewById(R.id.tv_select_type));
        pickPopup("原创作品");
        // The filter reloads the list, so the wait needs both the dropped row and the kept row,
        // not just one of them.
        waitFor("the originals", () -> row(posts, "静物写生") == null && row(posts, "山水之间") != null);

        // Tab 1 holds the videos and tab 2 the calls. Each tab's fragment view is looked up only
        // after its tab is selected.
        tab(mySide, 1);
        View videos = page(mySide, VideoFabuFragment.class);
        waitFor("the videos", () -> row(videos, "湖边一日") != null);
        tab(mySide, 2);
        View calls = page(mySide, WorkCollectFragment.class);
        waitFor("the calls", () -> row(calls, "酒店大堂艺术品征集") != null);
        assertEquals("征集艺术品", text(row(calls, "酒店大堂艺术品征集"), R.id.tv_type));
        assertEquals("跟进中", text(row(calls, "酒店大堂艺术品征集"), R.id.tv_status));
        click(calls.findViewById(R.id.tv_select_type));
        // No call has the type "个人空间", so after filtering the calls list loses its only row.
        pickPopup("个人空间");
        waitFor("no call of that type", () -> row(calls, "酒店大堂艺术品征集") == null);
    }

    @Test
    public void withoutVideosOrCallsTheListFiltersAnArtistsOriginals() {
        // Removes every video of u1 and zeroes the video count, which switches the page to the
        // single filtered list.
        server.rows("videos").removeIf(v -> "u1".equals(v.get("uid")));
        user("u1").put("pushVideoNum", 0);
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_works));
        MineFabuActivity mySide = open(main, MineFabuActivity.class);
        assertEquals(View.VISIBLE, mySide.findViewById(R.id.rl_no_have).getVisibility());
        View list = mySide.findViewById(R.id.recycler);
        waitFor("the posts", () -> row(list, "静物写生") != null);
        click(mySide.findViewById(R.id.tv_select_type));
        pickPopup("原创作品");
        waitFor("the originals", () -> row(list, "静物写生") == null && row(list, "山水之间") != null);
        click(row(list, "山水之间"));
        // The row opens the article by its id, and 101 is the id of "山水之间".
        assertEquals(101, next(mySide, ArticleDetailsActivity.class).getIntExtra("artId", 0));
    }

    @Test
    public void myActivitiesAreFilteredAndShownOrHiddenOneByOne() {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_activity));
        MineActivity mySide = open(main, MineActivity.class);
        View list = mySide.findViewById(R.id.recycler);
        waitFor("the calls I joined", () -> row(list, "春日写生活动") != null);
        assertFalse(texts(list).contains("版画工作坊"));
        assertEquals(R.mipmap.iv_quanxian_see, icon(row(list, "春日写生活动")));
        click(row(list, "春日写生活动").findViewById(R.id.iv_quanxian));
        waitFor("the hidden activity", () -> icon(row(list, "春日写生活动")) == R.mipmap.iv_quanxian_no_see);
        // The first signup row is the one behind "春日写生活动". Hiding it writes privacy 2 there.
        assertEquals(2, ((Number) server.rows("activitySignups").get(0).get("privacy")).intValue());

        click(mySide.findViewById(R.id.tv_select_type));
        pickPopup("其他活动");
        waitFor("the other activities", () -> row(list, "版画工作坊") != null && row(list, "春日写生活动") == null);
        click(row(list, "版画工作坊").findViewById(R.id.iv_coverPic));
        // The cover opens the activity page with the activity id appended as the last query
        // parameter, here 12.
        assertTrue(next(mySide, HomeToH5EverActivity.class).getStringExtra("url").endsWith("&id=12"));
    }

    @Test
    public void myOwnPageShowsAllFoldersAndChangesItsBackground() throws Exception {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.tv_home_page));
        UserHomePageActivity home = open(main, UserHomePageActivity.class);
        waitFor("the head", () -> "林画".equals(text(home, R.id.tv_nickName)));
        // The counter texts keep their trailing padding spaces, so the expected strings include
        // them exactly.
        assertEquals("1粉丝    ", text(home, R.id.tv_fensi_num));
        assertEquals("1原创    2艺术分享", text(home, R.id.tv_num));
        // On one's own page the follow button is made invisible rather than gone.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_follow).getVisibility());
        View folders = page(home, UserShowReelFragment.class);
        waitFor("the folders", () -> row(folders, "山水集") != null && row(folders, "私藏小品") != null);
        click(row(folders, "山水集"));
        UserShowReelActivity works = open(home, UserShowReelActivity.class);
        assertEquals("山水集图", text(works, R.id.tv_title));
        View grid = works.findViewById(R.id.recycler);
        waitFor("the works", () -> row(grid, "秋山图") != null && row(grid, "春江帆影") != null);
        // "松石小景" is not in the folder "山水集", so the grid of that folder must not show it.
        assertFalse(texts(grid).contains("松石小景"));

        pull(folders);
        click(home.findViewById(R.id.iv_coverPic));
        // The cover tap opens a picture-source dialog. Choosing the album option leads to the
        // picker that pickPictures plays.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
        pickPictures(home, 1);
        // The upload succeeds once u1's backPic holds a URL under the server's /files/ path.
        waitFor("the new background", () -> String.valueOf(user("u1").get("backPic")).startsWith(server.base() + "/files/"));
        waitFor("the message", () -> "修改背景图成功".equals(toast()));
    }

    @Test
    public void anotherUsersPageIsFollowedUnfollowedMessagedAndShared() {
        UserHomePageActivity home = othersPage();
        assertEquals("已关注", text(home, R.id.tv_follow));
        click(home.findViewById(R.id.tv_follow));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定不再关注林画吗？"));
        // After confirming, the button reads "关注", the fan count drops from 1 to 0, and u1 leaves
        // U2's concerns list.
        click(ask.findViewById(R.id.positive));
        waitFor("the unfollow", () -> "关注".equals(text(home, R.id.tv_follow)));
        assertEquals("0粉丝    ", text(home, R.id.tv_fensi_num));
        assertFalse(((List<?>) user("u2").get("concerns")).contains("u1"));
        click(home.findViewById(R.id.tv_follow));
        waitFor("the follow", () -> "已关注".equals(text(home, R.id.tv_follow)));
        assertEquals("1粉丝    ", text(home, R.id.tv_fensi_num));

        click(home.findViewById(R.id.tv_leave_message));
        assertEquals("u1", next(home, MessageChatActivity.class).getStringExtra("targetUserId"));
        click(home.findViewById(R.id.iv_share));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_paste));
        ClipboardManager clip = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // The share action copies HttpApi.SHARE_URL followed by the userHomeShare route with the
        // page owner's userId.
        assertEquals(HttpApi.SHARE_URL + "#/userHomeShare?userId=u1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anotherUsersTabsShowTheirPublicFoldersArticlesRecommendationsAndActivities() {
        // Signup 0 becomes private (privacy 2). Signup 1 gets type 1 and public privacy 1, so the
        // visitor's activities tab should list only "版画工作坊".
        server.rows("activitySignups").get(0).put("privacy", 2);
        server.rows("activitySignups").get(1).put("type", 1);
        server.rows("activitySignups").get(1).put("privacy", 1);
        UserHomePageActivity home = othersPage();
        View folders = page(home, UserShowReelFragment.class);
        waitFor("the public folder", () -> row(folders, "山水集") != null);
        assertFalse(texts(folders).contains("私藏小品"));
        tab(home, 1);
        View articles = page(home, UserFabuFragment.class);
        waitFor("the articles", () -> row(articles, "山水之间") != null && row(articles, "封面人物：林画") != null);
        click(row(articles, "山水之间"));
        assertEquals(101, next(home, ArticleDetailsActivity.class).getIntExtra("artId", 0));
        tab(home, 2);
        View recommended = page(home, UserRecommendFragment.class);
        waitFor("the recommended", () -> row(recommended, "城市速写") != null);
        // The recommended tab lists other works than the user's own articles, so "山水之间" is absent
        // there.
        assertFalse(texts(recommended).contains("山水之间"));
        tab(home, 3);
        View activities = page(home, UserActivityFragment.class);
        waitFor("the public activity", () -> row(activities, "版画工作坊") != null);
        assertFalse(texts(activities).contains("春日写生活动"));
        // A visitor gets no privacy toggle on activity rows.
        assertEquals(View.GONE, row(activities, "版画工作坊").findViewById(R.id.iv_quanxian).getVisibility());
    }

    @Test
    public void pushSwitchesShowAndChangeTheServerSettings() {
        // pushOther starts at 0, so the "other" switch opens unchecked while the comment switch
        // opens checked.
        user("u1").put("pushOther", 0);
        MinesystemActivity settings = settings();
        click(settings.findViewById(R.id.rl_mes));
        SystemaNotificationActivity push = open(settings, SystemaNotificationActivity.class);
        Switch comments = push.findViewById(R.id.switch_pl);
        // The switches are set from the answer of /user/userNoticeSetting, so the wait needs both
        // the hit and the checked state.
        waitFor("the settings", () -> server.hits("/user/userNoticeSetting") > 0 && comments.isChecked());
        assertFalse(((Switch) push.findViewById(R.id.switch_other)).isChecked());
        flip(comments);
        // Turning the comment switch from on to off stores 0. Turning the other switch from off to
        // on stores 1.
        waitFor("the switched setting", () -> Objects.equals(0, user("u1").get("pushComment")));
        flip(push.findViewById(R.id.switch_other));
        waitFor("the other setting", () -> Objects.equals(1, user("u1").get("pushOther")));
    }

    @Test
    public void settingsClearTheCacheShowAboutAndPrivacyAndChangeTheTheme() throws Exception {
        MinesystemActivity settings = settings();
        // With nothing stored, the theme row reads "跟随系统".
        assertEquals("跟随系统", text(settings, R.id.tv_theme));
        // A file placed under the cache directory lets the test prove that clearing the cache
        // deletes it.
        File cached = new File(settings.getCacheDir(), "pictures/old.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        click(settings.findViewById(R.id.tv_clear));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定删除所有缓存？"));
        click(ask.findViewById(R.id.positive));
        assertFalse(cached.exists());
        assertEquals("清除成功", toast());

        click(settings.findViewById(R.id.rl_us));
        assertEquals("关于我们", text(open(settings, H5UserInfoActivity.class), R.id.tv_title));
        click(settings.findViewById(R.id.rl_ys));
        PrivacyActivity privacy = open(settings, PrivacyActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        // The privacy page loads the privacy policy page under the server's /protocol/ path into
        // its WebView.
        assertEquals(server.base() + "/protocol/privacy_policy.html",
                shadowOf((WebView) privacy.findViewById(R.id.web)).getLastLoadedUrl());

        click(settings.findViewById(R.id.theme));
        ThemeChangeActivity theme = open(settings, ThemeChangeActivity.class);
        // While following the system theme is on, the normal-mode row stays hidden. Turning it off
        // shows the row.
        assertTrue(((Switch) theme.findViewById(R.id.switch_theme)).isChecked());
        assertEquals(View.GONE, theme.findViewById(R.id.rl_normal).getVisibility());
        flip(theme.findViewById(R.id.switch_theme));
        assertEquals(View.VISIBLE, theme.findViewById(R.id.rl_normal).getVisibility());
        click(theme.findViewById(R.id.rl_normal));
        // Picking normal mode stores "普通模式" under the "theme" key of the userInfo preferences.
        assertEquals("普通模式", SPUtils.getInstance("userInfo").getString("theme"));
        click(theme.findViewById(R.id.iv_cancel));
        // Leaving the theme screen asks for an app restart. The screen stays open while that
        // dialog shows.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("新的设置需要重启APP才能生效"));
        assertFalse(theme.isFinishing());
    }

    @Test
    public void feedbackIsSentWithItsPicturesAndContact() throws Exception {
        FeedbackActivity feedback = feedback();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        // The counter shows typed characters over the 250 limit. The content has 8 characters, so
        // it reads "8/250".
        assertEquals("8/250", text(feedback, R.id.tv_ed_cotent_num));
        ((EditText) feedback.findViewById(R.id.et_qq)).setText("qq:1234");
        addPictures(feedback, 2);
        click(feedback.findViewById(R.id.iv_confirm));
        waitFor("the sent feedback", feedback::isFinishing);
        // The first feedback row is the one just sent. Its pics list holds two URLs, one per
        // uploaded picture.
        Map<String, Object> sent = server.rows("feedbacks").get(0);
        assertEquals("希望增加夜间模式", sent.get("content"));
        assertEquals("qq:1234", sent.get("chat"));
        List<?> pics = (List<?>) sent.get("pics");
        assertEquals(2, pics.size());
        assertTrue(String.valueOf(pics.get(1)).startsWith(server.base() + "/files/"));
        assertEquals("您的意见我们已经收到，会尽快处理", toast());
    }

    @Test
    public void emptyContentOrAFailedUploadSendsNothing() throws Exception {
        FeedbackActivity feedback = feedback();
        click(feedback.findViewById(R.id.iv_confirm));
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("上传失败的反馈");
        List<File> pictures = addPictures(feedback, 1);
        assertTrue(pictures.get(0).delete());
        click(feedback.findViewById(R.id.iv_confirm));
        // The toast names the failing picture by its 1-based place, so the first picture is "第1张".
        waitFor("the failed upload", () -> "第1张图片上传失败".equals(toast()));
        assertFalse(feedback.isFinishing());
        assertEquals(0, server.hits("/user/feedback"));
    }

    // ---- helpers

    private View mineTab(String phone) {
        // Sets main, which the tests later pass to open.
        loggedInAs(phone);
        main = startMain();
        return mineTab(main);
    }

    /** The second user opens the first one's page from the list of the users they follow. */
    private UserHomePageActivity othersPage() {
        // U2's follow list is reached from the ll_collect entry of the mine tab. "林画" is the
        // nickname of u1 there.
        View mine = mineTab(U2);
        click(mine.findViewById(R.id.ll_collect));
        AttentionFansActivity follows = open(main, AttentionFansActivity.class);
        View list = follows.findViewById(R.id.recycler);
        waitFor("the follows", () -> row(list, "林画") != null);
        click(row(list, "林画"));
        UserHomePageActivity home = open(follows, UserHomePageActivity.class);
        waitFor("the head", () -> "林画".equals(text(home, R.id.tv_nickName)));
        return home;
    }

    private MinesystemActivity settings() {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_system_settings));
        return open(main, MinesystemActivity.class);
    }

    private FeedbackActivity feedback() {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_feedback));
        return open(main, FeedbackActivity.class);
    }

    /** Taps the add cell of the picture grid and plays the picker with n pictures. */
    private static List<File> addPictures(FeedbackActivity screen, int n) throws Exception {
        RecyclerView grid = screen.findViewById(R.id.recycler);
        // The add cell is the last adapter position, after any pictures already added.
        RecyclerView.ViewHolder add = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1);
        click(add.itemView.findViewById(R.id.fiv));
        List<File> files = pickPictures(screen, n);
        // After picking n pictures the grid holds the n pictures plus the add cell. For example, 2
        // pictures give a count of 3.
        assertEquals(n + 1, grid.getAdapter().getItemCount());
        return files;
    }

    /** A tap on a switch: it turns over (a switch without a click listener reports the tap unhandled). */
    private static void flip(Switch s) {
        // The assertion checks that one tap turns the switch over, whatever state it started in.
        boolean before = s.isChecked();
        reach(s);
        s.performClick();
        idle();
        assertEquals(!before, s.isChecked());
    }

    /** The resource of the privacy icon of an activity row. */
    private static int icon(View row) {
        ImageView icon = row.findViewById(R.id.iv_quanxian);
        // getCreatedFromResId gives the resource id the drawable was loaded from, which the tests
        // compare with the mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
