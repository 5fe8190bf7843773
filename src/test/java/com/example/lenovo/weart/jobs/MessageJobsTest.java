/*
 * Robolectric tests that drive the messages tab of MainActivity and the screens it opens: chats,
 * new followers, recommend and comment notices, and system notices. Each test starts with messTab,
 * which logs in, stores the started MainActivity in main and returns the MessFragment's view.
 * Later steps open child screens with open(main, ...) or read the intents they start through
 * shadowOf. Results are checked in two places: in the UI, by reading rows of the R.id.recycler
 * list by adapter position, and in the server fixture's "users" rows through following. postAs
 * changes the server's data as another user, outside the app.
 */
package com.example.lenovo.weart.jobs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.circle.activity.CircleHomeSearchContentListActivity;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.tabfragments.MessFragment;
import com.example.lenovo.weart.uihome.activity.ArticleDetailsActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimes.activity.CommentsActivity;
import com.example.lenovo.weart.uimes.activity.MessageChatActivity;
import com.example.lenovo.weart.uimes.activity.NewAddFensiActivity;
import com.example.lenovo.weart.uimes.activity.NoticeActivity;
import com.example.lenovo.weart.uimes.activity.RecommendedActivity;
import com.example.lenovo.weart.uimine.activity.UserHomePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages tab, chats, new followers, recommend / comment notices and system notices. */
public class MessageJobsTest extends AppTestBase {
    /**
     * The tests treat U1 as user "u1" and U2 as "u2": U1 following back U2 is checked as
     * following("u1", "u2"), and U2's chat message targets "u1".
     */
    private static final String U1 = "13800000001";
    private static final String U2 = "13800000002";

    /**
     * Set by messTab and reused for tab clicks and open(main, ...), so each test calls messTab
     * before touching it.
     */
    private MainActivity main;

    @Test
    public void messagesTabListsChatsWithUnreadCountAndPullRefreshes() throws Exception {
        View tab = messTab(U1);
        // The header carries the unread count in parentheses, "消息(2)" for two unread, and row 0
        // must show the partner's name, the last message and a label; the lambda is rechecked
        // until both hold.
        waitFor("the chats and the unread count", () -> "消息(2)".equals(text(tab, R.id.tv_head))
                && rowTexts(tab, 0).containsAll(List.of("周墨", "你好", "粉丝")));

        // U2 sends to u1 straight to the server, so the app only learns of it through the refresh
        // that follows, which raises the unread count from 2 to 3.
        postAs(U2, "/im/send", "{\"targetUserId\":\"u1\",\"content\":\"今晚见\"}");
        pullToRefresh(tab.findViewById(R.id.swipe_layout));
        waitFor("the refreshed list", () -> rowTexts(tab, 0).contains("今晚见") && "消息(3)".equals(text(tab, R.id.tv_head)));
    }

    @Test
    public void chatShowsTheConversationAndSendsToItAndTheList() {
        View tab = messTab(U1);
        waitFor("the chat list", () -> texts(tab).contains("周墨"));
        // Tapping the first chat row is what starts MessageChatActivity; open then hands back that
        // started screen.
        click(row(tab, 0));
        MessageChatActivity chat = open(main, MessageChatActivity.class);
        View screen = chat.getWindow().getDecorView();
        waitFor("the conversation", () -> texts(screen).containsAll(List.of("周墨", "在吗", "你好")));

        ((EditText) chat.findViewById(R.id.et_content)).setText("周六画展见");
        click(chat.findViewById(R.id.iv_send));
        waitFor("the sent message", () -> texts(screen).contains("周六画展见"));
        // After a send the input box is expected to be emptied.
        assertEquals("", text(screen, R.id.et_content));

        // Leaving the tab and coming back reloads the list; the chat now counts as read, so the
        // header loses its "(n)" suffix.
        click(main.findViewById(R.id.ll_tab_home));
        click(main.findViewById(R.id.ll_tab_mess));
        waitFor("the list with the new last message, read",
                () -> rowTexts(tab, 0).contains("周六画展见") && "消息".equals(text(tab, R.id.tv_head)));
    }

