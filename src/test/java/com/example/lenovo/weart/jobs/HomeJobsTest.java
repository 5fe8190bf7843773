package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.tabfragments.HomeFragment;
import com.example.lenovo.weart.uifind.activity.OnlineExhibitionActivity;
import com.example.lenovo.weart.uihome.activity.HomeSearchActivity;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenFollowFragment;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenRecommendFragment;
import com.example.lenovo.weart.uihome.fragments.HomeSearchAllFragment;
import com.example.lenovo.weart.uihome.fragments.HomeSearchUserFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H1–H11: the home tab's feeds, search, articles and the screens its tiles and banners open. */
public class HomeJobsTest extends AppTestBase {
    private static final String U1 = "13800000001";
    private static final String U2 = "13800000002";

    private MainActivity main;

    @Test
    public void h1_recommendFeedShowsHeaderAndOtherArticlesAndPullRefreshes() {
        View feed = home(null, HomeChildrenRecommendFragment.class);
        see("the feed", feed, "封面人物", "林画", "春季展", "水墨专题", "陈溪",
                "山水之间", "静物写生", "城市速写");
        assertEquals(1, Collections.frequency(texts(feed), "山水之间"));

        server.rows("articles").add(article(105, "u3", "晨雾"));
        pull(feed.findViewById(R.id.refreshLayout));
        see("the refreshed feed", feed, "晨雾");
        assertEquals(2, server.hits("/index/topInfo"));

        feed.findViewById(R.id.iv_type_one).performClick();
        waitFor("the tile's click record", () -> server.hits("/common/buriedPoint/1") == 1);
        assertEquals(OnlineExhibitionActivity.class, nextStarted(main));
    }

    @Test
    public void h1_followingARecommendedArtistNeedsALoginAndStays() {
        View feed = home(null, HomeChildrenRecommendFragment.class);
        see("the artists", feed, "陈溪");
        rowWith(feed.findViewById(R.id.recycler_commend), "陈溪").findViewById(R.id.tv_guanzhu).performClick();
        assertEquals(LoginActivity.class, nextStarted(main));

        View mine = home(U1, HomeChildrenRecommendFragment.class);
        see("the artists", mine, "陈溪");
        View row = rowWith(mine.findViewById(R.id.recycler_commend), "陈溪");
        row.findViewById(R.id.tv_guanzhu).performClick();
        waitFor("the follow", () -> texts(rowWith(mine.findViewById(R.id.recycler_commend), "陈溪")).contains("已关注"));
        assertTrue(texts(rowWith(mine.findViewById(R.id.recycler_commend), "陈溪")).contains("2原创  6粉丝"));
        assertTrue(((List<?>) user("u1").get("concerns")).contains("u3"));

        pull(mine.findViewById(R.id.refreshLayout));
        waitFor("the refreshed header", () -> server.hits("/index/topInfo") == 3);
        waitFor("the kept follow", () -> texts(rowWith(mine.findViewById(R.id.recycler_commend), "陈溪")).contains("已关注"));
    }

    @Test
    public void h2_followingFeedListsFollowedArticlesAndLoadsMore() {
        for (int i = 0; i < 12; i++) {
            server.rows("articles").add(article(200 + i, "u1", "习作" + i));
        }
        View feed = home(U2, HomeChildrenFollowFragment.class);
        homeTab(1);
        see("the second page", feed, "习作11");
        assertTrue(texts(feed).containsAll(List.of("全部作品", "山水之间", "习作0")));
        assertFalse(texts(feed).contains("城市速写"));
        assertEquals(2, server.hits("/index/getFollowInfo"));
    }

    @Test
    public void h2_followingASuggestedArtistTurnsTheFeedToTheirWorks() {
        View feed = home(U1, HomeChildrenFollowFragment.class);
        homeTab(1);
        see("the suggestions", feed, "陈溪", "更多推荐", "城市速写");
        assertFalse(texts(feed).contains("全部作品"));

        rowWith(inner(feed.findViewById(R.id.recycler)), "陈溪").findViewById(R.id.tv_guanzhu).performClick();
        waitFor("the follow", () -> ((List<?>) user("u1").get("concerns")).contains("u3"));
        pull(feed.findViewById(R.id.refreshLayout));
        see("nothing published yet", feed, "关注的人还没有发布过作品");

        server.rows("articles").add(article(105, "u3", "晨雾"));
        pull(feed.findViewById(R.id.refreshLayout));
        see("the followed work", feed, "晨雾");
        assertFalse(texts(feed).contains("山水之间"));
    }

