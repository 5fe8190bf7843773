package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.HomeChildrenRecommendModel;
import com.example.lenovo.weart.bean.ShowWorkListModel;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.inter.AndroidAndJsHomeInterface;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifind.activity.OnlineExhibitionActivity;
import com.example.lenovo.weart.uihome.activity.ArtProjectActivity;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.activity.ArticleDetialPreViewActivity;
import com.example.lenovo.weart.uihome.activity.CopyrightApplyActivity;
import com.example.lenovo.weart.uihome.activity.CoverPersonDetailsActivity;
import com.example.lenovo.weart.uihome.activity.HomeBannerFeatureActivity;
import com.example.lenovo.weart.uihome.activity.HomeBannerRecommendMoreActivity;
import com.example.lenovo.weart.uihome.activity.HomeInterviewVideActivity;
import com.example.lenovo.weart.uihome.activity.HomeSearchActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uihome.activity.WorkShowActivity;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenFollowFragment;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenRecommendFragment;
import com.example.lenovo.weart.uihome.fragments.HomeSearchAllFragment;
import com.example.lenovo.weart.uihome.fragments.HomeSearchUserFragment;
import com.example.lenovo.weart.uihome.fragments.HomeSearchWorkFragment;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.views.HackyViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's feeds, search, articles and the screens its tiles and banners open. */
public class HomeJobsTest extends AppTestBase {
    /**
     * Phones given to loggedInAs; the assertions show that U1 maps to server user u1 and U2 to u2.
     */
    private static final String U1 = "13800000001";
    private static final String U2 = "13800000002";

    /**
     * Reassigned on every app start (home, workShow, the search tests); calls to open(main, ...)
     * rely on it being the latest MainActivity.
     */
    private MainActivity main;

    @Test
    public void recommendFeedShowsHeaderAndOtherArticlesAndPullRefreshes() {
        // Guest start: the header shows the cover, the banners, the artists and the header card's
        // article 山水之间.
        View feed = home(null, HomeChildrenRecommendFragment.class);
        see("the feed", feed, "封面人物", "林画", "春季展", "水墨专题", "陈溪", "山水之间");
        RecyclerView list = feed.findViewById(R.id.recycler);
        rowWith(list, "静物写生");
        rowWith(list, "城市速写");
        // The header card's article is not in the list's data, so it shows only once on the page.
        assertFalse(titles(list).contains("山水之间"));

        // A new article by u3 is added before the pull, so the refresh has to fetch the list again
        // for it to appear.
        server.rows("articles").add(article(105, "u3", "晨雾"));
        // The list is scrolled to its top first, because a pull refreshes only from there.
        top(feed);
        pull(feed.findViewById(R.id.refreshLayout));
        see("the refreshed feed", feed, "封面人物");
        rowWith(list, "晨雾");
        // Two topInfo hits, one from the first load and one from the pull, so the header reloads
        // as well.
        assertEquals(2, server.hits("/index/topInfo"));
        top(feed);

        click(feed.findViewById(R.id.iv_type_one));
        // The first tile posts a click record to /common/buriedPoint/1 and then opens
        // OnlineExhibitionActivity; the test waits for exactly one hit.
        waitFor("the tile's click record", () -> server.hits("/common/buriedPoint/1") == 1);
        assertEquals(OnlineExhibitionActivity.class, nextStarted(main));
    }

    @Test
    public void followingARecommendedArtistNeedsALoginAndStays() {
        View feed = home(null, HomeChildrenRecommendFragment.class);
        see("the artists", feed, "陈溪");
        click(rowWith(feed.findViewById(R.id.recycler_commend), "陈溪").findViewById(R.id.tv_guanzhu));
        // As a guest the follow button starts LoginActivity instead of following.
        assertEquals(LoginActivity.class, nextStarted(main));

        // Restarts the app logged in as U1, which replaces main.
        View mine = home(U1, HomeChildrenRecommendFragment.class);
        see("the artists", mine, "陈溪");
        click(rowWith(mine.findViewById(R.id.recycler_commend), "陈溪").findViewById(R.id.tv_guanzhu));
        waitFor("the follow", () -> texts(rowWith(mine.findViewById(R.id.recycler_commend), "陈溪")).contains("已关注"));
        // The count line keeps its exact spacing, two spaces before the fans count, and shows 6
        // fans after the follow.
        assertTrue(texts(rowWith(mine.findViewById(R.id.recycler_commend), "陈溪")).contains("2原创  6粉丝"));
        assertTrue(((List<?>) user("u1").get("concerns")).contains("u3"));

        top(mine);
        pull(mine.findViewById(R.id.refreshLayout));
        // Three topInfo hits: one for each of the two app starts and one for this pull.
        waitFor("the refreshed header", () -> server.hits("/index/topInfo") == 3);
        // The row must still say followed after the header data reloads.
        waitFor("the kept follow", () -> texts(rowWith(mine.findViewById(R.id.recycler_commend), "陈溪")).contains("已关注"));
    }