    @Test
    public void emptyTextIsNotSentAndTheKeyboardSendKeySends() {
        View tab = messTab(U1);
        waitFor("the chat list", () -> texts(tab).contains("周墨"));
        click(row(tab, 0));
        MessageChatActivity chat = open(main, MessageChatActivity.class);
        View screen = chat.getWindow().getDecorView();
        waitFor("the conversation", () -> texts(screen).contains("在吗"));
        // An empty text must not be sent, whether by the send icon or by the keyboard action
        // below.
        click(chat.findViewById(R.id.iv_send));
        EditText input = chat.findViewById(R.id.et_content);
        // 4 is EditorInfo.IME_ACTION_SEND, the keyboard's send key.
        input.onEditorAction(4);
        idle();
        // idle runs the pending work first, so a request that either attempt had queued would
        // already be counted here.
        assertEquals(0, server.hits("/im/send"));

        input.setText("好的");
        input.onEditorAction(4);
        waitFor("the message sent by the keyboard", () -> texts(screen).contains("好的"));
    }

    @Test
    public void newFollowerIsFollowedBack() {
        View tab = messTab(U1);
        click(tab.findViewById(R.id.iv_fensi));
        NewAddFensiActivity fans = open(main, NewAddFensiActivity.class);
        View screen = fans.getWindow().getDecorView();
        waitFor("the new follower", () -> texts(screen).contains("周墨"));
        View fan = row(screen, 0);
        // Before any follow back, the row offers "关注" and shows the add icon.
        assertEquals("关注", text(fan, R.id.tv_guanzhu));
        assertEquals(View.VISIBLE, fan.findViewById(R.id.iv_is_add).getVisibility());

        click(fan.findViewById(R.id.tv_guanzhu));
        waitFor("following back", () -> "互相关注".equals(text(row(screen, 0), R.id.tv_guanzhu)));
        // The row's counts text is read again after the follow back, from the refreshed row.
        assertEquals("0原创  1粉丝", text(row(screen, 0), R.id.tv_creat));
        // The follow must reach the server too: u1's concerns list now holds "u2".
        assertTrue(following("u1", "u2"));
    }

    @Test
    public void unfollowingAsksFirstAndNoFollowersShowsTheEmptyText() throws Exception {
        // U1 follows u2 before the app starts, so the new-follower row begins in the mutual state.
        postAs(U1, "/user/concern", "{\"userId\":\"u2\"}");
        View tab = messTab(U1);
        click(tab.findViewById(R.id.iv_fensi));
        NewAddFensiActivity fans = open(main, NewAddFensiActivity.class);
        View screen = fans.getWindow().getDecorView();
        waitFor("the mutual follower", () -> "互相关注".equals(text(row(screen, 0), R.id.tv_guanzhu)));

        click(row(screen, 0).findViewById(R.id.tv_guanzhu));
        // Tapping the mutual button asks first; the latest dialog is the confirmation naming the
        // followed user.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定不再关注周墨吗？"));
        // The negative button cancels the unfollow, so the server still lists the follow.
        click(ask.findViewById(R.id.negtive));
        assertTrue(following("u1", "u2"));
        click(row(screen, 0).findViewById(R.id.tv_guanzhu));
        // A second tap and the positive button carry the unfollow out, and the row goes back to
        // "关注".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        waitFor("the unfollowed row", () -> "关注".equals(text(row(screen, 0), R.id.tv_guanzhu)));
        assertFalse(following("u1", "u2"));

        // U2 is then logged in on a fresh MainActivity; U2 has no new followers in this data, so
        // the list shows its empty text.
        fans.finish();
        View tab2 = messTab(U2);
        click(tab2.findViewById(R.id.iv_fensi));
        View empty = open(main, NewAddFensiActivity.class).getWindow().getDecorView();
        waitFor("the empty text", () -> texts(empty).contains("没有新的粉丝"));
    }

