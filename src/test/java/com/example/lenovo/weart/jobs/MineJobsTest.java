/*
 * Robolectric tests of the mine tab of MainActivity and the pages it opens: basic info, fans and
 * follows, all users, favourites, recommendations and the role shortcuts. Expected values are read
 * from the server fixture's rows (fansOf, articlesOf, user, job, firstPlace), so the assertions
 * follow the data rather than fixed numbers. concerns, marks and videoCollectors change those rows
 * before the tab loads, and the app sees the changes on its next request. mineTab stores the
 * started MainActivity in main; entry and next check which page a tap starts and with which
 * extras. row(list, text) and pickPopup find list rows by their shown text and are package-visible
 * for reuse.
 */
package com.example.lenovo.weart.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uimine.activity.AttentionFansActivity;
import com.example.lenovo.weart.uimine.activity.BasicInfoActivity;
import com.example.lenovo.weart.uimine.activity.FeedbackActivity;
import com.example.lenovo.weart.uimine.activity.MineActivity;
import com.example.lenovo.weart.uimine.activity.MineFabuActivity;
import com.example.lenovo.weart.uimine.activity.MineFavoriteActivity;
import com.example.lenovo.weart.uimine.activity.MineRecommendActivity;
import com.example.lenovo.weart.uimine.activity.MineResumeActivity;
import com.example.lenovo.weart.uimine.activity.MinesystemActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.activity.fragment.MineFavorWorkFragment;
import com.example.lenovo.weart.uimine.activity.fragment.VideoFabuFragment;
import com.example.lenovo.weart.uimine.project.MyProjcetCenterActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.video.activity.VideoTiktokActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, the basic info, follows and fans, favourites and recommendations. */
public class MineJobsTest extends AppTestBase {
    static final String U1 = "13800000001";
    static final String U2 = "13800000002";

    private MainActivity main;

    @Test
    public void mineTabShowsTheSummaryAndOpensEveryPage() {
        View mine = mineTab(U1);
        assertEquals("林画", text(mine, R.id.tv_name));
        assertEquals("画家  男  杭州市", text(mine, R.id.tv_description));
        // Each summary count is derived from server rows: fans are users whose concerns contain
        // "u1", follows are the size of u1's concerns, and works are articles whose userId is
        // "u1".
        assertEquals(String.valueOf(fansOf("u1")), text(mine, R.id.tv_fans_num));
        assertEquals(String.valueOf(((List<?>) user("u1").get("concerns")).size()), text(mine, R.id.tv_collect_num));
        assertEquals(String.valueOf(articlesOf("u1")), text(mine, R.id.tv_works_num));
        // With u1's identity, only the first role shortcut shows.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_auth_one).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_auth_to).getVisibility());

        // seleType picks the list AttentionFansActivity shows: 2 is fans, 1 follows and 0 all
        // users, matching the titles checked in the later tests.
        assertEquals(2, entry(mine, R.id.ll_fans, AttentionFansActivity.class).getIntExtra("seleType", -1));
        assertEquals(1, entry(mine, R.id.ll_collect, AttentionFansActivity.class).getIntExtra("seleType", -1));
        assertEquals(0, entry(mine, R.id.ll_fans_to, AttentionFansActivity.class).getIntExtra("seleType", -1));
        entry(mine, R.id.ll_collect_to, MineFavoriteActivity.class);
        entry(mine, R.id.ll_recommend, MineRecommendActivity.class);
        assertTrue(entry(mine, R.id.ll_works, MineFabuActivity.class).getBooleanExtra("art", false));
        assertEquals("u1", entry(mine, R.id.ll_activity, MineActivity.class).getStringExtra("userId"));
        entry(mine, R.id.tv_home_page, UserHomePageActivity.class);
        assertEquals("林画", entry(mine, R.id.iv_mine_head, BasicInfoActivity.class).getStringExtra("nickName"));
        entry(mine, R.id.ll_auto_one_one, MineResumeActivity.class);
        entry(mine, R.id.ll_feedback, FeedbackActivity.class);
        assertEquals(U1, entry(mine, R.id.ll_system_settings, MinesystemActivity.class).getStringExtra("phone"));
    }

