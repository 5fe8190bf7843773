/*
 * Robolectric tests that log in a seeded user, open the resume from the main screen's mine tab,
 * drive its editors by clicking views and filling in text, and then check toasts, views and the
 * rows of the fake `server`. Screens opened after the first are built by start() from the intent
 * the previous screen fired, and their controllers are kept in the shared CONTROLLERS map.
 * restart() brings one of them back to the front, and closeAll() destroys them newest first after
 * each test. The static helpers at the bottom hold that bookkeeping together with list, dialog and
 * row lookups, and ResumePortfolioJobsTest imports them.
 */
package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.activity.MineResumeActivity;
import com.example.lenovo.weart.uimine.activity.editor.MineJiaoyuActivity;
import com.example.lenovo.weart.uimine.activity.editor.MineZhanLanJingLiActivity;
import com.example.lenovo.weart.uimine.activity.editor.PersonJianliActivity;
import com.example.lenovo.weart.uimine.activity.editor.PersonPerActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The resume and its editors, reached from the mine tab. The static helpers below serve
 * ResumePortfolioJobsTest as well.
 */
public class ResumeJobsTest extends AppTestBase {

    @Test
    public void resumeShowsIntroSavesItAndChangesBackground() throws Exception {
        // openResume() returns only once the seeded intro text is on screen, so the exhibition
        // title checked next has already been bound from the server.
        MineResumeActivity resume = openResume();
        assertTrue(texts(resume.getWindow().getDecorView()).contains("山水新境联展"));

        click(resume.findViewById(R.id.rl_contnet));
        PersonJianliActivity intro = start(resume, PersonJianliActivity.class);
        ((EditText) intro.findViewById(R.id.et_art_content)).setText("师从名家，擅长青绿山水。");
        click(intro.findViewById(R.id.iv_confirm));
        // Saving closes the editor, so waiting for it to finish means the save request has
        // completed before the server row is read.
        waitFor("the intro saved", intro::isFinishing);
        assertEquals("师从名家，擅长青绿山水。", resumeRecord().get("resume"));

        click(resume.findViewById(R.id.iv_bg));
        // Latest dialog is the picture source sheet opened by the tap above; pickPictures then
        // supplies one picture to the resume screen.
        clickText(ShadowDialog.getLatestDialog(), "从相册选取");
        pickPictures(resume, 1);
        waitFor("the background saved", () -> "修改背景图成功".equals(toast()));
        // row() finds u1's user row; the uploaded background path holds "/files/", which tells it
        // apart from the seeded URLs.
        assertTrue(String.valueOf(row(server.rows("users"), "uid", "u1").get("backPic")).contains("/files/"));
    }

    @Test
    public void headAndGridPicturesAreUploadedAndDeletionsSaved() throws Exception {
        MineResumeActivity resume = openResume();
        click(resume.findViewById(R.id.iv_mine_head));
        clickText(ShadowDialog.getLatestDialog(), "从相册选取");
        pickPictures(resume, 1);
        waitFor("the head saved", () -> "修改成功".equals(toast()));
        assertTrue(String.valueOf(resumeRecord().get("resumePic")).contains("/files/"));

        RecyclerView grid = resume.findViewById(R.id.recycler_pic);
        pickerRested();
        // The seeded grid holds two pictures, as the later count of three shows, so position 2 is
        // the slot after them that adds a picture.
        click(item(grid, 2).findViewById(R.id.fiv));
        click(inDialog(R.id.tv_local));
        pickPictures(resume, 1);
        waitFor("the grid saved", () -> pictures().size() == 3);
        assertTrue(pictures().get(2).contains("/files/"));

        click(item(grid, 0).findViewById(R.id.iv_del));
        waitFor("the deletion saved", () -> pictures().size() == 2);
        // Deleting position 0 shifts the former second picture to the front, leaving two entries.
        assertEquals("https://img.artapp.example/re2.jpg", pictures().get(0));
    }

