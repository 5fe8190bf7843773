/*
 * Runs the circle screens end to end under Robolectric. Each test logs in with a phone number, or
 * stays logged out, and then either starts the main screen or builds one activity directly. It
 * clicks views and checks both what the screen shows and the records the server holds afterwards.
 * Helpers at the end poll the main looper until a condition holds and open a circle's home through
 * the user's own circle list. They also hand picked files straight to the picture library's result
 * listener and find dialog views, sheet entries and pager pages. Most waits go through await,
 * which idles the looper 20 ms per poll so that lists lay out before their rows are read.
 */
package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.circle.activity.CircleActivity;
import com.example.lenovo.weart.circle.activity.CircleActivityHomePageActivity;
import com.example.lenovo.weart.circle.activity.CircleAiteActivity;
import com.example.lenovo.weart.circle.activity.CircleFabuActivity;
import com.example.lenovo.weart.circle.activity.CircleFriendActivity;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.circle.activity.CircleHomeSearchActivity;
import com.example.lenovo.weart.circle.activity.CircleHomeSearchContentListActivity;
import com.example.lenovo.weart.circle.activity.CircleNewActivity;
import com.example.lenovo.weart.circle.activity.CreatedCircleActivity;
import com.example.lenovo.weart.circle.activity.JoinCircleActivity;
import com.example.lenovo.weart.circle.activity.MineCircleActivity;
import com.example.lenovo.weart.circle.activity.NewActivity;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.tabfragments.CirclesFragment;
import com.example.lenovo.weart.uimine.activity.editor.PersonJianliActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The circles tab, finding, founding and joining circles, a circle's home, activities, members and search (posts: CirclePostsJobsTest). */
public class CircleJobsTest extends AppTestBase {

    @Test
    public void circlesTabShowsMyNewAndHotCirclesAndOpensThem() {
        loggedInAs("13800000001");
        MainActivity main = startMain();
        View tab = circlesTab(main);
        // The first text belongs to the join entry that sits ahead of the user's circles; that is
        // why openCircle starts its loop at child 1.
        RecyclerView mine = waitForList(tab, R.id.recycler_mine_circle, 2);
        assertEquals("[加入小组, 组长, 水墨圈]", texts(mine).toString());
        View guess = tab.findViewById(R.id.recycler_guess_like);
        await("the new and hot circles", () -> texts(guess).contains("热门小组"));
        assertEquals("[新活动, 春日写生, 小组·水墨圈, 每日一练, 小组·油画小组, 更多, 最新小组, 油画小组, 1人已加入, 水墨圈, 2人已加入, 更多, "
                + "热门小组, 水墨圈, 2人已加入, 油画小组, 1人已加入, 更多]", texts(guess).toString());
        View pages = tab.findViewById(R.id.viewpager);
        await("the newest tab", () -> texts(pages).contains("3篇内容  2人已加入"));

        // Child 1 is the first real circle. The click only records the intent, which the shadow
        // hands back without starting the screen, so the test can read its cuId extra.
        click(mine.getChildAt(1));
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CircleHomePageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getStringExtra("cuId"));

        click(tab.findViewById(R.id.tv_mine_circle_more));
        MineCircleActivity list = open(main, MineCircleActivity.class);
        RecyclerView mineList = waitForList(list.getWindow().getDecorView(), R.id.recycler, 1);
        assertEquals("我的小组", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("[水墨圈, 春日写生, 3篇内容  2人已加入]", texts(mineList).toString());
    }

    @Test
    public void findAndJoinACircle() {
        loggedInAs("13800000001");
        MainActivity main = startMain();
        RecyclerView mine = waitForList(circlesTab(main), R.id.recycler_mine_circle, 2);
        // Child 0, the join entry, leads to the circle finder rather than to a circle.
        click(mine.getChildAt(0));
        JoinCircleActivity join = open(main, JoinCircleActivity.class);
        RecyclerView found = waitForList(join.getWindow().getDecorView(), R.id.recycler_right, 2);
        EditText search = join.findViewById(R.id.et_title);
        search.setText("油画");
        // Calling onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key, which
        // runs the search for the typed word.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // rows counts the adapter's records, not the laid-out children, so exactly one circle
        // matched the word.
        await("the search", () -> rows(found) == 1);
        assertEquals("[油画小组, 每日一练, 1篇内容  1人已加入]", texts(found).toString());
        // The delete icon clears the field and brings back the unfiltered list.
        click(join.findViewById(R.id.iv_del_et));
        awaitTexts(found, "[版画工坊, 油画小组, 每日一练, 1篇内容  1人已加入, 水墨圈, 春日写生, 3篇内容  2人已加入]");

        // The server check at the end of this test shows that this row is circle c2.
        click(found.getChildAt(1));
        CircleHomePageActivity home = open(join, CircleHomePageActivity.class);
        TextView joinButton = home.findViewById(R.id.tv_join);
        await("the circle", () -> joinButton.getVisibility() == View.VISIBLE);
        assertEquals("1 份作品    1 人已加入", text(home, R.id.tv_content_num));
        // Joining hides the button, raises the shown member count from 1 to 2, and adds the
        // logged-in user's id u1 to c2's members on the server.
        click(joinButton);
        await("the join", () -> joinButton.getVisibility() == View.GONE);
        assertEquals("1 份作品    2 人已加入", text(home, R.id.tv_content_num));
        assertTrue(((List<?>) server.find("circles", "cuId", "c2").get("members")).contains("u1"));
    }

