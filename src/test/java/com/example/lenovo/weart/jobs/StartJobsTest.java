/*
 * Drives the app's main screen under Robolectric against the fake server from AppTestBase. It
 * checks the update dialog on start, the tab bar, the publish sheet and the prompt shown once the
 * login has expired. Each test first seeds server rows or a login, then calls startMain, clicks
 * views and waits on server hits, dialogs or toasts before asserting. The latest dialog is always
 * read through ShadowDialog, so a test that expects a new dialog compares it with the one before
 * or resets the shadow first. The expired-login cases post a TokenBean on the default EventBus and
 * check that the prompt's positive button starts LoginActivity.
 */
package com.example.lenovo.weart.jobs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;

import com.example.lenovo.weart.eventbean.TokenBean;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start, its tabs, the publish sheet and the login-expired answer. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void startShowsTabsHomeFeedAndOptionalUpdate() {
        MainActivity main = startMain();
        // The update dialog is waited for before the tabs and feed are checked, and it must show
        // the server's version name and stay cancelable with the seeded force value.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(texts(update.getWindow().getDecorView()).toString().contains("2.0.0"));
        assertTrue(Shadows.shadowOf(update).isCancelable());
        TextView home = main.findViewById(R.id.tv_tab_home);
        assertEquals(View.VISIBLE, home.getVisibility());
        waitFor("the recommend feed", () -> texts(main.getWindow().getDecorView()).contains("山水之间"));
        // Choosing to update starts the download, whose end is visible only as a toast.
        clickText(update, "立即更新");
        waitFor("the download", () -> "下载完成".equals(toast()));
    }

    @Test
    public void updateIsForcedForOneAndAbsentForZeroOrTheSameVersion() {
        // androidIsForce picks the outcome across three starts: 1 makes the dialog non-cancelable,
        // 0 shows none, and 2 with the name 1.0.0 (the same version, by the test's name) also
        // shows none.
        server.rows("versions").get(0).put("androidIsForce", 1);
        startMain();
        waitFor("the forced update dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertFalse(Shadows.shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        // Clearing the latest dialog lets the null checks below see only what the later starts
        // show.
        ShadowDialog.reset();
        server.rows("versions").get(0).put("androidIsForce", 0);
        startMain();
        // With no dialog to wait for, the wait counts version requests instead: each startMain
        // adds one hit, so this start is the second, and answered gates the null check until its
        // reply is handled.
        waitFor("the version answer", () -> server.hits("/index/versionInfo") == 2 && answered());
        assertNull(ShadowDialog.getLatestDialog());

        server.rows("versions").get(0).put("androidIsForce", 2);
        server.rows("versions").get(0).put("androidVerName", "1.0.0");
        startMain();
        waitFor("the version answer", () -> server.hits("/index/versionInfo") == 3 && answered());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwitchAndMessagesAndMineNeedALogin() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_tab_find));
        waitFor("the circles index", () -> server.hits("/index/cu") == 1);
        click(main.findViewById(R.id.ll_tab_mess));
        // Without a token, the message and mine tabs start LoginActivity instead of switching,
        // while the home tab starts nothing.
        assertEquals(LoginActivity.class, nextStarted(main));
        click(main.findViewById(R.id.ll_tab_mine));
        assertEquals(LoginActivity.class, nextStarted(main));
        click(main.findViewById(R.id.ll_tab_home));
        idle();
        assertNull(nextStarted(main));
    }

    @Test
    public void withATokenMessagesAndMineShowTheirData() {
        // With a login seeded, the same two tabs load their data from the server and start no
        // other screen.
        loggedInAs("13800000001");
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_tab_mess));
        waitFor("the chat list", () -> texts(main.getWindow().getDecorView()).contains("周墨"));
        click(main.findViewById(R.id.ll_tab_mine));
        waitFor("the mine summary", () -> server.hits("/user/mineInfo") > 0
                && texts(main.getWindow().getDecorView()).contains("林画"));
        assertNull(nextStarted(main));
    }

    @Test
    public void publishSheetOffersTheChoicesOfTheRole() {
        loggedInAs("13800000002");
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_tab_fabu));
        waitFor("the publish sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_first) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("艺术分享", ((TextView) sheet.findViewById(R.id.tv_first)).getText().toString());
        // The second seeded user gets a reduced sheet: the second row is gone and the third is
        // invisible, still holding its space.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_second).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.ll_three).getVisibility());
    }

    @Test
    public void copyrightWithoutAnIdCardNumberLeadsToTheIdentityScreen() {
        // Clearing idCardNumberFlag on the first user makes the third entry raise an identity
        // prompt instead of going on to publish.
        server.rows("users").get(0).put("idCardNumberFlag", false);
        loggedInAs("13800000001");
        MainActivity main = startMain();
        Dialog sheet = fullPublishSheet(main);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_second).getVisibility());
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.ll_five).getVisibility());
        click(sheet.findViewById(R.id.ll_three));
        // The prompt is a new dialog, so the wait compares against the sheet rather than against
        // null.
        waitFor("the ID card prompt", () -> ShadowDialog.getLatestDialog() != sheet);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("去完善"));
        click(prompt.findViewById(R.id.positive));
        assertEquals(ProjectAuthPeopleActivity.class, nextStarted(main));
    }

    @Test
    public void anExpiredLoginShowsTheDialogThatLeadsToLogin() {
        EventBus.getDefault().post(new TokenBean("expired"));
        MainActivity main = startMain();
        click(main.findViewById(R.id.ll_tab_fabu));
        waitFor("the login prompt", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录失效,请重新登录"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals(LoginActivity.class, nextStarted(main));
    }

    @Test
    public void anExpiredLoginAfterPostponingTheIdCardShowsTheLoginPrompt() {
        server.rows("users").get(0).put("idCardNumberFlag", false);
        loggedInAs("13800000001");
        MainActivity main = startMain();
        Dialog sheet = fullPublishSheet(main);
        click(sheet.findViewById(R.id.ll_three));
        waitFor("the ID card prompt", () -> ShadowDialog.getLatestDialog() != sheet);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Postponing only hides this dialog; the same object comes back below for the expired
        // login, now without its negative button, so the only way on leads to login.
        click(prompt.findViewById(R.id.negtive));
        assertFalse(prompt.isShowing());

        EventBus.getDefault().post(new TokenBean("expired"));
        click(main.findViewById(R.id.ll_tab_fabu));
        waitFor("the login prompt", () -> prompt.isShowing() && answered());
        List<String> shown = texts(prompt.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("登录失效,请重新登录"));
        assertEquals(View.GONE, prompt.findViewById(R.id.negtive).getVisibility());
        click(prompt.findViewById(R.id.positive));
        assertEquals(LoginActivity.class, nextStarted(main));
    }

    /** The publish sheet with all its entries, opened from the tab bar. */
    private Dialog fullPublishSheet(MainActivity main) {
        // Waits until the latest dialog has the ll_three row, so the returned dialog is the sheet
        // and not an earlier one such as the update dialog.
        click(main.findViewById(R.id.ll_tab_fabu));
        waitFor("the publish sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_three) != null);
        return ShadowDialog.getLatestDialog();
    }
}