    @Test
    public void moreMenuPreviewsAsH5AndShares() {
        MineResumeActivity resume = openResume();
        click(resume.findViewById(R.id.iv_more));
        click(inDialog(R.id.tv_yulan));
        // Preview starts the H5 screen without waiting for the server, so the next started intent
        // can be read at once.
        Intent preview = shadowOf(resume).getNextStartedActivity();
        assertEquals(HomeToH5EverActivity.class.getName(), preview.getComponent().getClassName());
        String url = preview.getStringExtra("url");
        assertTrue(url, url.startsWith(HttpApi.H5_URL + "#/recommend-detail?userId="));
        // The URL carries the token stored in the "userInfo" preferences by loggedInAs.
        assertTrue(url, url.contains("&token=" + SPUtils.getInstance("userInfo").getString("token")));

        click(resume.findViewById(R.id.iv_more));
        click(inDialog(R.id.tv_share_weixin_friend));
        waitFor("the share", () -> "分享成功".equals(toast()));
    }

    @Test
    public void educationEntryIsAdded() {
        MineResumeActivity resume = openResume();
        click(resume.findViewById(R.id.iv_jiaoyu_add));
        MineJiaoyuActivity edu = start(resume, MineJiaoyuActivity.class);
        ((EditText) edu.findViewById(R.id.et_school)).setText("中国美术学院");
        // pickWith accepts the picker's current choice, which is why the degree asserted below is
        // the picker's default value.
        pickWith(edu, R.id.tv_xuewli);
        ((EditText) edu.findViewById(R.id.et_zhuanye)).setText("书法");
        pickWith(edu, R.id.tv_start);
        pickWith(edu, R.id.tv_end);
        click(edu.findViewById(R.id.iv_confirm));
        waitFor("the entry added", edu::isFinishing);
        assertEquals("添加成功", toast());
        // Index 1, because the seeded record already has one education entry at index 0 and the
        // new one is appended.
        Map<String, Object> added = entries("edus").get(1);
        assertEquals("中国美术学院", added.get("school"));
        assertEquals("本科", added.get("qualification"));
        assertEquals("书法", added.get("specialty"));

        // restart() runs the resume through pause, stop, restart and resume, as happens when the
        // editor on top of it closes, so that it shows the new entry.
        restart(resume);
        // Shown text joins school, two spaces, degree, a dash and specialty.
        waitFor("the new entry shown", () -> texts(resume.getWindow().getDecorView()).contains("中国美术学院  本科-书法"));
    }

