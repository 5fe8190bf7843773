/*
 * Drives the app under Robolectric from the recommend page's header into the activities and news
 * pager, the online exhibitions and the recommended artists, and checks what each lists and which
 * page a row opens. Each test starts with fromHeader, which may log in, starts MainActivity, waits
 * for the header's data and taps one header view. The inherited helpers then read texts, tap rows
 * and take the next started activity. The follow tests read the server's user rows afterwards to
 * confirm the follow was stored.
 */
package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.view.View;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uifind.activity.ActivityMoreActivity;
import com.example.lenovo.weart.uifind.activity.OnlineExhibitionActivity;
import com.example.lenovo.weart.uifind.activity.RecommendMoreActivity;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uihome.fragments.ArtActivityFragment;
import com.example.lenovo.weart.uihome.fragments.HomeChildrenRecommendFragment;
import com.example.lenovo.weart.uihome.fragments.HotExhibitionFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activities and exhibition news, online exhibitions and recommended artists, from the home header. */
public class FindJobsTest extends AppTestBase {
    /**
     * Set on each fromHeader call and used right away by open to find the screen the header tap
     * started.
     */
    private MainActivity main;

    @Test
    public void activitiesAndExhibitionNewsListAndOpenTheirPages() {
        // A null phone leaves the app logged out, so the activity URL below ends in an empty
        // token.
        ActivityMoreActivity more = fromHeader(null, R.id.iv_type_two, ActivityMoreActivity.class);
        View activities = page(more, ArtActivityFragment.class);
        see("the activities", activities, "春日写生活动", "版画工作坊");
        click(rowWith(activities.findViewById(R.id.recycler), "版画工作坊"));
        String url = next(more, HomeToH5EverActivity.class).getStringExtra("url");
        // The tapped row's id, 12, follows HttpApi.activity, then a token parameter; startsWith
        // leaves the token's value unchecked.
        assertTrue(url, url.startsWith(HttpApi.activity + "&id=12&token="));

        // Switches the pager to its second page, which holds HotExhibitionFragment, before that
        // page's view is read.
        tab(more, 1);
        View news = page(more, HotExhibitionFragment.class);
        see("the exhibition news", news, "故宫书画大展开幕", "青年油画双年展");
        click(rowWith(news.findViewById(R.id.recycler), "青年油画双年展"));
        url = next(more, HomeToH5EverActivity.class).getStringExtra("url");
        // News rows build their URL from HttpApi.sprdListDetial and the row's id, 22; anything
        // after the id is not checked.
        assertTrue(url, url.startsWith(HttpApi.sprdListDetial + "&id=22"));
    }

    @Test
    public void onlineExhibitionsSearchByTitleAndOpenTheExhibition() {
        // Logged in with the second phone, so the exhibition URL carries a real token, which the
        // last assertion checks.
        OnlineExhibitionActivity list = fromHeader("13800000002", R.id.iv_type_one, OnlineExhibitionActivity.class);
        View screen = list.getWindow().getDecorView();
        see("the exhibitions", screen, "水墨新境线上展", "油画之夜");

        search(list, "油画");
        // The search result arrives later, so the test waits until the non-matching exhibition has
        // left the screen.
        waitFor("the search", () -> !texts(screen).contains("水墨新境线上展"));
        click(rowWith(list.findViewById(R.id.recycler), "油画之夜"));
        String url = next(list, HomeToH5EverActivity.class).getStringExtra("url");
        // flag=1 and exhId=32 come from the tapped exhibition, followed by the token of the
        // logged-in user.
        assertTrue(url, url.startsWith(HttpApi.H5_URL + "#/introduction/index?flag=1&exhId=32&token="));
        // The URL must not end right after token=, so the token value is not empty.
        assertFalse(url.endsWith("token="));
    }

    @Test
    public void recommendedArtistsFollowWithALogin() {
        // Logged in as the first phone, which the server knows as u1; for this user the list shows
        // 陈溪 but not 林画.
        RecommendMoreActivity more = fromHeader("13800000001", R.id.tv_recommend_more, RecommendMoreActivity.class);
        View screen = more.getWindow().getDecorView();
        see("the artists", screen, "陈溪");
        assertFalse(texts(screen).contains("林画"));
        click(rowWith(more.findViewById(R.id.recycler), "陈溪").findViewById(R.id.tv_guanzhu));
        waitFor("the follow", () -> texts(rowWith(more.findViewById(R.id.recycler), "陈溪")).contains("已关注"));
        // The follow is checked on the server: u1's concerns gain u3 and u3's fansNum ends at 6.
        assertTrue(((List<?>) user("u1").get("concerns")).contains("u3"));
        assertEquals(6, ((Number) user("u3").get("fansNum")).intValue());
    }

    @Test
    public void withoutALoginFollowingOpensTheLogin() {
        RecommendMoreActivity more = fromHeader(null, R.id.tv_recommend_more, RecommendMoreActivity.class);
        View screen = more.getWindow().getDecorView();
        see("the artists", screen, "林画", "陈溪");
        click(rowWith(more.findViewById(R.id.recycler), "陈溪").findViewById(R.id.tv_guanzhu));
        // For a guest the follow tap starts LoginActivity, taken from the shadow's queue of
        // started activities.
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    /** Starts the app, taps the view of the recommend page's header and opens the screen it starts. */
    private <T extends Activity> T fromHeader(String phone, int view, Class<T> screen) {
        // A null phone skips the login.
        if (phone != null) {
            loggedInAs(phone);
        }
        main = startMain();
        View home = homePage(main, HomeChildrenRecommendFragment.class);
        // Waits for both the target view and the header text 山水之间, so the header data has loaded
        // and not just the layout.
        waitFor("the header", () -> home.findViewById(view) != null && texts(home).contains("山水之间"));
        click(home.findViewById(view));
        // open hands back the activity that the tap started from main, typed as the requested
        // screen class.
        return open(main, screen);
    }
}