    @Test
    public void applyToCreateACircle() throws Exception {
        loggedInAs("13800000002");
        MainActivity main = startMain();
        waitForList(circlesTab(main), R.id.recycler_mine_circle, 2);
        // This id is found through the main screen because the circles tab's fragment view is part
        // of its window.
        click(main.findViewById(R.id.tv_mine_circle_more));
        MineCircleActivity mine = open(main, MineCircleActivity.class);
        click(mine.findViewById(R.id.rl_right));
        CreatedCircleActivity apply = open(mine, CreatedCircleActivity.class);
        assertEquals("创建小组", text(apply, R.id.tv_title));
        // When the form is opened from the user's circle list, the circle type field is not shown.
        assertFalse(apply.findViewById(R.id.tv_circle_type).isShown());
        ((EditText) apply.findViewById(R.id.et_circle_title)).setText("水彩社");
        ((EditText) apply.findViewById(R.id.et_circle_content)).setText("一起画水彩");
        click(apply.findViewById(R.id.iv_pic));
        // The sheet's album entry starts the picture picker, whose result pick then delivers.
        sheetItem("从相册选取");
        pick(apply, "cover.jpg");
        ((CheckBox) apply.findViewById(R.id.checkbox)).setChecked(true);
        click(apply.findViewById(R.id.iv_confirm));
        await("the application", () -> apply.isFinishing());
        assertEquals("提交成功，请等待审核通过", toast());
        Map<String, Object> circle = server.find("circles", "name", "水彩社");
        assertEquals("一起画水彩", circle.get("reason"));
        assertTrue(String.valueOf(circle.get("cover")).endsWith("cover.jpg"));
        // A new application is stored with state 0 and the given reason. The form finishes only
        // after the server has accepted it.
        assertEquals(0, ((Number) circle.get("state")).intValue());
    }

    @Test
    public void leaderEditsTheCircleCover() throws Exception {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        click(home.findViewById(R.id.iv_more_orShare));
        // For the leader, the more menu offers an edit-cover entry. The form then opens filled
        // with the circle's current name and reason.
        click(dialogView(R.id.tv_editor_pic));
        CreatedCircleActivity edit = open(home, CreatedCircleActivity.class);
        await("the application", () -> text(edit, R.id.et_circle_title).equals("水墨圈"));
        assertEquals("喜欢水墨的朋友一起交流", text(edit, R.id.et_circle_content));
        ((CheckBox) edit.findViewById(R.id.checkbox)).setChecked(true);
        // Confirming while the cover is still the old one is refused with a toast, so the test
        // picks a new picture before confirming again.
        click(edit.findViewById(R.id.iv_confirm));
        assertEquals("您还未修改封面哟", toast());
        click(edit.findViewById(R.id.iv_pic));
        sheetItem("从相册选取");
        pick(edit, "newcover.jpg");
        click(edit.findViewById(R.id.iv_confirm));
        await("the edit", () -> edit.isFinishing());
        assertTrue(String.valueOf(server.find("circles", "cuId", "c1").get("cover")).endsWith("newcover.jpg"));
    }

    @Test
    public void theApplicationNeedsNameReasonCoverAndAgreement() throws Exception {
        loggedInAs("13800000002");
        // The screen is built directly, with no intent extras, so no circle data is loaded into
        // the form.
        CreatedCircleActivity apply = Robolectric.buildActivity(CreatedCircleActivity.class).setup().get();
        View confirm = apply.findViewById(R.id.iv_confirm);
        // Each confirm is made with one more field filled. The toast names the first field still
        // missing, in the order name, reason, cover and then the agreement box.
        click(confirm);
        assertEquals("请输入小组名称", toast());
        ((EditText) apply.findViewById(R.id.et_circle_title)).setText("水彩社");
        click(confirm);
        assertEquals("请输入建组理由", toast());
        ((EditText) apply.findViewById(R.id.et_circle_content)).setText("一起画水彩");
        click(confirm);
        assertEquals("请上传封面图片", toast());
        click(apply.findViewById(R.id.iv_pic));
        sheetItem("从相册选取");
        File cover = pickPictures(apply, 1).get(0);
        click(confirm);
        assertEquals("请先同意该协议", toast());
        ((CheckBox) apply.findViewById(R.id.checkbox)).setChecked(true);
        assertTrue(cover.delete()); // the picked file is gone, so its upload fails
        click(confirm);
        await("the failed upload", () -> "封面上传失败".equals(toast()));
        // After the failed upload, the latest dialog is no longer showing and /cu/renewApply was
        // never hit, so the failure stops the submit before any application is sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.hits("/cu/renewApply"));
    }