    @Test
    public void followingFeedListsFollowedArticlesAndLoadsMore() {
        // Twelve articles by u1, whom U2 follows, make the followed list longer than one page.
        for (int i = 0; i < 12; i++) {
            server.rows("articles").add(article(200 + i, "u1", "习作" + i));
        }
        View feed = home(U2, HomeChildrenFollowFragment.class);
        // Switches main's home pager to the follow page at position 1.
        homeTab(1);
        see("the followed", feed, "全部作品", "山水之间");
        RecyclerView list = feed.findViewById(R.id.recycler);
        rowWith(list, "城市速写");
        rowWith(list, "习作0");
        // Scrolling to the last row triggers loading the next page; with the seeded and added rows
        // the adapter then holds 16 items.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 16);
        // Two getFollowInfo hits: the first page and the page loaded on scroll.
        assertEquals(2, server.hits("/index/getFollowInfo"));
    }

    @Test
    public void followingASuggestedArtistTurnsTheFeedToTheirWorks() {
        View feed = home(U1, HomeChildrenFollowFragment.class);
        homeTab(1);
        // For U1 the follow page shows suggested artists and the more-recommend link instead of
        // the 全部作品 header.
        see("the suggestions", feed, "陈溪", "更多推荐");
        assertFalse(texts(feed).contains("全部作品"));
        rowWith(feed.findViewById(R.id.recycler), "城市速写");
        top(feed);

        // The suggestions are a horizontal list inside a row of the outer recycler and share its
        // id, so inner finds them.
        click(rowWith(inner(feed.findViewById(R.id.recycler)), "陈溪").findViewById(R.id.tv_guanzhu));
        waitFor("the follow", () -> ((List<?>) user("u1").get("concerns")).contains("u3"));
        pull(feed.findViewById(R.id.refreshLayout));
        // After following u3 the pulled feed shows the nothing-published message until an article
        // by u3 exists.
        see("nothing published yet", feed, "关注的人还没有发布过作品");
        // The second getFollowInfo hit comes from the pull.
        assertEquals(2, server.hits("/index/getFollowInfo"));

        server.rows("articles").add(article(105, "u3", "晨雾"));
        pull(feed.findViewById(R.id.refreshLayout));
        see("the followed work", feed, "晨雾");
        // Only the followed author's work shows; 山水之间 is gone from the feed.
        assertFalse(texts(feed).contains("山水之间"));
    }

    @Test
    public void onlyRecommendedShowsWhatTheFollowedRecommended() {
        View feed = home(U2, HomeChildrenFollowFragment.class);
        homeTab(1);
        see("the feed", feed, "山水之间");
        View type = feed.findViewById(R.id.tv_type);
        click(type);
        // The type selector opens a PopupWindow, which the application shadow reports as the
        // latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        click(rowWith(popup.getContentView().findViewById(R.id.recycler), "仅看推荐"));
        // With the filter applied, 城市速写 appears and 山水之间 leaves, and the selector shows the chosen
        // label.
        waitFor("the recommended", () -> texts(feed).contains("城市速写") && !texts(feed).contains("山水之间"));
        assertEquals("仅看推荐", ((TextView) type).getText().toString());
    }

    @Test
    public void searchShowsHotWordsFindsWorksAndUsersAndKeepsHistory() {
        loggedInAs(U2);
        main = startMain();
        click(main.findViewById(R.id.iv_search));
        HomeSearchActivity search = open(main, HomeSearchActivity.class);
        View screen = search.getWindow().getDecorView();
        // Tab 1 is the works page, whose hot words are read before any search.
        tab(search, 1);
        see("the hot words", page(search, HomeSearchWorkFragment.class), "山水", "油画", "林画");

        search(search, "林");
        // The works matching 林 are listed and 城市速写 is not.
        see("the works", screen, "山水之间", "静物写生", "封面人物：林画");
        assertFalse(texts(screen).contains("城市速写"));

        search(search, "陈");
        // Tab 2 holds the user results for the latest search, 陈.
        tab(search, 2);
        View users = page(search, HomeSearchUserFragment.class);
        see("the user", users, "陈溪");
        click(rowWith(users.findViewById(R.id.recycler), "陈溪").findViewById(R.id.tv_guanzhu));
        waitFor("the follow", () -> ((List<?>) user("u2").get("concerns")).contains("u3"));

        // Clearing the field brings back the all page, whose history must hold both searched
        // words.
        click(search.findViewById(R.id.iv_del_et));
        View all = page(search, HomeSearchAllFragment.class);
        assertEquals(View.VISIBLE, all.findViewById(R.id.rl_his).getVisibility());
        assertTrue(texts(all.findViewById(R.id.flow_layout)).containsAll(List.of("林", "陈")));
    }