    @Test
    public void recommendNoticeOpensItsArticleAndItsUser() {
        View tab = messTab(U1);
        click(tab.findViewById(R.id.iv_tuijian));
        RecommendedActivity list = open(main, RecommendedActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor("the recommend notice", () -> texts(screen).containsAll(List.of("周墨", "推荐了你的作品", "山水之间")));
        // The content area opens the article (artId 101), while the name opens the recommender's
        // home page; getNextStartedActivity takes started intents one at a time, so the order of
        // clicks and reads must match.
        click(row(screen, 0).findViewById(R.id.rl_content));
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(101, article.getIntExtra("artId", 0));
        click(row(screen, 0).findViewById(R.id.tv_name));
        Intent user = shadowOf(list).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("u2", user.getStringExtra("userId"));
    }

    @Test
    public void commentNoticeOpensItsCirclePostOrArticle() {
        View tab = messTab(U1);
        click(tab.findViewById(R.id.iv_comment));
        CommentsActivity list = open(main, CommentsActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor("the comment notices", () -> texts(screen).contains("水墨圈的第一次写生"));
        // Row 0 is a reply notice and row 1 a mention; their content areas lead to a circle post
        // (resourceId 7) and an article (artId 101).
        assertTrue(rowTexts(screen, 0).containsAll(List.of("回复：", "画得真好")));
        assertTrue(rowTexts(screen, 1).contains("他提到了你："));

        click(row(screen, 0).findViewById(R.id.rl_content));
        Intent post = shadowOf(list).getNextStartedActivity();
        assertEquals(CircleHomeSearchContentListActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(7, post.getIntExtra("resourceId", 0));
        click(row(screen, 1).findViewById(R.id.rl_content));
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(101, article.getIntExtra("artId", 0));
    }

    @Test
    public void systemNoticesOpenTheArticleOrTheH5Page() {
        View tab = messTab(U1);
        click(tab.findViewById(R.id.iv_tongzhi));
        NoticeActivity list = open(main, NoticeActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor("the notices", () -> texts(screen).containsAll(List.of("作品上了首页", "春季写生活动")));
        click(row(screen, 0).findViewById(R.id.rl_content));
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(ArticleDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(101, article.getIntExtra("artId", 0));
        click(row(screen, 1).findViewById(R.id.rl_content));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeToH5EverActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The H5 address is built on HttpApi.det and ends with the notice's id parameter; the URL
        // is passed as the assertion message so a failure shows it.
        assertTrue(url, url.startsWith(HttpApi.det) && url.endsWith("&id=31"));
    }

    /** Starts the app logged in and shows the messages tab; answers the tab's root view. */
    private View messTab(String phone) {
        loggedInAs(phone);
        main = startMain();
        // The fragment exists only after its tab is tapped and the main looper has run, hence the
        // click and idle before the search.
        click(main.findViewById(R.id.ll_tab_mess));
        idle();
        // Finds the MessFragment among the attached fragments and answers its view; if none is
        // attached, the test fails with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no messages tab");
    }

    /** The shown row of the screen's list at the position, or null while there is none. */
    private static View row(View root, int position) {
        // findViewHolderForAdapterPosition answers null when that position is not laid out, for
        // example before the list's data has arrived, which is why callers poll inside waitFor.
        RecyclerView list = root.findViewById(R.id.recycler);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static List<String> rowTexts(View root, int position) {
        View row = row(root, position);
        // An absent row reads as an empty list, so conditions such as contains(...) stay false
        // instead of throwing while the list loads.
        return row == null ? List.of() : texts(row);
    }

    private boolean following(String uid, String other) {
        // Finds the user row by uid and checks its "concerns" list; an unknown uid counts as not
        // following.
        for (Map<String, Object> u : server.rows("users")) {
            if (uid.equals(u.get("uid"))) {
                return ((List<?>) u.get("concerns")).contains(other);
            }
        }
        return false;
    }

    /** Another user's app calls the stand-in. */
    private void postAs(String phone, String path, String json) throws Exception {
        // The request goes to server.base() + "/api" + path, and the "token" header from
        // server.tokenFor makes it act as the given phone's user rather than the logged-in one.
        HttpURLConnection http = (HttpURLConnection) new URL(server.base() + "/api" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("token", server.tokenFor(phone));
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Anything but HTTP 200 fails the test; reading and closing the body then ends the
        // exchange.
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }

    /** A finger dragging the list down far enough to refresh. */
    private static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // After the drag, 300 ms of main-looper time lets the spinner animation run to its end
        // before onAnimationEnd is forced.
        pull(swipe);
        // The spinner settles in an animation; the refresh starts at its end, which a device's drawn
        // frames report through View.onAnimationEnd and Robolectric's animation runner does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // onAnimationEnd is protected on View, hence the reflection; it is called on every child
        // that is not the list, which includes the spinner view.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (!(swipe.getChildAt(i) instanceof RecyclerView)) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(swipe.getChildAt(i));
            }
        }
    }
}