    @Test
    public void circleHomeSharesALongPictureAndQuits() {
        // This user is a member of c1 but not its leader, so the join button stays gone and the
        // menu's edit-cover entry is INVISIBLE.
        loggedInAs("13800000002");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        assertEquals("3 份作品    2 人已加入", text(home, R.id.tv_content_num));
        assertEquals("小组公告：每周五晚上交流新作。", text(home, R.id.tv_circle_notice));
        RecyclerView people = waitForList(home.getWindow().getDecorView(), R.id.recycler_circle, 1);
        assertTrue(texts(people).contains("林画"));
        RecyclerView acts = waitForList(home.getWindow().getDecorView(), R.id.recycler_activity, 2);
        assertEquals("[春日写生, 1人参与, 冬日小品, 0人参与]", texts(acts).toString());
        assertEquals(View.GONE, home.findViewById(R.id.tv_join).getVisibility());

        click(home.findViewById(R.id.iv_more_orShare));
        // The friend-share entry ends in a toast and exactly one hit on /cu/shareCu/c1.
        click(dialogView(R.id.tv_share_weixin_friend));
        await("the share", () -> "分享成功".equals(toast()));
        assertEquals(1, server.hits("/cu/shareCu/c1"));

        click(home.findViewById(R.id.iv_more_orShare));
        assertEquals(View.INVISIBLE, dialogView(R.id.tv_editor_pic).getVisibility());
        click(dialogView(R.id.tv_quit_circle_two));
        // positive confirms the quit. The join button coming back marks the end of the quit; the
        // member count then drops from 2 to 1 and u2 leaves c1's members.
        click(dialogView(R.id.positive));
        await("the quit", () -> home.findViewById(R.id.tv_join).getVisibility() == View.VISIBLE);
        assertEquals("退出成功", toast());
        assertEquals("3 份作品    1 人已加入", text(home, R.id.tv_content_num));
        assertFalse(((List<?>) server.find("circles", "cuId", "c1").get("members")).contains("u2"));
    }

    @Test
    public void leaderCreatesAnActivity() throws Exception {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        click(home.findViewById(R.id.iv_more_orShare));
        click(dialogView(R.id.tv_created_activity));
        NewActivity create = open(home, NewActivity.class);
        type(create.findViewById(R.id.et_circle_title), "夏日荷塘");
        type(create.findViewById(R.id.et_circle_content), "画一幅荷花");
        // With -1 the start keeps today. Row 30 of the year wheel must land on a year starting
        // 2030, which the next line checks.
        pickDate(create, R.id.tv_start_time, -1);
        pickDate(create, R.id.tv_end_time, 30);
        assertTrue(text(create, R.id.tv_end_time).startsWith("2030."));
        click(create.findViewById(R.id.iv_add_image));
        sheetItem("从相册选取");
        pick(create, "lotus.jpg");
        click(create.findViewById(R.id.iv_confirm));
        await("the new activity", create::isFinishing);
        assertEquals("创建成功", toast());
        Map<String, Object> act = server.find("circleActs", "title", "夏日荷塘");
        assertEquals("c1", act.get("cuId"));
        assertEquals("画一幅荷花", act.get("regulation"));
        // endTime is compared with the current time divided by 1000, so it is held in seconds; a
        // 2030 end lies after now.
        assertTrue(((Number) act.get("endTime")).longValue() > System.currentTimeMillis() / 1000);
        assertTrue(String.valueOf(act.get("cover")).endsWith("lotus.jpg"));
        RecyclerView acts = home.findViewById(R.id.recycler_activity);
        // The circle's home, still open behind the form, must show the new activity without being
        // reopened.
        await("the new activity on the circle's home", () -> texts(acts).contains("夏日荷塘"));
    }