    @Test
    public void searchingAWordThatMatchesNothingSaysSo() {
        main = startMain();
        click(main.findViewById(R.id.iv_search));
        HomeSearchActivity search = open(main, HomeSearchActivity.class);
        View screen = search.getWindow().getDecorView();
        search(search, "雕塑");
        see("the empty result", screen, "没有符合条件的结果");
        // The unmatched word is still recorded: its hotWords row has count 1; num gives -1 if the
        // count is not a number.
        assertEquals(1, num(hotWord("雕塑").get("count")));
    }

    @Test
    public void searchMatchingMoreThanThreeWorksListsThemWithAMoreLink() {
        // A fourth matching work by u1 makes more than three results, which adds the more link
        // below the three shown.
        server.rows("articles").add(article(105, "u1", "晨雾"));
        main = startMain();
        click(main.findViewById(R.id.iv_search));
        HomeSearchActivity search = open(main, HomeSearchActivity.class);
        search(search, "林");
        View all = page(search, HomeSearchAllFragment.class);
        see("the first works and the more link", all, "山水之间", "静物写生", "封面人物：林画", "查看更多作品");
        click(all.findViewById(R.id.tv_work_more));
        View works = page(search, HomeSearchWorkFragment.class);
        see("the works tab", works, "山水之间");
        // The works tab also lists the fourth work, 晨雾.
        rowWith(works.findViewById(R.id.recycler), "晨雾");
    }

    @Test
    public void articleShowsItsContentAndTakesACommentAReplyAndALike() {
        ArticleDetailsActivity art = article(U2, "山水之间");
        View screen = art.getWindow().getDecorView();
        // The count label reads "2 条评论" with one space before any comment is added.
        see("the article", screen, "山水之间", "四季山水，一卷写尽。", "春山", "林画", "已关注", "笔墨很有味道", "谢谢喜欢",
                "2 条评论");

        send(art, "好作品");
        waitFor("the comment", () -> "评论成功".equals(toast()));
        // After the comment the label changes to "3  条评论" with two spaces, and the footer count
        // shows 3.
        see("the new comment", screen, "好作品", "3  条评论");
        assertEquals("3", text(art, R.id.tv_detail_mes));
        // The server's commentNum for article 101 goes from 2 to 3.
        assertEquals(3, num(row("articles", "artId", "101").get("commentNum")));

        // Tapping a comment makes the next send a reply to it.
        click(rowWith(comments(art), "笔墨很有味道"));
        send(art, "同感");
        waitFor("the reply", () -> texts(rowWith(comments(art), "笔墨很有味道")).contains("同感"));
        // The reply is stored with parentId c1, the id of the tapped comment.
        assertEquals("c1", row("comments", "content", "同感").get("parentId"));

        View first = rowWith(comments(art), "笔墨很有味道");
        assertEquals("1", text(first, R.id.tv_like_num));
        click(first.findViewById(R.id.iv_like_status));
        // The like count goes from 1 to 2, and the comment's agrees list gains u2.
        waitFor("the like", () -> "2".equals(text(rowWith(comments(art), "笔墨很有味道"), R.id.tv_like_num)));
        assertTrue(((List<?>) row("comments", "commentId", "c1").get("agrees")).contains("u2"));
    }