    @Test
    public void educationEntryIsEditedThenDeleted() {
        MineResumeActivity resume = openResume();
        click(item(resume.findViewById(R.id.recycler_jiaoyu), 0));
        MineJiaoyuActivity edu = start(resume, MineJiaoyuActivity.class);
        assertEquals("中央美术学院", ((EditText) edu.findViewById(R.id.et_school)).getText().toString());
        ((EditText) edu.findViewById(R.id.et_zhuanye)).setText("山水画");
        click(edu.findViewById(R.id.iv_confirm));
        waitFor("the edit saved", edu::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("山水画", entries("edus").get(0).get("specialty"));

        click(item(resume.findViewById(R.id.recycler_jiaoyu), 0));
        MineJiaoyuActivity again = start(resume, MineJiaoyuActivity.class);
        click(again.findViewById(R.id.tv_del));
        // Deletion needs confirming in a dialog; the list ends empty because the seeded entry was
        // the only one.
        click(inDialog(R.id.positive));
        waitFor("the entry deleted", again::isFinishing);
        assertTrue(entries("edus").isEmpty());
    }

    @Test
    public void educationFormRulesAndAFailedSave() {
        MineResumeActivity resume = openResume();
        click(item(resume.findViewById(R.id.recycler_jiaoyu), 0));
        MineJiaoyuActivity edu = start(resume, MineJiaoyuActivity.class);
        ((EditText) edu.findViewById(R.id.et_school)).setText("");
        // Counting hits first lets the check below compare counts rather than assume no earlier
        // request.
        int posts = server.hits("/artist/resume");
        click(edu.findViewById(R.id.iv_confirm));
        assertEquals("请输入学校", toast());
        assertEquals(posts, server.hits("/artist/resume"));

        ((EditText) edu.findViewById(R.id.et_school)).setText("中央美术学院");
        // Emptying the server's entry list leaves the edited entry missing, so the server refuses
        // the edit and the editor must stay open.
        entries("edus").clear();
        click(edu.findViewById(R.id.iv_confirm));
        waitFor("the refusal", () -> "记录不存在".equals(toast()));
        assertFalse(edu.isFinishing());
    }

    @Test
    public void exhibitionWithPictureIsAdded() throws Exception {
        MineResumeActivity resume = openResume();
        click(resume.findViewById(R.id.iv_zhanlan_add));
        MineZhanLanJingLiActivity show = start(resume, MineZhanLanJingLiActivity.class);
        click(show.findViewById(R.id.iv_confirm));
        // With nothing filled in, the form stops at the missing start time before any upload or
        // request.
        assertEquals("请选择展览开始时间", toast());

        ((EditText) show.findViewById(R.id.et_title)).setText("墨韵个展");
        ((EditText) show.findViewById(R.id.et_address)).setText("杭州");
        pickWith(show, R.id.tv_start);
        // The picture grid starts empty, so position 0 is its add slot; one upload makes the count
        // two, the picture plus the slot.
        click(item(show.findViewById(R.id.recycler), 0).findViewById(R.id.fiv));
        pickPictures(show, 1);
        RecyclerView grid = show.findViewById(R.id.recycler);
        waitFor("the picture uploaded", () -> grid.getAdapter().getItemCount() == 2);
        click(show.findViewById(R.id.iv_confirm));
        waitFor("the exhibition added", show::isFinishing);
        // Index 1, because one exhibition is seeded ahead of the new one.
        Map<String, Object> added = entries("shows").get(1);
        assertEquals("墨韵个展", added.get("title"));
        assertEquals("杭州", added.get("locate"));
        assertTrue(String.valueOf(added.get("pic")).contains("/files/"));
    }

    @Test
    public void exitDialogAfterACancelledDeleteSubmitsTheEdit() {
        MineResumeActivity resume = openResume();
        click(item(resume.findViewById(R.id.recycler_zhanlan), 0));
        MineZhanLanJingLiActivity show = start(resume, MineZhanLanJingLiActivity.class);
        click(show.findViewById(R.id.tv_del));
        // Refusing the delete dialog leaves the entry in place; the later exit dialog's positive
        // button then submits the changed title, so one exhibition remains under the new name.
        click(inDialog(R.id.negtive));
        ((EditText) show.findViewById(R.id.et_title)).setText("山水新境巡展");
        click(show.findViewById(R.id.iv_cancel));
        click(inDialog(R.id.positive));
        waitFor("the edit submitted", show::isFinishing);
        assertEquals(1, entries("shows").size());
        assertEquals("山水新境巡展", entries("shows").get(0).get("title"));
    }

    @Test
    public void privacySwitchShowsThePictures() {
        MineResumeActivity resume = openResume();
        // The marker is visible while the picture privacy setting is off.
        assertEquals(View.VISIBLE, resume.findViewById(R.id.iv_no_see3).getVisibility());
        click(resume.findViewById(R.id.iv_more));
        click(inDialog(R.id.tv_quanxian));
        PersonPerActivity privacy = start(resume, PersonPerActivity.class);
        Switch pictures = privacy.findViewById(R.id.switch_zuoping);
        assertTrue(((Switch) privacy.findViewById(R.id.switch_jiaoyu)).isChecked());
        assertFalse(pictures.isChecked());
        // reach() scrolls the switch into place as item() does for lists, before the tap.
        reach(pictures);
        pictures.performClick();
        idle();
        // Comparing through Integer.valueOf(1) keeps a missing value from throwing and fails only
        // the wait.
        waitFor("the switch saved", () -> Integer.valueOf(1).equals(resumeRecord().get("rePicSetting")));

        restart(resume);
        waitFor("the marker hidden", () -> resume.findViewById(R.id.iv_no_see3).getVisibility() == View.GONE);
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    private MineResumeActivity openResume() {
        loggedInAs(U1);
        MineResumeActivity resume = enter(startMain(), R.id.ll_auto_one_one, MineResumeActivity.class);
        waitFor("the resume", () -> texts(resume.getWindow().getDecorView()).contains("自幼习画，专注山水十余年。"));
        return resume;
    }

    private Map<String, Object> resumeRecord() {
        // The first resume row belongs to u1, the user every test here logs in as.
        return server.rows("resumes").get(0);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> entries(String key) {
        return (List<Map<String, Object>>) resumeRecord().get(key);
    }

    private List<String> pictures() {
        // rePic is stored as one comma-joined string; a missing value would read as the single
        // entry "null".
        return Arrays.asList(String.valueOf(resumeRecord().get("rePic")).split(","));
    }

    // ---- helpers shared with ResumePortfolioJobsTest

    static final String U1 = "13800000001";
    static final String U2 = "13800000002";
    /**
     * Keyed by activity so restart() can find a screen's controller; the LinkedHashMap keeps
     * opening order, which closeAll() reverses.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new LinkedHashMap<>();

    /** Opens the mine tab of the started app and, once it has loaded, taps one of its entries. */
    static <T extends Activity> T enter(MainActivity main, int entry, Class<T> screen) {
        // Mine tab must be shown first, because the entry views belong to it.
        mineTab(main);
        click(main.findViewById(entry));
        // Waiting for a started intent, as the tap may start the next screen only after a server
        // answer.
        waitFor("the next screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return start(main, screen);
    }

    /** Launches the activity that the given one started last, asserting its class. */
    static <T extends Activity> T start(Activity from, Class<T> screen) {
        // setup() takes the new activity through create, start and resume; registering its
        // controller lets restart() and closeAll() reach it later.
        ActivityController<T> controller = Robolectric.buildActivity(screen, next(from, screen)).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Brings a screen back to the front, as when the screen it opened closes. */
    static void restart(Activity activity) {
        // Same lifecycle path the system follows when a screen on top closes, so onRestart and
        // onResume logic runs.
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** Destroys the screens a test opened, so that they leave the event bus. */
    static void closeAll() {
        // Copying and clearing before destroying leaves the map empty for the next test even if a
        // destroy throws.
        List<ActivityController<?>> open = new ArrayList<>(CONTROLLERS.values());
        CONTROLLERS.clear();
        // Newest screens first, so each is destroyed before the screen that opened it.
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).pause().stop().destroy();
        }
    }

    /** The item view at the position of a list, once a finger has scrolled the page to the list and the list to it. */
    static View item(RecyclerView list, int position) {
        reach(list);
        // scrollToPosition only requests layout; idle() lets it happen before the holder is looked
        // up.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position that is not laid out gives no holder; the message includes the item count to
        // show why.
        assertNotNull("no item " + position + " of " + list.getAdapter().getItemCount(), holder);
        return holder.itemView;
    }

    /** Opens the picker of a field and takes the picker's current choice. */
    static void pickWith(Activity activity, int field) {
        click(activity.findViewById(field));
        // The picker's finish button is searched under the activity's content view rather than in
        // a dialog, since that is where this picker's views sit.
        click(activity.findViewById(android.R.id.content).findViewById(R.id.tv_finish));
    }

    /** The view of the last dialog with the id. */
    static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // Yields null when the latest dialog has no view with that id.
        return dialog.findViewById(id);
    }

    static Map<String, Object> row(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> r : rows) {
            // Stored numbers may read like 101.0; a trailing ".0" is removed so a lookup with 101
            // or "101" matches, and the first matching row wins.
            if (String.valueOf(r.get(key)).replaceAll("\\.0$", "").equals(String.valueOf(value))) {
                return r;
            }
        }
        // null when no row matches, which tests use to assert a deletion.
        return null;
    }
}