    @Test
    public void leaderEditsTheNoticeAndAnActivitysRules() {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        click(home.findViewById(R.id.rl_notice));
        // The dialog shows the bare notice, while the home shows it behind a label prefix, as the
        // check after the edit shows.
        assertEquals("每周五晚上交流新作。", ((TextView) dialogView(R.id.tv_content)).getText().toString());
        click(dialogView(R.id.tv_update));
        // Its update entry opens the shared text editor, titled here for the notice.
        PersonJianliActivity notice = open(home, PersonJianliActivity.class);
        assertEquals("小组公告", text(notice, R.id.tv_title));
        type(notice.findViewById(R.id.et_art_content), "周六去西湖写生。");
        click(notice.findViewById(R.id.iv_confirm));
        await("the notice", notice::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("周六去西湖写生。", server.find("circles", "cuId", "c1").get("announce"));
        // The home's notice line changes only after it has reloaded, so it is awaited rather than
        // read at once.
        await("the new notice", () -> text(home, R.id.tv_circle_notice).equals("小组公告：周六去西湖写生。"));

        // The activity's rules go through the same PersonJianliActivity editor, and the act1
        // record's regulation field holds what is saved.
        RecyclerView acts = waitForList(home.getWindow().getDecorView(), R.id.recycler_activity, 1);
        click(acts.getChildAt(0));
        CircleActivityHomePageActivity act = open(home, CircleActivityHomePageActivity.class);
        await("the activity", () -> text(act, R.id.tv_reGu).equals("上传一幅春天的写生作品"));
        click(act.findViewById(R.id.rl_ruler));
        assertEquals("活动规则", ((TextView) dialogView(R.id.tv_ruler)).getText().toString());
        click(dialogView(R.id.tv_update));
        PersonJianliActivity rules = open(act, PersonJianliActivity.class);
        assertEquals("活动规则", text(rules, R.id.tv_title));
        type(rules.findViewById(R.id.et_art_content), "上传一幅春天的写生，水墨或水彩");
        click(rules.findViewById(R.id.iv_confirm));
        await("the rules", rules::isFinishing);
        assertEquals("上传一幅春天的写生，水墨或水彩", server.find("circleActs", "id", "act1").get("regulation"));
        await("the new rules", () -> text(act, R.id.tv_reGu).equals("上传一幅春天的写生，水墨或水彩"));
    }

    @Test
    public void aCirclesActivitiesAndPostingInOne() throws Exception {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        click(home.findViewById(R.id.tv_all_content));
        CircleActivity list = open(home, CircleActivity.class);
        assertEquals("新建", text(list, R.id.tv_content_name));
        RecyclerView acts = waitForList(list.getWindow().getDecorView(), R.id.recycler, 2);
        // Each activity row holds the title, the rules and a line with the post count and the
        // start and end as month and day.
        assertEquals("[春日写生, 上传一幅春天的写生作品, 1篇内容  ·  11月14日-05月18日, 冬日小品, 画一幅冬天的小品, 0篇内容  ·  09月13日-01月07日]",
                texts(acts).toString());

        click(acts.getChildAt(0));
        CircleActivityHomePageActivity act = open(list, CircleActivityHomePageActivity.class);
        await("the activity", () -> text(act, R.id.tv_title).equals("春日写生"));
        // An ongoing activity opened by itself shows the days left in place of dates; the pattern
        // accepts any number of days.
        assertTrue(text(act, R.id.tv_time).matches("1篇内容  ·  \\d+天后结束"));
        // tv_from stays gone when the activity is opened from its own circle;
        // newestActivitiesOngoingAndJoined shows it filled in when opened from the newest list.
        assertEquals(View.GONE, act.findViewById(R.id.tv_from).getVisibility());
        RecyclerView posts = postList(act, 0, 1);
        assertTrue(texts(posts).contains("春日写生第一幅：山间小路。"));

        // The add button reveals the picture-post choice, which opens the post form already tied
        // to this activity by name.
        click(act.findViewById(R.id.iv_add_circle));
        click(act.findViewById(R.id.tv_circle_picture));
        CircleFabuActivity post = open(act, CircleFabuActivity.class);
        assertEquals("春日写生", text(post, R.id.tv_activity_name));
        type(post.findViewById(R.id.et_content), "春日的竹林");
        RecyclerView pictures = waitForList(post.getWindow().getDecorView(), R.id.recycler, 1);
        // The first picture slot's fiv view opens the photo sheet.
        click(pictures.getChildAt(0).findViewById(R.id.fiv));
        sheetItem("从相册选取");
        pick(post, "bamboo.jpg");
        click(post.findViewById(R.id.iv_confirm));
        await("the post", post::isFinishing);
        // Row 0 of circlePosts is taken as the new post; its activity id and name must match the
        // activity it was started from.
        Map<String, Object> sent = server.rows("circlePosts").get(0);
        assertEquals("act1", sent.get("cuActivityId"));
        assertEquals("春日写生", sent.get("cuActivityName"));
        // After posting, the activity's count line goes from 1 to 2 posts and the new text reaches
        // the open post list without reopening it.
        await("the activity's new count", () -> text(act, R.id.tv_time).startsWith("2篇内容"));
        await("the new post", () -> texts(posts).contains("春日的竹林"));
    }

    @Test
    public void membersAreListedSearchedAndFollowed() {
        // Called with no others, follows leaves u2 following nobody, so the first member row
        // offers a plain follow.
        follows(server, "u2");
        loggedInAs("13800000002");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        click(home.findViewById(R.id.tv_people_num));
        CircleFriendActivity friends = open(home, CircleFriendActivity.class);
        RecyclerView list = waitForList(friends.getWindow().getDecorView(), R.id.recycler, 1);
        View head = list.getChildAt(0);
        assertEquals("[林画, 关注, 周墨, 获赞最多]", texts(head).toString());
        // Following from the head row turns the button into the followed label and adds u1 to u2's
        // concerns on the server.
        click(head.findViewById(R.id.tv_guanzhu));
        await("the follow", () -> "已关注".equals(((TextView) head.findViewById(R.id.tv_guanzhu)).getText().toString()));
        assertTrue(((List<?>) server.find("users", "uid", "u2").get("concerns")).contains("u1"));

        EditText search = friends.findViewById(R.id.et_title);
        search.setText("林");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One record remains after the search. Its row is child 1, after the head row, and still
        // shows the followed state set a moment ago.
        await("the search", () -> rows(list) == 1 && texts(list).contains("已关注"));
        View found = list.getChildAt(1);
        assertEquals("[林画, 已关注]", texts(found).toString());
        click(found.findViewById(R.id.tv_guanzhu));
        // Unfollowing first asks for confirmation, with the member's name in the dialog title.
        assertEquals("确定不再关注林画吗？", ((TextView) dialogView(R.id.tv_title)).getText().toString());
        click(dialogView(R.id.positive));
        // Once positive confirms, the row's label goes back to follow and u1 leaves u2's concerns.
        await("the unfollow", () -> texts(list.getChildAt(1)).contains("关注"));
        assertFalse(((List<?>) server.find("users", "uid", "u2").get("concerns")).contains("u1"));
    }

    @Test
    public void searchCirclesPostsAndUsers() {
        // u1 follows nobody and u2 follows u1. The found user u2 therefore first shows plain
        // follow, and after the click shows the mutual label.
        follows(server, "u1");
        follows(server, "u2", "u1");
        loggedInAs("13800000001");
        MainActivity main = startMain();
        View tab = circlesTab(main);
        click(tab.findViewById(R.id.et_title));
        CircleHomeSearchActivity search = open(main, CircleHomeSearchActivity.class);
        EditText field = search.findViewById(R.id.et_title);
        field.setText("墨");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The pager has three pages, one each for circles, posts and users. Each page is read from
        // its fragment's own view.
        androidx.fragment.app.FragmentPagerAdapter pages = (androidx.fragment.app.FragmentPagerAdapter)
                ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.viewpager)).getAdapter();
        RecyclerView circles = waitForList(pages.getItem(0).getView(), R.id.recycler, 1);
        assertEquals("[水墨圈, 春日写生, 3篇内容  2人已加入]", texts(circles).toString());
        RecyclerView posts = waitForList(pages.getItem(1).getView(), R.id.recycler_content, 1);
        assertEquals("[雨后的西湖，水墨试笔。, 周墨]", texts(posts).toString());
        RecyclerView users = waitForList(pages.getItem(2).getView(), R.id.recycler_user, 1);
        assertEquals("[周墨, 关注]", texts(users).toString());