    @Test
    public void favouriteRecommendUnfollowAndShareAnArticle() {
        ArticleDetailsActivity art = article(U2, "静物写生");
        View screen = art.getWindow().getDecorView();
        see("the article", screen, "静物写生", "已关注");

        // The first tap favourites; a second tap asks for confirmation before undoing it.
        click(art.findViewById(R.id.iv_collect));
        waitFor("the favourite", () -> "收藏成功".equals(toast()));
        assertEquals("1", text(art, R.id.tv_detail_coll));
        click(art.findViewById(R.id.iv_collect));
        confirm("确定不再收藏此篇文章吗？");
        waitFor("the favourite undone", () -> "取消收藏成功".equals(toast()));
        // The screen shows 1 after the favourite, and after the undo the server's collectNum for
        // 102 is back to 0.
        assertEquals(0, num(row("articles", "artId", "102").get("collectNum")));

        click(art.findViewById(R.id.iv_hot));
        waitFor("the recommend", () -> "推荐成功".equals(toast()));
        assertEquals("1", text(art, R.id.tv_detail_hot));
        // The recommenders list is exactly u2, so the recommend was stored once.
        assertEquals(List.of("u2"), row("articles", "artId", "102").get("recommenders"));

        click(art.findViewById(R.id.tv_guanzhu));
        // The unfollow confirmation names the author 林画; afterwards u2's concerns no longer hold
        // u1.
        confirm("确定不再关注林画吗？");
        waitFor("the unfollow", () -> "关注".equals(text(art, R.id.tv_guanzhu)));
        assertFalse(((List<?>) user("u2").get("concerns")).contains("u1"));

        click(art.findViewById(R.id.iv_more_orShare));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // For U2 the share sheet hides the delete entry; U1 later deletes this same article.
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_del_wenzhang).getVisibility());
        click(sheet.findViewById(R.id.tv_share_weixin_friend));
        waitFor("the share", () -> "分享成功".equals(toast()));
    }

    @Test
    public void authorsDeleteTheirCommentAndTheirArticle() {
        ArticleDetailsActivity other = article(U1, "城市速写");
        // U1 deletes the comment 线条利落 on 城市速写, artId 103, through the row's menu; the count goes
        // from 1 to 0.
        see("the comment", other.getWindow().getDecorView(), "线条利落", "1 条评论");
        click(rowWith(comments(other), "线条利落").findViewById(R.id.iv_menu));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_comment));
        waitFor("the deleted comment", () -> "删除成功".equals(toast()));
        assertFalse(texts(other.getWindow().getDecorView()).contains("线条利落"));
        assertEquals(0, num(row("articles", "artId", "103").get("commentNum")));

        // A new start gives a new main, which the open call below uses.
        View feed = home(U1, HomeChildrenRecommendFragment.class);
        see("the feed", feed, "封面人物");
        click(rowWith(feed.findViewById(R.id.recycler), "静物写生"));
        ArticleDetailsActivity own = open(main, ArticleDetailsActivity.class);
        see("the article", own.getWindow().getDecorView(), "静物写生");
        click(own.findViewById(R.id.iv_more_orShare));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_wenzhang));
        confirm("确定删除这篇文章吗？");
        // The screen finishing marks the delete as done; then the server row for 102 is gone and
        // the feed drops the row.
        waitFor("the deleted article", own::isFinishing);
        assertNull(find("articles", "artId", "102"));
        waitFor("the feed without it", () -> !texts(feed).contains("静物写生"));
    }

    @Test
    public void withoutALoginActionsOpenLoginAndAnEmptyCommentIsRefused() {
        ArticleDetailsActivity guest = article(null, "山水之间");
        // As a guest the comment box shows its login prompt and the favourite tap starts
        // LoginActivity.
        see("the article", guest.getWindow().getDecorView(), "山水之间", "登录后参与评论");
        click(guest.findViewById(R.id.iv_collect));
        assertEquals(LoginActivity.class, nextStarted(guest));

        ArticleDetailsActivity art = article(U2, "山水之间");
        see("the article", art.getWindow().getDecorView(), "笔墨很有味道");
        // A comment of spaces only is refused with a toast, and the server still counts 2 comments
        // for article 101.
        send(art, "   ");
        waitFor("the refusal", () -> "请输入评论内容".equals(toast()));
        assertEquals(2, comments("101"));
    }

    @Test
    public void picturesFullScreenShowTheWorkAndTheAuthorDeletesIt() {
        ArticleDetailsActivity art = article(U1, "静物写生");
        see("the article", art.getWindow().getDecorView(), "静物写生");
        RecyclerView pictures = art.findViewById(R.id.recycler_type);
        // Waits for at least two pictures and taps the second, so the preview opens at 2/2.
        waitFor("the pictures", () -> pictures.getChildCount() > 1);
        click(pictures.getChildAt(1));
        ArticleDetialPreViewActivity full = open(main, ArticleDetialPreViewActivity.class);
        View screen = full.getWindow().getDecorView();
        see("the work", screen, "2/2", "瓶花", "布面油画", "作品类型：绘画 油画");
        // The preview pager holds both pictures.
        assertEquals(2, ((HackyViewPager) full.findViewById(R.id.photo_vp)).getAdapter().getCount());

        click(full.findViewById(R.id.iv_confirm));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tv_share_paste));
        ClipboardManager clip = (ClipboardManager) full.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts SHARE_URL plus #/detailShare?artId=102 on the clipboard.
        assertEquals(HttpApi.SHARE_URL + "#/detailShare?artId=102", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The author can also delete from the preview; the screen finishes and row 102 is gone.
        click(full.findViewById(R.id.iv_confirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_wenzhang));
        confirm("确定删除这篇文章吗？");
        waitFor("the deleted work", full::isFinishing);
        assertNull(find("articles", "artId", "102"));
    }

    @Test
    public void featuredArtistPageShowsTheStoryAndCardAndTakesComments() {
        View feed = home(U2, HomeChildrenRecommendFragment.class);
        see("the cover", feed, "封面人物");
        click(feed.findViewById(R.id.iv_coverPic));
        CoverPersonDetailsActivity cover = open(main, CoverPersonDetailsActivity.class);
        View screen = cover.getWindow().getDecorView();
        see("the artist", screen, "封面人物：林画", "已关注");
        // The card's work count loads on its own, so the test waits for 原创 to appear in it.
        waitFor("the card", () -> text(cover, R.id.tv_card_job_name_num).contains("原创"));
        assertEquals("林画", text(cover, R.id.tv_card_nickName));
        // The story is loaded with loadDataWithBaseURL, whose data the WebView shadow keeps.
        String story = shadowOf((WebView) cover.findViewById(R.id.cover_wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(story, story.contains("林画，三十年只画山水。"));

        ((EditText) cover.findViewById(R.id.et_content)).setText("期待新作");
        click(cover.findViewById(R.id.iv_send));
        waitFor("the comment", () -> "评论成功".equals(toast()));
        // The comment is stored against resource 104.
        assertEquals("104", String.valueOf(row("comments", "content", "期待新作").get("resourceId")));
        click(cover.findViewById(R.id.iv_collect));
        waitFor("the favourite", () -> "收藏成功".equals(toast()));

        click(cover.findViewById(R.id.tv_card_person));
        Intent home = shadowOf(cover).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        // The card opens UserHomePageActivity for the cover artist, u1.
        assertEquals("u1", home.getStringExtra("userId"));
    }

    @Test
    public void themePageListsArtistsVideosAndInterviews() {
        View feed = home(U1, HomeChildrenRecommendFragment.class);
        see("the banners", feed, "水墨专题");
        click(feed.findViewById(R.id.iv_special_two));
        HomeBannerFeatureActivity theme = open(main, HomeBannerFeatureActivity.class);
        View screen = theme.getWindow().getDecorView();
        see("the theme", screen, "水墨专题", "水墨联展", "封面人物", "推荐艺术家", "陈溪", "话题视频");

        click(theme.findViewById(R.id.tv_tuijian_more));
        // The artists screen is opened from the theme screen, not from main.
        HomeBannerRecommendMoreActivity artists = open(theme, HomeBannerRecommendMoreActivity.class);
        see("the artists", artists.getWindow().getDecorView(), "林画", "陈溪");
        click(rowWith(artists.findViewById(R.id.recycler), "陈溪").findViewById(R.id.tv_guanzhu));
        waitFor("the follow", () -> ((List<?>) user("u1").get("concerns")).contains("u3"));

        click(theme.findViewById(R.id.tv_people_more));
        HomeInterviewVideActivity people = open(theme, HomeInterviewVideActivity.class);
        see("the interviews", people.getWindow().getDecorView(), "林画：山水人生", "陈溪：色彩的温度");
        click(rowWith(people.findViewById(R.id.recycler), "陈溪：色彩的温度"));
        Intent profile = shadowOf(people).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("u3", profile.getStringExtra("userId"));
        click(rowWith(people.findViewById(R.id.recycler), "林画：山水人生"));
        String url = shadowOf(people).getNextStartedActivity().getStringExtra("url");
        // An interview row opens a detail URL that ends with artId 104.
        assertTrue(url, url.startsWith(HttpApi.detail) && url.endsWith("&artId=104"));

        // The theme screen's own recycler holds the topic videos.
        RecyclerView videos = theme.findViewById(R.id.recycler);
        rowWith(videos, "水墨入门：基础笔法");
        rowWith(videos, "墨色层次：浓淡干湿");
    }

    @Test
    public void artProjectsListOpenCallsAndFinishedOnes() {
        View feed = home(null, HomeChildrenRecommendFragment.class);
        see("the header", feed, "山水之间");
        click(feed.findViewById(R.id.iv_type_three));
        ArtProjectActivity projects = open(main, ArtProjectActivity.class);
        // The tile passes artNum 3; with three projects the tab layout rl_have stays hidden.
        assertEquals(3, projects.getIntent().getIntExtra("artNum", 0));
        View screen = projects.getWindow().getDecorView();
        see("the projects", screen, "征集中", "青年艺术家驻留计划", "水彩小品征稿", "征集完成", "城市雕塑征集");
        assertEquals(View.GONE, projects.findViewById(R.id.rl_have).getVisibility());
        click(rowWith(projects.findViewById(R.id.recycler_past), "城市雕塑征集"));
        String url = shadowOf(projects).getNextStartedActivity().getStringExtra("url");
        // The finished project's row opens the activity URL with id 2.
        assertTrue(url, url.startsWith(HttpApi.activity + "&id=2&token="));
    }

    @Test
    public void withMoreThanFourProjectsTheyComeInTabs() {
        // Adds three copies of the first project row with ids 10, 11 and 12 and new titles, so
        // there are more than four projects and the screen uses tabs.
        for (int i = 0; i < 3; i++) {
            Map<String, Object> p = new LinkedHashMap<>(server.rows("artProjects").get(0));
            p.put("activityId", 10 + i);
            p.put("title", "新征集" + i);
            server.rows("artProjects").add(p);
        }
        View feed = home(null, HomeChildrenRecommendFragment.class);
        see("the header", feed, "山水之间");
        click(feed.findViewById(R.id.iv_type_three));
        ArtProjectActivity projects = open(main, ArtProjectActivity.class);
        assertEquals(View.VISIBLE, projects.findViewById(R.id.rl_have).getVisibility());
        // Page 0 of the pager holds the open calls.
        View open = page(projects, 0);
        see("the open calls", open, "青年艺术家驻留计划");
        RecyclerView calls = open.findViewById(R.id.recycler);
        rowWith(calls, "新征集2");
        calls.scrollToPosition(0);
        // After scrolling back to the top, rowWith must fail to find the finished project on this
        // tab.
        assertThrows(AssertionError.class, () -> rowWith(calls, "城市雕塑征集"));
    }

    @Test
    public void allWorksFilterByCertificateAndType() {
        View feed = home(U1, HomeChildrenRecommendFragment.class);
        see("the header", feed, "山水之间");
        click(feed.findViewById(R.id.iv_type_four));
        WorkShowActivity works = open(main, WorkShowActivity.class);
        RecyclerView list = works.findViewById(R.id.recycler);
        // All works in list order: 秋山图, 晨光, 石语.
        waitFor("all works", () -> workNames(list).equals(List.of("秋山图", "晨光", "石语")));
        // The fourth tile posts its click record to /common/buriedPoint/4.
        assertTrue(server.hits("/common/buriedPoint/4") == 1);

        // The certificate checkbox drops 晨光 from the list.
        click(works.findViewById(R.id.cb_select));
        waitFor("the certified works", () -> workNames(list).equals(List.of("秋山图", "石语")));
        click(works.findViewById(R.id.tv_type));
        // Finishing the type picker without turning a wheel chooses 绘画国画, which leaves only 秋山图.
        click(works.findViewById(R.id.tv_finish));
        waitFor("the certified paintings", () -> workNames(list).equals(List.of("秋山图")));
        assertEquals("绘画国画", text(works, R.id.tv_type));
    }

    @Test
    public void addingAWorkChecksTheLoginTheRoleAndTheIdCard() {
        // addWork answers the screen the + tap starts: LoginActivity for a guest, ID verification
        // for U2.
        assertEquals(LoginActivity.class, addWork(null));
        assertEquals(ProjectAuthPeopleActivity.class, addWork(U2));
        // With idCardNumberFlag false, U1 gets a dialog asking for the ID card, and confirming it
        // starts ProjectAuthPeopleActivity.
        user("u1").put("idCardNumberFlag", false);
        WorkShowActivity works = workShow(U1);
        click(works.findViewById(R.id.rl_right));
        waitFor("the ID card prompt", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去完善"));
        confirm("因用户协议调整，需上传身份证号才可进行发布原创作品");
        assertEquals(ProjectAuthPeopleActivity.class, nextStarted(works));
        user("u1").put("idCardNumberFlag", true);
        assertEquals(CopyrightApplyActivity.class, addWork(U1));
    }

    @Test
    public void copyrightApplicationUploadsThePicturesAndAddsTheWork() throws Exception {
        CopyrightApplyActivity apply = copyrightApply();
        click(apply.findViewById(R.id.iv_add_image));
        clickText(ShadowDialog.getLatestDialog(), "从相册选取");
        pickPictures(apply, 1);
        // After one cover picture is picked, the detail section becomes visible.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.works_detail).getVisibility());
        ((EditText) apply.findViewById(R.id.et_zuo_name)).setText("溪山行旅");
        ((EditText) apply.findViewById(R.id.et_zuo_desc)).setText("纸本水墨");
        click(apply.findViewById(R.id.tv_chose_type));
        click(apply.findViewById(R.id.tv_finish));
        assertEquals("绘画国画", text(apply, R.id.tv_chose_type));
        pickerRested();
        click(apply.findViewById(R.id.iv_add_detail_pic));
        // Two detail pictures are added to the one cover picture.
        pickPictures(apply, 2);

        click(apply.findViewById(R.id.tv_apply));
        waitFor("the application", () -> "申请版权成功,请等待审核通过".equals(toast()));
        assertTrue(apply.isFinishing());
        // The new work is the first showWorks row; for the chosen 绘画国画 type it stores typeTwoCode
        // 11, with certStatus 1.
        Map<String, Object> work = server.rows("showWorks").get(0);
        assertEquals("溪山行旅", work.get("name"));
        assertEquals(1, num(work.get("certStatus")));
        assertEquals(11, num(work.get("typeTwoCode")));
        List<?> files = (List<?>) work.get("files");
        // One cover and two detail pictures make 3 files, each uploaded under the server's /files/
        // path.
        assertEquals(3, files.size());
        for (Object f : files) {
            assertTrue(String.valueOf(f), String.valueOf(f).startsWith(server.base() + "/files/"));
        }
    }

    @Test
    public void theFormAsksForANameAndTheWholeSize() throws Exception {
        CopyrightApplyActivity apply = copyrightApply();
        click(apply.findViewById(R.id.iv_add_image));
        clickText(ShadowDialog.getLatestDialog(), "从相册选取");
        pickPictures(apply, 1);
        click(apply.findViewById(R.id.tv_apply));
        // Submitting without a name stops at the name toast.
        assertEquals("请输入作品名", toast());

        ((EditText) apply.findViewById(R.id.et_zuo_name)).setText("石语");
        click(apply.findViewById(R.id.tv_chose_type));
        // The second wheel choice gives 雕塑石雕, which shows the height field.
        pickWheels(apply, 1);
        assertEquals("雕塑石雕", text(apply, R.id.tv_chose_type));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.et_height).getVisibility());
        ((EditText) apply.findViewById(R.id.et_chang)).setText("30");
        ((EditText) apply.findViewById(R.id.et_kuan)).setText("30");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        click(apply.findViewById(R.id.tv_apply));
        // Only length and width are filled, so the size check fails and showWorks still holds its
        // 3 rows.
        assertEquals("请输入完整的作品尺寸", toast());
        assertEquals(3, server.rows("showWorks").size());
    }

    @Test
    public void h5PageLoadsFromTheH5SettingAndAnswersThePage() throws Exception {
        View feed = home(U2, HomeChildrenRecommendFragment.class);
        see("the banners", feed, "春季展");
        click(feed.findViewById(R.id.iv_special));
        HomeToH5EverActivity page = open(main, HomeToH5EverActivity.class);
        String url = page.getIntent().getStringExtra("url");
        // The banner URL starts at the server's /h5/ base with the activity id 101 and a token.
        assertTrue(url, url.startsWith(server.base() + "/h5/#/activity/det?app=true&flag=1&id=101&token="));
        WebView web = first(page.findViewById(R.id.container), WebView.class);
        // The page's WebView loaded exactly the URL passed in the intent.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Fetches the URL from the fake server and checks that the page it serves refers to /h5/.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("/h5/"));
        }

        // The page registers its bridge under the name android.
        AndroidAndJsHomeInterface bridge = (AndroidAndJsHomeInterface) shadowOf(web).getJavascriptInterface("android");
        bridge.share("{\"title\":\"春季展\",\"thumbnail\":\"\",\"url\":\"/activity/det?id=101\",\"des\":\"春季写生\","
                + "\"userId\":\"u1\",\"artId\":\"101\",\"flag\":\"0\"}");
        // idle lets the share sheet the bridge call opens appear before it is read.
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_weixin_comment));
        waitFor("the share", () -> "分享成功".equals(toast()));
        // The bridge's login call starts LoginActivity once the looper has run.
        bridge.gotoLogin();
        idle();
        assertEquals(LoginActivity.class, nextStarted(page));
    }

    // ---- helpers

    /** Opens the article with the title from the recommend feed (its header card or its list row). */
    private ArticleDetailsActivity article(String phone, String title) {
        // Starts the app for the phone, which replaces main, and waits for the header to load.
        View feed = home(phone, HomeChildrenRecommendFragment.class);
        see("the feed", feed, "封面人物");
        View card = feed.findViewById(R.id.rl_one);
        // The header card holds one article; any other title is looked up in the list's rows.
        if (texts(card).contains(title)) {
            click(card);
        } else {
            click(rowWith(feed.findViewById(R.id.recycler), title));
        }
        return open(main, ArticleDetailsActivity.class);
    }

    /** The article's comment list (in the footer under its content). */
    private static RecyclerView comments(Activity art) {
        // Searching from the count label's parent keeps the lookup to the footer that holds the
        // comment list.
        View bottom = (View) art.findViewById(R.id.tv_comment_num).getParent();
        return bottom.findViewById(R.id.recycler);
    }

    private static void send(Activity art, String text) {
        ((EditText) art.findViewById(R.id.et_content)).setText(text);
        click(art.findViewById(R.id.iv_send));
    }

    /** Answers the shown confirmation dialog with the title by its positive button. */
    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if no dialog is shown or if its texts lack the title, listing the texts it found.
        assertNotNull("no dialog", dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).toString(),
                texts(dialog.getWindow().getDecorView()).contains(title));
        click(dialog.findViewById(R.id.positive));
    }

    private WorkShowActivity workShow(String phone) {
        View feed = home(phone, HomeChildrenRecommendFragment.class);
        see("the header", feed, "山水之间");
        click(feed.findViewById(R.id.iv_type_four));
        return open(main, WorkShowActivity.class);
    }

    /** Taps "+" on all works and answers the screen it leads to. */
    private Class<?> addWork(String phone) {
        WorkShowActivity works = workShow(phone);
        click(works.findViewById(R.id.rl_right));
        // Waits until the user info request has been made and an activity has been queued, then
        // answers that activity's class.
        waitFor("the checks", () -> server.hits("/user/userInfoByToken") > 0 && shadowOf(works).peekNextStartedActivity() != null);
        return nextStarted(works);
    }

    private CopyrightApplyActivity copyrightApply() {
        WorkShowActivity works = workShow(U1);
        click(works.findViewById(R.id.rl_right));
        // Needs a user who passes the checks; the queued activity is then opened as the form.
        waitFor("the checks", () -> shadowOf(works).peekNextStartedActivity() != null);
        return open(works, CopyrightApplyActivity.class);
    }

    private static List<String> workNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object w : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each adapter item must be a ShowWorkListModel work bean, or the cast fails.
            names.add(((ShowWorkListModel.DataBeanX.DataBean) w).getName());
        }
        return names;
    }

    /** The view of the pager's page at the position. */
    private static View page(Activity screen, int position) {
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.viewpager);
        androidx.fragment.app.FragmentPagerAdapter adapter = (androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter();
        // Asks the pager's adapter for the fragment at the position and takes its view, so that
        // page must already be created.
        return adapter.getItem(position).getView();
    }

    /** How many comments the article with the id has (replies included). */
    private int comments(String artId) {
        int n = 0;
        for (Map<String, Object> c : server.rows("comments")) {
            // Counts rows whose resourceId matches and whose type is "0"; rows of other types are
            // not counted.
            n += artId.equals(String.valueOf(c.get("resourceId"))) && "0".equals(String.valueOf(c.get("type"))) ? 1 : 0;
        }
        return n;
    }

    private Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> r : server.rows(table)) {
            // Compares the raw text and the int form, so a key stored as the number 102 matches
            // "102"; a key that is not a number becomes "-1".
            if (value.equals(String.valueOf(r.get(key))) || value.equals(String.valueOf(num(r.get(key))))) {
                return r;
            }
        }
        return null;
    }

    /** Starts the app (logged in when a phone is given) and answers the view of the home page of the type. */
    private View home(String phone, Class<? extends Fragment> page) {
        if (phone != null) {
            loggedInAs(phone);
        }
        main = startMain();
        return homePage(main, page);
    }

    private void homeTab(int position) {
        tab(main, position);
    }


    /** A finger drags the page's list back to its top (a pull there refreshes it). */
    private static void top(View page) {
        ((RecyclerView) page.findViewById(R.id.recycler)).scrollToPosition(0);
        // idle runs the layout queued by the scroll before the next pull or tap.
        idle();
    }

    /** The titles of the recommend feed's list rows. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object a : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each adapter item must be a recommend-feed bean, whose title is collected in list
            // order.
            titles.add(((HomeChildrenRecommendModel.DataBeanX.DataBean) a).getTitle());
        }
        return titles;
    }

    /** The list with the same id inside a list's rows (a header's horizontal list). */
    private static RecyclerView inner(ViewGroup outer) {
        // Looks below the outer list for a RecyclerView that has the outer list's own id.
        return inner(outer, outer.getId());
    }

    private static RecyclerView inner(ViewGroup group, int id) {
        // Searches depth-first through the children; the group itself is never matched, and the
        // first match in child order wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof RecyclerView && v.getId() == id) {
                return (RecyclerView) v;
            }
            if (v instanceof ViewGroup) {
                RecyclerView found = inner((ViewGroup) v, id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no nested list has the id.
        return null;
    }

    /**
     * Builds an article row for the server, with zero comment and view counts and the title
     * repeated as its HTML body.
     */
    private static Map<String, Object> article(int artId, String uid, String title) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("artId", artId);
        a.put("userId", uid);
        a.put("coverPic", "");
        a.put("title", title);
        a.put("identityType", "1");
        // The author's nickname is 陈溪 for u3 and 林画 for any other user id.
        a.put("nickName", "u3".equals(uid) ? "陈溪" : "林画");
        a.put("jobName", "画家");
        a.put("commentNum", 0);
        a.put("viewNum", 0);
        a.put("createTime", 1700400000);
        a.put("showType", 2);
        a.put("data", "<p>" + title + "</p>");
        return a;
    }

    private Map<String, Object> hotWord(String word) {
        return row("hotWords", "word", word);
    }

    private Map<String, Object> row(String table, String key, String value) {
        Map<String, Object> r = find(table, key, value);
        // A missing row fails the test with the value and table named, rather than returning null
        // as find does.
        if (r == null) {
            throw new AssertionError("no " + value + " in " + table);
        }
        return r;
    }

    private static int num(Object v) {
        // Anything not a Number, null included, becomes -1, which no count assertion here expects.
        return v instanceof Number ? ((Number) v).intValue() : -1;
    }
}