    @Test
    public void h2_onlyRecommendedShowsWhatTheFollowedRecommended() {
        View feed = home(U2, HomeChildrenFollowFragment.class);
        homeTab(1);
        see("the feed", feed, "山水之间");
        View type = feed.findViewById(R.id.tv_type);
        type.performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        rowWith(popup.getContentView().findViewById(R.id.recycler), "仅看推荐").performClick();
        waitFor("the recommended", () -> texts(feed).contains("城市速写") && !texts(feed).contains("山水之间"));
        assertEquals("仅看推荐", ((TextView) type).getText().toString());
    }

    @Test
    public void h3_searchShowsHotWordsFindsWorksAndUsersAndKeepsHistory() {
        loggedInAs(U2);
        main = startMain();
        main.findViewById(R.id.iv_search).performClick();
        HomeSearchActivity search = open(main, HomeSearchActivity.class);
        View screen = search.getWindow().getDecorView();
        see("the hot words", screen, "山水", "油画", "林画");

        search("林", search);
        see("the works", screen, "山水之间", "静物写生", "封面人物：林画");
        assertFalse(texts(screen).contains("城市速写"));

        search("陈", search);
        tab(search, 2);
        View users = page(search, HomeSearchUserFragment.class);
        see("the user", users, "陈溪");
        rowWith(users.findViewById(R.id.recycler), "陈溪").findViewById(R.id.tv_guanzhu).performClick();
        waitFor("the follow", () -> ((List<?>) user("u2").get("concerns")).contains("u3"));

        search.findViewById(R.id.iv_del_et).performClick();
        idle();
        View all = page(search, HomeSearchAllFragment.class);
        assertEquals(View.VISIBLE, all.findViewById(R.id.rl_his).getVisibility());
        assertTrue(texts(all.findViewById(R.id.flow_layout)).containsAll(List.of("林", "陈")));
    }

    @Test
    public void h3_searchingAWordThatMatchesNothingSaysSo() {
        main = startMain();
        main.findViewById(R.id.iv_search).performClick();
        HomeSearchActivity search = open(main, HomeSearchActivity.class);
        View screen = search.getWindow().getDecorView();
        search("雕塑", search);
        see("the empty result", screen, "没有符合条件的结果");
        assertEquals(1, num(hotWord("雕塑").get("count")));
    }

    // ---- helpers

    /** Waits until the shown texts under the root hold the words. */
    private static void see(String what, View root, String... words) {
        try {
            waitFor(what, () -> texts(root).containsAll(List.of(words)));
        } catch (AssertionError e) {
            throw new AssertionError(what + ": " + texts(root), e);
        }
    }

    /** Starts the app (logged in when a phone is given) and answers the view of the home page of the type. */
    private View home(String phone, Class<? extends Fragment> page) {
        if (phone != null) {
            loggedInAs(phone);
        }
        main = startMain();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(c)) {
                        return c.getView();
                    }
                }
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static View page(androidx.fragment.app.FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void homeTab(int position) {
        tab(main, position);
    }

    /** Taps the tab of the screen's CommonTabLayout. */
    private static void tab(Activity screen, int position) {
        CommonTabLayout tabs = screen.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        idle();
    }

    /** Types the word into the search box and presses the keyboard's search key. */
    private static void search(String word, HomeSearchActivity search) {
        EditText et = search.findViewById(R.id.et_title);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The activity the app started last from the given one, set up with the app's intent. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The row of the list whose texts hold the text. */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The list with the same id inside a list's rows (a header's horizontal list). */
    private static RecyclerView inner(ViewGroup outer) {
        for (int i = 0; i < outer.getChildCount(); i++) {
            View v = outer.getChildAt(i);
            if (v instanceof RecyclerView && v.getId() == outer.getId()) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup) {
                RecyclerView found = inner((ViewGroup) v);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger dragging the content down far enough to refresh. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        idle();
    }

    /** The text of the last centred toast. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView tv = t.getView().findViewById(R.id.tv_message_toast);
        return tv == null ? null : tv.getText().toString();
    }

    private static Map<String, Object> article(int artId, String uid, String title) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("artId", artId);
        a.put("userId", uid);
        a.put("coverPic", "");
        a.put("title", title);
        a.put("identityType", "1");
        a.put("nickName", "u3".equals(uid) ? "陈溪" : "林画");
        a.put("jobName", "画家");
        a.put("commentNum", 0);
        a.put("viewNum", 0);
        a.put("createTime", 1700400000);
        a.put("showType", 2);
        a.put("data", "<p>" + title + "</p>");
        return a;
    }

    private Map<String, Object> user(String uid) {
        return row("users", "uid", uid);
    }

    private Map<String, Object> hotWord(String word) {
        return row("hotWords", "word", word);
    }

    private Map<String, Object> row(String table, String key, String value) {
        for (Map<String, Object> r : server.rows(table)) {
            if (value.equals(String.valueOf(r.get(key)))) {
                return r;
            }
        }
        throw new AssertionError("no " + value + " in " + table);
    }

    private static int num(Object v) {
        return ((Number) v).intValue();
    }
}