        // The users page is brought forward before its row is clicked.
        tab(search, 2);
        click(users.getChildAt(0).findViewById(R.id.tv_guanzhu));
        await("the follow", () -> texts(users).contains("互相关注"));
        assertTrue(((List<?>) server.find("users", "uid", "u1").get("concerns")).contains("u2"));

        tab(search, 1);
        // A found post opens a list screen titled with the search word. Its author shows as
        // followed because of the follow made on the users page just before.
        click(posts.getChildAt(0));
        CircleHomeSearchContentListActivity detail = open(search, CircleHomeSearchContentListActivity.class);
        assertEquals("墨", text(detail, R.id.tv_title));
        RecyclerView shown = waitForList(detail.getWindow().getDecorView(), R.id.recycler, 1);
        assertTrue(texts(shown.getChildAt(0)).containsAll(java.util.Arrays.asList("周墨", "已关注", "雨后的西湖，水墨试笔。")));
        assertEquals(1, rows(shown));
    }

    @Test
    public void newestActivitiesOngoingAndJoined() {
        loggedInAs("13800000001");
        MainActivity main = startMain();
        // Three rows are needed here. Row 0 is the new-activities block, and its more link opens
        // CircleNewActivity.
        RecyclerView guess = waitForList(circlesTab(main), R.id.recycler_guess_like, 3);
        click(guess.getChildAt(0).findViewById(R.id.tv_more));
        CircleNewActivity newest = open(main, CircleNewActivity.class);
        assertEquals("最新活动", text(newest, R.id.tv_title));
        androidx.fragment.app.FragmentPagerAdapter pages = (androidx.fragment.app.FragmentPagerAdapter)
                ((androidx.viewpager.widget.ViewPager) newest.findViewById(R.id.viewpager)).getAdapter();
        RecyclerView ongoing = waitForList(pages.getItem(0).getView(), R.id.recycler, 2);
        assertEquals("[春日写生, 来自小组·水墨圈, 上传一幅春天的写生作品, 1篇内容  ·  11月14日-05月18日, "
                + "每日一练, 来自小组·油画小组, 每天一张油画速写, 1篇内容  ·  长期有效]", texts(ongoing).toString());
        RecyclerView joined = waitForList(pages.getItem(1).getView(), R.id.recycler, 1);
        assertEquals(1, rows(joined));
        assertTrue(texts(joined).contains("春日写生"));

        EditText search = newest.findViewById(R.id.et_title);
        search.setText("每日");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One search filters both pages at once, leaving one ongoing match and no joined one.
        await("the search", () -> rows(ongoing) == 1 && rows(joined) == 0);
        assertTrue(texts(ongoing).contains("每日一练"));

        click(ongoing.getChildAt(0));
        CircleActivityHomePageActivity act = open(newest, CircleActivityHomePageActivity.class);
        // Opened from this list, the activity names its circle in tv_from, unlike when it is
        // opened from the circle's own home.
        assertEquals("来自小组·油画小组", text(act, R.id.tv_from));
        await("the activity", () -> text(act, R.id.tv_time).equals("1篇内容  ·  长期有效"));
        // The circle tag in the row leads to that circle's home, here c2, and is recorded as an
        // intent on the newest screen.
        click(ongoing.getChildAt(0).findViewById(R.id.tv_circle_tag));
        Intent circle = Shadows.shadowOf(newest).getNextStartedActivity();
        assertEquals(CircleHomePageActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("c2", circle.getStringExtra("cuId"));
    }

    @Test
    public void withoutLoginCirclesAndSearchLeadToLogin() {
        MainActivity main = startMain();
        View tab = circlesTab(main);
        // Without a login, the user's circles hold only the join entry, and both that entry and
        // the search field send the user to LoginActivity.
        RecyclerView mine = waitForList(tab, R.id.recycler_mine_circle, 1);
        assertEquals("[加入小组]", texts(mine).toString());
        click(mine.getChildAt(0));
        assertEquals(LoginActivity.class, nextStarted(main));
        click(tab.findViewById(R.id.et_title));
        assertEquals(LoginActivity.class, nextStarted(main));
        // Page 1 of the tab's pager shows the no-result text when nobody is logged in.
        View followed = ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                tab.findViewById(R.id.viewpager)).getAdapter()).getItem(1).getView();
        awaitTexts(followed, "[没有符合条件的结果]");
    }

    @Test
    public void followedAndFeaturedTabsListTheirCircles() {
        // u1 follows u2. Page 1 then lists two circles and page 2 lists one.
        follows(server, "u1", "u2");
        loggedInAs("13800000001");
        View tab = circlesTab(startMain());
        androidx.fragment.app.FragmentPagerAdapter pages = (androidx.fragment.app.FragmentPagerAdapter)
                ((androidx.viewpager.widget.ViewPager) tab.findViewById(R.id.viewpager)).getAdapter();
        awaitTexts(pages.getItem(1).getView(), "[油画小组, 每日一练, 1篇内容  1人已加入, 水墨圈, 春日写生, 3篇内容  2人已加入]");
        awaitTexts(pages.getItem(2).getView(), "[水墨圈, 春日写生, 3篇内容  2人已加入]");
    }

    @Test
    public void aTakenNameIsRefused() throws Exception {
        loggedInAs("13800000002");
        CreatedCircleActivity apply = Robolectric.buildActivity(CreatedCircleActivity.class).setup().get();
        type(apply.findViewById(R.id.et_circle_title), "水墨圈");
        type(apply.findViewById(R.id.et_circle_content), "再建一个");
        click(apply.findViewById(R.id.iv_pic));
        sheetItem("从相册选取");
        pick(apply, "cover.jpg");
        ((CheckBox) apply.findViewById(R.id.checkbox)).setChecked(true);
        click(apply.findViewById(R.id.iv_confirm));
        // The name is already used by c1 and is refused. The screen stays open, the progress
        // dialog closes and the circles table keeps its three rows.
        await("the answer", () -> "该小组名称已存在".equals(toast()));
        assertFalse(apply.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, server.rows("circles").size());
        // Only the name changes on the retry. The cover picked before the refusal is sent again
        // without being picked a second time.
        type(apply.findViewById(R.id.et_circle_title), "水彩社");
        click(apply.findViewById(R.id.iv_confirm));
        await("the application", apply::isFinishing);
        assertTrue(String.valueOf(server.find("circles", "name", "水彩社").get("cover")).endsWith("cover.jpg"));
    }

    @Test
    public void aNewActivityNeedsTitleRulesDatesAndCover() throws Exception {
        loggedInAs("13800000001");
        Intent intent = new Intent().putExtra("cuId", "c1");
        // The screen is built with c1 as its cuId extra, so the new activity belongs to that
        // circle.
        NewActivity create = Robolectric.buildActivity(NewActivity.class, intent).setup().get();
        View confirm = create.findViewById(R.id.iv_confirm);
        click(confirm);
        assertEquals("请输入活动标题", toast());
        type(create.findViewById(R.id.et_circle_title), "夏日荷塘");
        click(confirm);
        assertEquals("请输入活动规则", toast());
        type(create.findViewById(R.id.et_circle_content), "画一幅荷花");
        click(confirm);
        assertEquals("请选择活动开始时间", toast());
        pickDate(create, R.id.tv_start_time, 30);
        click(confirm);
        assertEquals("请选择活动结束时间", toast());
        // Year row -1 keeps today, which lies before the start set at row 30. The end is therefore
        // refused with a toast and its field stays empty.
        pickDate(create, R.id.tv_end_time, -1);
        assertEquals("结束时间不能小于开始时间", toast());
        assertEquals("", text(create, R.id.tv_end_time));
        pickDate(create, R.id.tv_end_time, 30);
        click(confirm);
        assertEquals("请上传封面图片", toast());
        click(create.findViewById(R.id.iv_add_image));
        sheetItem("从相册选取");
        assertTrue(pickPictures(create, 1).get(0).delete()); // the picked file is gone, so its upload fails
        click(confirm);
        await("the failed upload", () -> "封面上传失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // /cu/act gets no hit when the cover upload fails.
        assertEquals(0, server.hits("/cu/act"));
    }

    @Test
    public void anEndedActivityTakesNoPosts() {
        loggedInAs("13800000001");
        CircleHomePageActivity home = openCircle(startMain(), "c1");
        RecyclerView acts = waitForList(home.getWindow().getDecorView(), R.id.recycler_activity, 2);
        // Child 1 is the second, already ended activity. Its count line ends in the ended label,
        // and rl_click is gone, so no post can be started there.
        click(acts.getChildAt(1));
        CircleActivityHomePageActivity act = open(home, CircleActivityHomePageActivity.class);
        await("the activity", () -> text(act, R.id.tv_time).equals("0篇内容·  已结束"));
        assertEquals(View.GONE, act.findViewById(R.id.rl_click).getVisibility());
    }

    @Test
    public void aSearchWithoutMatchesShowsNoResults() {
        loggedInAs("13800000001");
        CircleHomeSearchActivity search = Robolectric.buildActivity(CircleHomeSearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.et_title);
        field.setText("青铜");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        androidx.fragment.app.FragmentPagerAdapter pages = (androidx.fragment.app.FragmentPagerAdapter)
                ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.viewpager)).getAdapter();
        // For a word that matches nothing, each of the three result pages shows the same no-result
        // text.
        for (int i = 0; i < 3; i++) {
            awaitTexts(pages.getItem(i).getView(), "[没有符合条件的结果]");
        }
    }

    // ---- helpers

    /** Runs the main looper, letting frames pass (so lists lay out), until the condition holds. */
    static void await(String what, java.util.function.BooleanSupplier condition) {
        // Each poll advances the main looper by 20 ms, so posted work and frames run, and then
        // checks the condition; waitFor decides how long polling goes on.
        waitFor(what, () -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the view shows these texts, and fails showing what it shows instead. */
    static void awaitTexts(View view, String expected) {
        // If the wait fails, its AssertionError is caught and assertEquals runs instead, so the
        // failure message shows the expected texts next to the actual ones.
        try {
            await(expected, () -> texts(view).toString().equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, texts(view).toString());
        }
    }

    /** Waits until the list shows at least the given number of rows. */
    static RecyclerView waitForList(View root, int id, int rows) {
        // The list is looked up again on each poll because it may not exist yet. getChildCount
        // counts laid-out rows, not adapter records.
        await("rows in the list", () -> {
            RecyclerView list = root.findViewById(id);
            return list != null && list.getAdapter() != null && list.getChildCount() >= rows;
        });
        // Looked up once more, since the list found inside the lambda cannot be returned from it.
        return root.findViewById(id);
    }

    /** Picks the member at the row of the circle-members tab of the @ screen, which then closes. */
    static void mention(CircleAiteActivity screen, int row) {
        // Switches to page 1 first. Both the adapter count and the child count must exceed the
        // row, so that the row has a laid-out view to reach.
        tab(screen, 1);
        ListView members = ((androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager)
                screen.findViewById(R.id.viewpager)).getAdapter()).getItem(1).getView().findViewById(R.id.lv);
        await("the members", () -> members.getAdapter().getCount() > row && members.getChildCount() > row);
        reach(members.getChildAt(row));
        // performItemClick fires the ListView's item click listener as a tap on that row would.
        Shadows.shadowOf(members).performItemClick(row);
        idle();
        assertTrue(screen.isFinishing());
    }


    /** Types into a field as the user does, leaving the cursor after the text. */
    static void type(View field, String text) {
        EditText edit = (EditText) field;
        edit.setText(text);
        // setSelection after setText puts the cursor at the end, as after real typing;
        // text.length() is always a valid position for the text just set.
        edit.setSelection(text.length());
    }

    /** Opens the date picker of a field, turns its year wheel to the row (-1 keeps today) and takes it. */
    static void pickDate(Activity activity, int field, int yearRow) {
        // The picker is taken to be the last child of the content frame after the click. The first
        // WheelView found under it is the one turned as the year wheel.
        click(activity.findViewById(field));
        ViewGroup content = activity.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        // With -1 no wheel moves, and finishing takes the preset date; row 30 gives a year
        // starting 2030 in leaderCreatesAnActivity.
        if (yearRow >= 0) {
            for (View v : views(picker)) {
                if (v instanceof WheelView) {
                    ((WheelView) v).setCurrentItem(yearRow);
                    break;
                }
            }
        }
        click(picker.findViewById(R.id.tv_finish));
    }

    /** The number of records the list's adapter holds. */
    static int rows(RecyclerView list) {
        // Counts the adapter's data, so records scrolled off screen still count. The cast holds
        // only for lists backed by a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The post list of a tab of a circle's (or an activity's) home, once it holds the given rows. */
    static RecyclerView postList(Activity home, int tab, int rows) {
        // The page's RecyclerView is found in the view of the fragment at the tab's index.
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.viewpager);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        // Waits first for one laid-out row and then for the adapter to hold at least the asked
        // number of records.
        RecyclerView list = waitForList(page, R.id.recycler, 1);
        await("the posts", () -> rows(list) >= rows);
        return list;
    }

    /** The row of the list that shows the text, found as a finger does: back up to the list's top, then on down. */
    static View row(RecyclerView list, String text) {
        // Scrolls up by half the list height per step, idling after each step so layout follows,
        // until the list cannot scroll up any more; rowWith then searches down from the top.
        while (list.canScrollVertically(-1)) {
            list.scrollBy(0, -list.getHeight() / 2);
            idle();
        }
        return rowWith(list, text);
    }

    /** Opens a circle's home page from the circles tab, as a tap on one of the user's circles does. */
    static CircleHomePageActivity openCircle(MainActivity main, String cuId) {
        // Child 0 is the join entry, so the loop starts at 1, and only rows already laid out are
        // tried. Each click records an intent, and the first one whose cuId matches is replayed
        // into a newly built home.
        RecyclerView mine = waitForList(circlesTab(main), R.id.recycler_mine_circle, 2);
        for (int i = 1; i < mine.getChildCount(); i++) {
            click(mine.getChildAt(i));
            Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
            if (cuId.equals(intent.getStringExtra("cuId"))) {
                CircleHomePageActivity home = Robolectric.buildActivity(CircleHomePageActivity.class, intent).setup().get();
                // iv_add_circle becoming visible is what this helper waits for before handing back
                // the home.
                await("the circle", () -> home.findViewById(R.id.iv_add_circle).getVisibility() == View.VISIBLE);
                return home;
            }
        }
        // Reached when no tried row carries the cuId, for instance a circle the user has not
        // joined.
        throw new AssertionError("not one of the user's circles: " + cuId);
    }

    /** Clicks an entry of the action sheet on screen. */
    static void sheetItem(String name) {
        // The item's whole text must match exactly, and the first match in view-tree order is
        // clicked. Only the latest dialog is searched, so the sheet must be the last one shown.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (View v : views(sheet)) {
            if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no sheet item " + name);
    }

    /** A view of the dialog shown last. */
    static View dialogView(int id) {
        // Returns null when the latest dialog holds no view with that id.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The last view with the id under the root (a dialog's own view after those of its list rows). */
    static View last(View root, int id) {
        // Each match overwrites found, so the match visited last wins, and null comes back when
        // nothing matches.
        View found = null;
        for (View v : views(root)) {
            if (v.getId() == id) {
                found = v;
            }
        }
        return found;
    }

    /** Plays the picture picker the screen opened: it hands back the named pictures, cropped and compressed. */
    static void pick(Activity screen, String... names) throws Exception {
        // Fails unless the intent the screen started last belongs to the picture library's
        // package.
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        List<LocalMedia> picked = new java.util.ArrayList<>();
        for (String name : names) {
            // Each name gets its own temporary directory, so the same name may be passed twice.
            // Each file gets a three-byte body and serves as the original, cut and compressed path
            // alike.
            File file = new File(Files.createTempDirectory("pick").toFile(), name);
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
            LocalMedia media = LocalMedia.parseLocalMedia(file.getPath(), 0, 0);
            media.setCutPath(file.getPath());
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        // The list goes through the library's static result listener, and idle lets the screen
        // handle it before the caller continues.
        PictureSelectionConfig.listener.onResult(picked);
        idle();
    }

    /** Sets whom the user follows in the stand-in's records. */
    static void follows(ApiServer server, String uid, String... others) {
        // Replaces the user's concerns with a new mutable list, so passing no others clears all
        // follows and later follow requests can still add to the list.
        server.find("users", "uid", uid).put("concerns", new java.util.ArrayList<Object>(java.util.Arrays.asList(others)));
    }

    /** Opens the circles tab of the bottom bar and answers the view of its fragment. */
    static View circlesTab(MainActivity main) {
        // Clicks the bottom-bar entry and then looks for the CirclesFragment among the fragment
        // manager's fragments; its view can be null while the fragment has none.
        click(main.findViewById(R.id.ll_tab_find));
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CirclesFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no circles tab");
    }
}