    @Test
    public void theRoleShortcutsFollowTheIdentity() {
        View mine = mineTab(U2);
        // U2's identity shows the other shortcut, which opens the authentication page.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_auth_to).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_auth_one).getVisibility());
        entry(mine, R.id.rl_auth_to, ProjectAuthPeopleActivity.class);

        // The identity lives in the server's user row, so it is changed there and the tab is
        // reloaded; "2" shows the project shortcut with ll_auto_one_three kept INVISIBLE, and
        // "1,2" swaps in rl_auth_two.
        user("u2").put("identityType", "2");
        refreshTab();
        waitFor("the project role", () -> mine.findViewById(R.id.rl_auth_one).getVisibility() == View.VISIBLE);
        assertEquals("我的项目", text(mine, R.id.tv_auth_one_one));
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.ll_auto_one_three).getVisibility());
        entry(mine, R.id.ll_auto_one_one, MyProjcetCenterActivity.class);

        user("u2").put("identityType", "1,2");
        refreshTab();
        waitFor("both roles", () -> mine.findViewById(R.id.rl_auth_two).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.rl_auth_one).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_visible).getVisibility());
    }

    @Test
    public void basicInfoChangesAvatarNameSexRegionAndJob() throws Exception {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.iv_mine_head));
        BasicInfoActivity info = open(main, BasicInfoActivity.class);
        assertEquals("林画", text(info, R.id.et_nick_name));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("浙江省 杭州市 西湖区", text(info, R.id.tv_loction));
        assertEquals("画家", text(info, R.id.tv_job_name));
        assertEquals("林画", text(info, R.id.tv_real_name));

        ImageView head = info.findViewById(R.id.iv_basic_mine_head);
        // The avatar change is detected by Glide's view tag, compared by reference, so any new tag
        // object set after the upload counts.
        Object before = head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        click(info.findViewById(R.id.iv_photo));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
        pickPictures(info, 1);
        waitFor("the avatar upload", () -> head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != before);
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("林小画");
        click(info.findViewById(R.id.tv_sex));
        // Wheel index 1 for sex is saved as sex 2 and shown as "女", as the asserts below check.
        pickWheels(info, 1);
        click(info.findViewById(R.id.tv_loction));
        // Indices 0, 0, 0 select the first province, city and county, which firstPlace reads from
        // the same district tree.
        pickWheels(info, 0, 0, 0);
        click(info.findViewById(R.id.tv_job_name));
        // Job wheel index 1 corresponds to job(1), entry 1 of the dictionary's "two" list.
        pickWheels(info, 1);
        List<String> place = firstPlace();
        assertEquals(String.join(" ", place), text(info, R.id.tv_loction));
        click(info.findViewById(R.id.iv_confirm));
        // A successful save closes the page, so isFinishing marks the end of the request.
        waitFor("the saved profile", info::isFinishing);

        Map<String, Object> u1 = user("u1");
        assertEquals("林小画", u1.get("nickName"));
        assertEquals(2, ((Number) u1.get("sex")).intValue());
        // The county is place.get(2), while the tab description below shows the city,
        // place.get(1).
        assertEquals(place.get(2), u1.get("countyName"));
        assertEquals(job(1), u1.get("jobName"));
        // The uploaded avatar is stored as a URL under the server's "/files/" path.
        assertTrue(String.valueOf(u1.get("headPic")).startsWith(server.base() + "/files/"));
        click(main.findViewById(R.id.ll_tab_home));
        click(main.findViewById(R.id.ll_tab_mine));
        assertEquals("林小画", text(mine, R.id.tv_name));
        // The description format is job, sex and city joined by two spaces, as in the fixture's
        // original summary.
        assertEquals(job(1) + "  女  " + place.get(1), text(mine, R.id.tv_description));
    }

    @Test
    public void anEmptyNameIsRefusedAndUnsavedChangesAskBeforeLeaving() {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.iv_mine_head));
        BasicInfoActivity info = open(main, BasicInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("");
        click(info.findViewById(R.id.iv_confirm));
        assertEquals("请输入昵称", toast());
        click(info.findViewById(R.id.iv_cancel));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您还未提交修改后的信息？"));
        click(ask.findViewById(R.id.negtive));
        assertTrue(info.isFinishing());
        assertEquals(0, server.hits("/user/improveInfo"));
        assertEquals("林画", user("u1").get("nickName"));
    }

    @Test
    public void fansAreFollowedBackAndFollowsUnfollowed() {
        // u1 also follows u3, so u3 appears among u1's follows but not among its fans.
        concerns("u1").add("u3");
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_fans));
        AttentionFansActivity fans = open(main, AttentionFansActivity.class);
        assertEquals("我的粉丝", text(fans, R.id.tv_title));
        View list = fans.findViewById(R.id.recycler);
        waitFor("the fans", () -> row(list, "周墨") != null);
        assertFalse(texts(list).contains("陈溪"));
        assertEquals("关注", text(row(list, "周墨"), R.id.tv_guanzhu));
        assertEquals(View.VISIBLE, row(list, "周墨").findViewById(R.id.iv_is_add).getVisibility());
        // Following back turns the fan's button to mutual and adds "u2" to u1's concerns on the
        // server.
        click(row(list, "周墨").findViewById(R.id.tv_guanzhu));
        waitFor("the follow back", () -> "互相关注".equals(text(row(list, "周墨"), R.id.tv_guanzhu)));
        assertTrue(concerns("u1").contains("u2"));

        click(mine.findViewById(R.id.ll_collect));
        AttentionFansActivity follows = open(main, AttentionFansActivity.class);
        assertEquals("我的关注", text(follows, R.id.tv_title));
        View followed = follows.findViewById(R.id.recycler);
        waitFor("the follows", () -> row(followed, "陈溪") != null && row(followed, "周墨") != null);
        // A one-way follow reads "已关注", and the mutual row hides the add icon.
        assertEquals("已关注", text(row(followed, "陈溪"), R.id.tv_guanzhu));
        assertEquals(View.GONE, row(followed, "周墨").findViewById(R.id.iv_is_add).getVisibility());
        click(row(followed, "陈溪").findViewById(R.id.tv_guanzhu));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定不再关注陈溪吗？"));
        // Confirming the dialog unfollows, which removes "u3" from u1's concerns.
        click(ask.findViewById(R.id.positive));
        waitFor("the unfollow", () -> "关注".equals(text(row(followed, "陈溪"), R.id.tv_guanzhu)));
        assertFalse(concerns("u1").contains("u3"));
    }

    @Test
    public void allUsersAreSearchedByNameAndFilteredByRelation() {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_fans_to));
        AttentionFansActivity all = open(main, AttentionFansActivity.class);
        assertEquals("全部用户", text(all, R.id.tv_select_type));
        View list = all.findViewById(R.id.recycler);
        waitFor("all users", () -> row(list, "周墨") != null && row(list, "陈溪") != null);
        // The all-users list leaves out the logged-in user.
        assertFalse(texts(list).contains("林画"));

        // The search "陈" stays in force when the filter changes to fans, and since no fan matches
        // it the empty text shows.
        search(all, "陈");
        waitFor("the found user", () -> row(list, "陈溪") != null && row(list, "周墨") == null);
        click(all.findViewById(R.id.tv_select_type));
        pickPopup("我的粉丝");
        waitFor("no fan by that name", () -> texts(list).contains("这里什么都没有......"));
        assertEquals("我的粉丝", text(all, R.id.tv_select_type));
    }

    @Test
    public void favouritesListTheFavouredArticlesFoundByTitle() {
        // Makes u1 a collector of article 103 before the tab loads; the favourites then list that
        // article but not the one titled "山水之间".
        marks(103, "collectors").add("u1");
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_collect_to));
        MineFavoriteActivity favourites = open(main, MineFavoriteActivity.class);
        // rl_have stays GONE with favoured articles only; the test below shows it becomes VISIBLE
        // once a video is favoured too.
        assertEquals(View.GONE, favourites.findViewById(R.id.rl_have).getVisibility());
        View list = favourites.findViewById(R.id.recycler);
        waitFor("the favourites", () -> row(list, "城市速写") != null);
        assertEquals("周墨", text(row(list, "城市速写"), R.id.tv_nickName));
        assertFalse(texts(list).contains("山水之间"));
        click(row(list, "城市速写"));
        assertEquals(103, next(favourites, ArticleDetailsActivity.class).getIntExtra("artId", 0));

        // The title search "山" matches no favoured article, so the empty text shows.
        search(favourites, "山");
        waitFor("nothing by that title", () -> texts(list).contains("这里什么都没有......"));
    }

    @Test
    public void withFavouredVideosTheWorksAndVideosTabsShow() {
        marks(103, "collectors").add("u1");
        videoCollectors(204).add("u1");
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_collect_to));
        MineFavoriteActivity favourites = open(main, MineFavoriteActivity.class);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.rl_have).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.rl_no_have).getVisibility());
        View works = page(favourites, MineFavorWorkFragment.class);
        waitFor("the favoured works", () -> texts(works).contains("城市速写"));
        tab(favourites, 1);
        View videos = page(favourites, VideoFabuFragment.class);
        waitFor("the videos", () -> row(videos.findViewById(R.id.recycler), "湖边一日") != null);
        click(row(videos.findViewById(R.id.recycler), "湖边一日"));
        // Tapping the first video passes index 0 to the player.
        assertEquals(0, next(favourites, VideoTiktokActivity.class).getIntExtra("index", -1));
    }

    @Test
    public void recommendationsListTheRecommendedArticlesFoundByTitle() {
        View mine = mineTab(U1);
        click(mine.findViewById(R.id.ll_recommend));
        MineRecommendActivity recommended = open(main, MineRecommendActivity.class);
        View list = recommended.findViewById(R.id.recycler);
        waitFor("the recommended", () -> row(list, "城市速写") != null);
        // The recommended list shows article 103 and leaves out the one titled "山水之间", which the
        // title search below also fails to find.
        assertFalse(texts(list).contains("山水之间"));
        click(row(list, "城市速写"));
        assertEquals(103, next(recommended, ArticleDetailsActivity.class).getIntExtra("artId", 0));

        search(recommended, "山水");
        waitFor("nothing by that title", () -> texts(list).contains("这里什么都没有......"));
    }

    @Test
    public void anAvatarUploadAnsweringAfterBasicInfoClosedIsDropped() throws Exception {
        click(mineTab(U1).findViewById(R.id.iv_mine_head));
        // The controller is built from the intent the tap started, so the test can pause, stop and
        // destroy the page itself.
        ActivityController<BasicInfoActivity> screen =
                Robolectric.buildActivity(BasicInfoActivity.class, next(main, BasicInfoActivity.class)).setup();
        BasicInfoActivity info = screen.get();
        click(info.findViewById(R.id.iv_photo));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
        pickPictures(info, 1);
        // The user leaves at once, before the upload has answered.
        assertTrue(info.findViewById(R.id.iv_cancel).performClick());
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出").performClick());
        assertTrue(info.isFinishing());
        // The page is destroyed while the upload is still pending; waiting until no calls are
        // under way and then idling delivers the late answer, and the test passes only if that
        // delivery throws nothing.
        screen.pause().stop().destroy();
        waitFor("the upload's answer", () -> !callsUnderWay());
        idle();
    }

    // ---- helpers

    /** Logs in, starts the app and opens the mine tab once its summary has arrived. */
    private View mineTab(String phone) {
        loggedInAs(phone);
        main = startMain();
        return mineTab(main);
    }

    /** Leaves the mine tab and comes back to it, which reloads its summary. */
    private void refreshTab() {
        // The hit count taken before switching tabs lets the wait tell a fresh "/user/mineInfo"
        // request from earlier ones.
        int before = server.hits("/user/mineInfo");
        click(main.findViewById(R.id.ll_tab_home));
        click(main.findViewById(R.id.ll_tab_mine));
        waitFor("the summary again", () -> server.hits("/user/mineInfo") > before);
    }

    /** Taps an entry of the mine tab; the intent of the page it opens. */
    private Intent entry(View mine, int id, Class<?> page) {
        // next(main, page) checks that the tap started that page and hands back its intent for the
        // extras.
        click(mine.findViewById(id));
        return next(main, page);
    }


    /** Picks the entry of the shown drop-down list. */
    static void pickPopup(String entry) {
        // The latest popup window is taken from the application's shadow; its rows may bind late,
        // so they are awaited before the click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no drop-down list", popup);
        View list = popup.getContentView().findViewById(R.id.recycler);
        waitFor("the drop-down rows", () -> row(list, entry) != null);
        click(row(list, entry));
    }

    /** The list row (a child of the RecyclerView) that shows the text, or null. */
    static View row(View list, String text) {
        // Accepts the RecyclerView itself or any root that holds R.id.recycler; only attached
        // children are scanned, so a row scrolled out of view reads as null.
        RecyclerView recycler = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    /** The names of the first province, its first city and that city's first county. */
    @SuppressWarnings("unchecked")
    private List<String> firstPlace() {
        // The tree's first child only supplies the starting level; the loop then descends three
        // times taking index 0 each time, giving three names, the same ones wheel indices 0, 0, 0
        // select.
        Map<String, Object> tree = server.rows("districts").get(0);
        Map<String, Object> level = ((List<Map<String, Object>>) tree.get("districts")).get(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            level = ((List<Map<String, Object>>) level.get("districts")).get(0);
            names.add(String.valueOf(level.get("name")));
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private String job(int i) {
        // Reads entry i of the "two" list in the first dictionary row and answers its valueName.
        return String.valueOf(((List<Map<String, Object>>) server.rows("dictionary").get(0).get("two")).get(i).get("valueName"));
    }

    @SuppressWarnings("unchecked")
    private List<Object> concerns(String uid) {
        // computeIfAbsent stores a new list in the row when none exists, so additions made by the
        // caller show up on the server.
        return (List<Object>) user(uid).computeIfAbsent("concerns", k -> new ArrayList<>());
    }

    private int fansOf(String uid) {
        int n = 0;
        for (Map<String, Object> u : server.rows("users")) {
            // A user row without "concerns" counts as following nobody.
            n += ((List<?>) u.getOrDefault("concerns", Collections.emptyList())).contains(uid) ? 1 : 0;
        }
        return n;
    }

    private int articlesOf(String uid) {
        int n = 0;
        for (Map<String, Object> a : server.rows("articles")) {
            // Counts the articles whose userId matches, the same number the tab's works count is
            // checked against.
            n += uid.equals(a.get("userId")) ? 1 : 0;
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private List<Object> videoCollectors(int id) {
        for (Map<String, Object> v : server.rows("videos")) {
            if (((Number) v.get("id")).intValue() == id) {
                // Creates the video's collectors list in place if it is missing; an unknown id
                // fails the test.
                return (List<Object>) v.computeIfAbsent("collectors", k -> new ArrayList<>());
            }
        }
        throw new AssertionError("no video " + id);
    }

    /** The users who favoured (collectors) or recommended (recommenders) the article. */
    @SuppressWarnings("unchecked")
    private List<Object> marks(int artId, String who) {
        for (Map<String, Object> a : server.rows("articles")) {
            if (((Number) a.get("artId")).intValue() == artId) {
                // who names the list key, such as "collectors"; it is created in the article row
                // if missing, and an unknown artId fails the test.
                return (List<Object>) a.computeIfAbsent(who, k -> new ArrayList<>());
            }
        }
        throw new AssertionError("no article " + artId);
    }
}
