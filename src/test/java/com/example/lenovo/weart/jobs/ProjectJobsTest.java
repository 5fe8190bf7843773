/*
 * Robolectric tests for online exhibition applications, identity details, the PIN lock of the
 * project centre, projects, and project filings, all reached from the mine tab. Each test logs in
 * by phone number, sets the user's identityType when the entries need it, starts MainActivity and
 * follows the opened screens. Each test then checks the views and the server rows the screens
 * wrote, such as exhibitionApplies, identityApplies and filings. The PIN lock keeps its unlock
 * time under "time" in the userInfo preferences. sixMinutesPass moves that value back, and
 * projectCentreAgain reopens the centre from the same main. The row helper here finds list rows by
 * adapter position, not by text.
 */
package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.tabfragments.MineFragment;
import com.example.lenovo.weart.uihome.activity.HomeToH5EverActivity;
import com.example.lenovo.weart.uimine.activity.MineCopyRightActivity;
import com.example.lenovo.weart.uimine.activity.zhanlan.ApplyZhanlanActivity;
import com.example.lenovo.weart.uimine.activity.zhanlan.MineZhanLanActivity;
import com.example.lenovo.weart.uimine.project.MyProjcetCenterActivity;
import com.example.lenovo.weart.uimine.project.MyProjectActivity;
import com.example.lenovo.weart.uimine.project.ProJectReportActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.uimine.project.ProjectProgressActivity;
import com.example.lenovo.weart.uimine.project.ProjectReportProgressActivity;
import com.example.lenovo.weart.uimine.project.add.ProjectReportFirstActivity;
import com.example.lenovo.weart.uimine.project.fragment.ArtWorkFragment;
import com.example.lenovo.weart.uimine.project.add.ProjectReportTwoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Online exhibitions, identity, the project centre lock, projects and project filings. */
public class ProjectJobsTest extends AppTestBase {
    /**
     * The first phone logs in as user "u1" and the second as "u2"; mineTab(String, String) maps
     * them the same way.
     */
    private static final String U1 = "13800000001";
    private static final String U2 = "13800000002";

    /**
     * Set by mineTab(String). projectCentreAgain reuses it, so the app is not restarted between
     * unlocks.
     */
    private MainActivity main;

    // ---- online exhibitions

    @Test
    public void applicationIsFiledWithPicturesAndListedForReview() throws Exception {
        MineZhanLanActivity list = exhibitions();
        View screen = list.getWindow().getDecorView();
        // The list first shows the two existing applications with their statuses, one rejected and
        // one being exhibited.
        waitFor("my applications", () -> texts(screen).containsAll(List.of("墨韵新生", "申请未通过", "山水之间个展", "展览中")));

        click(list.findViewById(R.id.iv_confirm));
        ApplyZhanlanActivity form = open(list, ApplyZhanlanActivity.class);
        ((EditText) form.findViewById(R.id.et_title)).setText("春山新作");
        ((EditText) form.findViewById(R.id.et_content)).setText("十幅春日山水");
        // -1 takes the wheel's first position as it stands, for both dates.
        pickWheel(form, R.id.tv_start, -1);
        pickWheel(form, R.id.tv_end, -1);
        // Row 1 of the work-count wheel is "11~20", as the filed row shows below.
        pickWheel(form, R.id.tv_num, 1);
        // Position 0 of the picture grid is the add cell while no picture has been added.
        click(row(form, R.id.recycler, 0).findViewById(R.id.fiv));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
        pickPictures(form, 2);
        // Two uploaded pictures plus the add cell make a count of 3.
        waitFor("the uploaded pictures", () -> ((RecyclerView) form.findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);

        click(form.findViewById(R.id.iv_confirm));
        waitFor("the application sent", form::isFinishing);
        Map<String, Object> filed = server.rows("exhibitionApplies").get(0);
        assertEquals("春山新作", filed.get("ehbName"));
        assertEquals("11~20", filed.get("workNum"));
        // workPic holds the uploaded URLs joined by commas, so two pictures give two parts.
        assertEquals(2, String.valueOf(filed.get("workPic")).split(",").length);
        assertTrue(String.valueOf(filed.get("workPic")).startsWith(server.base() + "/files/"));
        // The new application shows first in the reloaded list with the pending status.
        waitFor("the list with the new application", () -> rowTexts(screen, R.id.recycler, 0).containsAll(List.of("春山新作", "申请待审核")));
    }

    @Test
    public void eachStatusLeadsToItsAction() {
        MineZhanLanActivity list = exhibitions();
        View screen = list.getWindow().getDecorView();
        waitFor("my applications", () -> texts(screen).contains("墨韵新生"));

        click(row(screen, R.id.recycler, 1));
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeToH5EverActivity.class.getName(), page.getComponent().getClassName());
        // The page URL carries the application id ea1 and a token.
        assertTrue(page.getStringExtra("url").contains("&exhId=ea1&token="));
        click(list.findViewById(R.id.iv_confirm));
        // The add button opens a fresh form; next consumes that start so the later open sees the
        // resubmit form.
        next(list, ApplyZhanlanActivity.class);

        click(row(screen, R.id.recycler, 0));
        Dialog remark = ShadowDialog.getLatestDialog();
        assertTrue(texts(remark.getWindow().getDecorView()).contains("作品数量与图片不符，请修改后重新提交"));
        click(remark.findViewById(R.id.positive));
        ApplyZhanlanActivity form = open(list, ApplyZhanlanActivity.class);
        View formView = form.getWindow().getDecorView();
        // The form loads the rejected application, so its title and work count appear before
        // anything is typed.
        waitFor("the application to change", () -> texts(formView).containsAll(List.of("墨韵新生", "11~20")));
        ((EditText) form.findViewById(R.id.et_content)).setText("水墨新作展，二十幅");
        click(form.findViewById(R.id.iv_confirm));
        waitFor("the changed application sent", form::isFinishing);
        Map<String, Object> changed = server.rows("exhibitionApplies").get(0);
        assertEquals("水墨新作展，二十幅", changed.get("ehbDesc"));
        // Resubmitting stores the changed description and puts the status back to 1.
        assertEquals(1, changed.get("status"));
        click(list.findViewById(R.id.iv_confirm));
        // After the edit, the add button opens a form with no applyId, that is, a new application.
        assertNull("a new application", next(list, ApplyZhanlanActivity.class).getStringExtra("applyId"));
    }

    @Test
    public void formNeedsItsFieldsAndAnEmptySearchOpensTheForm() {
        MineZhanLanActivity list = exhibitions();
        View screen = list.getWindow().getDecorView();
        waitFor("my applications", () -> texts(screen).contains("墨韵新生"));
        EditText search = list.findViewById(R.id.et_title);
        search.setText("没有这个展览");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // A search with no match starts the form instead of showing an empty list.
        waitFor("the form for a first application", () -> shadowOf(list).peekNextStartedActivity() != null);
        ApplyZhanlanActivity form = open(list, ApplyZhanlanActivity.class);

        ((EditText) form.findViewById(R.id.et_title)).setText("春山新作");
        click(form.findViewById(R.id.iv_confirm));
        assertEquals("请填写您的展览介绍", toast());
        // The missing introduction stops the form locally, so /ehb/apply is never hit.
        assertEquals(0, server.hits("/ehb/apply"));
    }

    // ---- identity

    @Test
    public void personalIdentityIsSentWithUploadedIdPhotos() throws Exception {
        View tab = mineTab(U2);
        // U2 sees the identity entry rl_auth_to, which is waited for because it shows after the
        // user loads.
        waitFor("the identity entry", () -> tab.findViewById(R.id.rl_auth_to).getVisibility() == View.VISIBLE);
        click(tab.findViewById(R.id.rl_auth_to));
        ProjectAuthPeopleActivity auth = open(main, ProjectAuthPeopleActivity.class);
        ((EditText) auth.findViewById(R.id.et_auth_name)).setText("周墨");
        ((EditText) auth.findViewById(R.id.et_auth_number)).setText("11010519491231002X");
        for (int photo : new int[]{R.id.iv_photo_font, R.id.iv_photo_back}) {
            pickerRested();
            click(auth.findViewById(photo));
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
            pickPictures(auth, 1);
        }
        click(auth.findViewById(R.id.tv_commit));
        // Without the agreement box ticked, the commit stops with a toast and sends nothing.
        assertEquals("请同意用户协议及隐私政策", toast());
        tick(auth.findViewById(R.id.checkbox));
        click(auth.findViewById(R.id.tv_commit));

        waitFor("the identity sent", auth::isFinishing);
        Map<String, Object> sent = server.rows("identityApplies").get(0);
        assertEquals("u2", sent.get("uid"));
        // The personal form is sent with auth "1", the text of the ID number and URLs of both
        // uploaded photos.
        assertEquals("1", sent.get("auth"));
        assertEquals("周墨", sent.get("trueName"));
        assertEquals("11010519491231002X", sent.get("idCardNumber"));
        assertTrue(String.valueOf(sent.get("idCardFront")).startsWith(server.base() + "/files/"));
        assertTrue(String.valueOf(sent.get("idCardBack")).startsWith(server.base() + "/files/"));
    }

    @Test
    public void knownIdCardNeedsOnlyAValidNumber() {
        Map<String, Object> u1 = user("u1");
        u1.put("idCardNumberFlag", false);
        u1.put("idCardFront", "https://oss.artapp.example/idcard/u1-front.jpg");
        u1.put("idCardBack", "https://oss.artapp.example/idcard/u1-back.jpg");
        View tab = mineTab(U1);
        waitFor("the artist's entries", () -> tab.findViewById(R.id.rl_auth_one).getVisibility() == View.VISIBLE);
        click(tab.findViewById(R.id.ll_copy_right));
        waitFor("the ID number request", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("去完善"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        ProjectAuthPeopleActivity auth = open(main, ProjectAuthPeopleActivity.class);
        // The form opens with the user's name already filled in.
        assertEquals("林画", ((EditText) auth.findViewById(R.id.et_auth_name)).getText().toString());
        tick(auth.findViewById(R.id.checkbox));

        ((EditText) auth.findViewById(R.id.et_auth_number)).setText("1101051949");
        click(auth.findViewById(R.id.tv_commit));
        assertEquals("请输入有效的身份证号码", toast());
        ((EditText) auth.findViewById(R.id.et_auth_number)).setText("11010519491231002X");
        click(auth.findViewById(R.id.tv_commit));
        waitFor("the number sent", auth::isFinishing);
        // Only the number is stored on the user, and /user/auth is never hit.
        assertEquals(true, u1.get("idCardNumberFlag"));
        assertEquals("11010519491231002X", u1.get("idCardNumber"));
        assertEquals(0, server.hits("/user/auth"));
    }

    @Test
    public void choosingEnterpriseShowsTheEnterpriseFields() {
        View tab = mineTab(U2);
        click(tab.findViewById(R.id.ll_copy_right));
        MineCopyRightActivity about = open(main, MineCopyRightActivity.class);
        click(about.findViewById(R.id.rl_go_auth));
        ProjectAuthPeopleActivity auth = open(about, ProjectAuthPeopleActivity.class);
        click(auth.findViewById(R.id.tv_auth_job));
        // Wheel row 1 is the enterprise choice, which swaps the ID fields for the company, phone
        // and business-card fields.
        pickWheels(auth, 1);
        assertEquals("企业认证", text(auth, R.id.tv_auth_job));
        assertEquals("上传名片", text(auth, R.id.tv_photo));
        for (int shown : new int[]{R.id.et_company_name, R.id.et_phone, R.id.iv_card_font, R.id.iv_card_back}) {
            assertEquals(View.VISIBLE, auth.findViewById(shown).getVisibility());
        }
        for (int hidden : new int[]{R.id.et_auth_number, R.id.iv_photo_font, R.id.iv_photo_back}) {
            assertEquals(View.GONE, auth.findViewById(hidden).getVisibility());
        }
    }

    // ---- project centre lock

    @Test
    public void pinIsSetAndUnlocksTheCentreForFiveMinutes() {
        MyProjcetCenterActivity centre = projectCentre();
        // The first PIN entry asks for a new PIN, the second asks to confirm it, and the content
        // stays gone until they match.
        assertEquals("首次进入请设立独立密码", text(centre, R.id.tv_pwd));
        typePin(centre, "246810");
        assertEquals("请再次确认您的独立密码", text(centre, R.id.tv_pwd));
        assertEquals(View.GONE, centre.findViewById(R.id.rl_content).getVisibility());
        typePin(centre, "246810");
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_content).getVisibility());
        centre.finish();

        // Reopening at once keeps the centre unlocked, because the stored unlock time is still
        // recent.
        MyProjcetCenterActivity again = projectCentreAgain();
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_content).getVisibility());
        again.finish();

        // Once the stored time is six minutes old, the centre asks for the PIN again.
        sixMinutesPass();
        MyProjcetCenterActivity later = projectCentreAgain();
        assertEquals("请输入您的独立密码", text(later, R.id.tv_pwd));
        assertEquals(View.GONE, later.findViewById(R.id.rl_content).getVisibility());
        typePin(later, "246810");
        assertEquals(View.VISIBLE, later.findViewById(R.id.rl_content).getVisibility());
    }

    @Test
    public void mismatchedConfirmationAndWrongPinsKeepTheCentreLocked() {
        MyProjcetCenterActivity centre = projectCentre();
        typePin(centre, "246810");
        typePin(centre, "135790");
        assertEquals("两次密码不一致", toast());
        typePin(centre, "246810");
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_content).getVisibility());
        centre.finish();
        sixMinutesPass();

        MyProjcetCenterActivity later = projectCentreAgain();
        // Four wrong PINs show the error hint. After them, even the right PIN leaves the content
        // gone.
        for (int i = 0; i < 4; i++) {
            typePin(later, "000000");
        }
        assertEquals(View.VISIBLE, later.findViewById(R.id.tv_pwd_error_hint).getVisibility());
        typePin(later, "246810");
        assertEquals(View.GONE, later.findViewById(R.id.rl_content).getVisibility());
    }

    // ---- my projects

    @Test
    public void projectOpensTheProgressOfEachContract() {
        MyProjcetCenterActivity centre = unlockedCentre();
        click(centre.findViewById(R.id.iv_project));
        MyProjectActivity projects = open(centre, MyProjectActivity.class);
        View list = projects.getWindow().getDecorView();
        // Row 0 of my projects shows the project's name and address.
        waitFor("my projects", () -> rowTexts(list, R.id.recycler, 0).containsAll(List.of("滨江酒店艺术陈设", "杭州市滨江区")));

        click(row(list, R.id.recycler, 0));
        ProjectProgressActivity progress = open(projects, ProjectProgressActivity.class);
        View screen = progress.getWindow().getDecorView();
        waitFor("the contracts' progress", () -> texts(screen).containsAll(List.of("大堂主画", "客房装饰画",
                "需求沟通", "方案设计", "制作", "安装验收", "状态：制作", "其他：主画进入制作")));
        // Each contract gets its own ArtWorkFragment page, so two contracts give two pages.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : progress.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArtWorkFragment) {
                pages.add(f);
            }
        }
        assertEquals(2, pages.size());
        // The second page's view is read directly, since only the first contract's texts are
        // checked on the screen.
        waitFor("the second contract", () -> texts(pages.get(1).getView()).contains("其他：需求沟通中"));
    }

    // ---- project filings

    @Test
    public void filingsListShowsEachFilingsProgress() {
        MyProjcetCenterActivity centre = unlockedCentre();
        click(centre.findViewById(R.id.iv_baobei));
        ProJectReportActivity filings = open(centre, ProJectReportActivity.class);
        View list = filings.getWindow().getDecorView();
        waitFor("my filings", () -> rowTexts(list, R.id.recycler, 0).containsAll(List.of("城西商业综合体", "审核中")));

        click(row(list, R.id.recycler, 0));
        ProjectReportProgressActivity progress = open(filings, ProjectReportProgressActivity.class);
        View screen = progress.getWindow().getDecorView();
        // The progress screen lists the steps and the status and remark of each recorded change.
        waitFor("the filing's progress", () -> texts(screen).containsAll(List.of("待审核", "审核中", "报备成功",
                "状态：审核中", "其他：平台审核中", "状态：待审核")));
    }

    @Test
    public void projectIsFiledInTwoStepsWithTheCertifiedContact() {
        MyProjcetCenterActivity centre = unlockedCentre();
        click(centre.findViewById(R.id.iv_baobei));
        ProJectReportActivity filings = open(centre, ProJectReportActivity.class);
        View list = filings.getWindow().getDecorView();
        waitFor("my filings", () -> texts(list).contains("城西商业综合体"));

        click(filings.findViewById(R.id.iv_add_project_report));
        ProjectReportFirstActivity first = open(filings, ProjectReportFirstActivity.class);
        fillFirstStep(first);
        click(first.findViewById(R.id.tv_next_to));
        ProjectReportTwoActivity two = open(first, ProjectReportTwoActivity.class);
        click(two.findViewById(R.id.tv_person));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // Taking the certified contact fills the fields from u1's record. The wait is on the phone
        // since it fills after a server answer.
        waitFor("the certified contact", () -> "13800000001".equals(text(two, R.id.et_link_phone)));
        assertEquals("林画", text(two, R.id.et_link_name));
        assertEquals("林画工作室", text(two, R.id.et_company_name));
        assertEquals("linhua@artmail.example", text(two, R.id.et_email_address));

        click(two.findViewById(R.id.tv_commit_to));
        waitFor("the filing sent", two::isFinishing);
        Map<String, Object> filed = server.rows("filings").get(0);
        assertEquals("湖畔美术馆改造", filed.get("projectName"));
        assertEquals("落地", filed.get("projectNeed"));
        assertEquals("林画", filed.get("concatPerson"));
        // The filing reuses the front ID photo on record for u1 instead of a new upload.
        assertEquals("https://oss.artapp.example/idcard/u1-front.jpg", filed.get("cardFront"));
        waitFor("the list with the new filing", () -> rowTexts(list, R.id.recycler, 0).containsAll(List.of("湖畔美术馆改造", "待审核")));
    }

    @Test
    public void stepsCheckTheirFieldsAndUploadNewIdPhotos() throws Exception {
        // With both identities, the filing entry is on the mine tab.
        View tab = mineTab(U1, "1,2");
        click(tab.findViewById(R.id.ll_project_report));
        ProjectReportFirstActivity first = open(main, ProjectReportFirstActivity.class);
        click(first.findViewById(R.id.tv_next_to));
        assertEquals("请填写项目名称", toast());
        fillFirstStep(first);
        click(first.findViewById(R.id.tv_next_to));
        ProjectReportTwoActivity two = open(first, ProjectReportTwoActivity.class);

        ((EditText) two.findViewById(R.id.et_link_name)).setText("林画");
        ((EditText) two.findViewById(R.id.et_link_phone)).setText("1380000");
        click(two.findViewById(R.id.tv_commit_to));
        assertEquals("请输入11位有效手机号", toast());
        ((EditText) two.findViewById(R.id.et_link_phone)).setText("13800000001");
        for (int photo : new int[]{R.id.iv_photo_font, R.id.iv_photo_back}) {
            pickerRested();
            click(two.findViewById(photo));
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
            pickPictures(two, 1);
        }
        click(two.findViewById(R.id.tv_commit_to));
        waitFor("the filing sent", two::isFinishing);
        Map<String, Object> filed = server.rows("filings").get(0);
        assertTrue(String.valueOf(filed.get("cardFront")).startsWith(server.base() + "/files/"));
        assertTrue(String.valueOf(filed.get("cardBack")).startsWith(server.base() + "/files/"));
        // Front and back are uploaded separately, so they get different URLs.
        assertFalse(filed.get("cardFront").equals(filed.get("cardBack")));
    }

    // ---- helpers

    /** Starts the app logged in and shows the mine tab; answers the tab's root view. */
    private View mineTab(String phone) {
        loggedInAs(phone);
        main = startMain();
        return mineTab(main);
    }

    /** The mine tab of a user who holds the identity types (e.g. "1,2": artist and project person). */
    private View mineTab(String phone, String identityType) {
        // identityType must be set before starting the app, since the mine tab shows its entries
        // from the loaded user.
        user(U1.equals(phone) ? "u1" : "u2").put("identityType", identityType);
        View tab = mineTab(phone);
        // rl_auth_two is waited for because the identity entries show only after the user loads.
        waitFor("the identity's entries", () -> tab.findViewById(R.id.rl_auth_two).getVisibility() == View.VISIBLE);
        return tab;
    }

    private MineZhanLanActivity exhibitions() {
        View tab = mineTab(U1);
        // rl_auth_one holds the artist's entries and shows after the user loads.
        waitFor("the artist's entries", () -> tab.findViewById(R.id.rl_auth_one).getVisibility() == View.VISIBLE);
        click(tab.findViewById(R.id.ll_auto_one_three));
        return open(main, MineZhanLanActivity.class);
    }

    private MyProjcetCenterActivity projectCentre() {
        View tab = mineTab(U1, "1,2");
        click(tab.findViewById(R.id.ll_project));
        return open(main, MyProjcetCenterActivity.class);
    }

    private MyProjcetCenterActivity projectCentreAgain() {
        // Taps the entry on the mine tab of the running main, so the unlock time stored earlier is
        // what decides the lock.
        click(page(main, MineFragment.class).findViewById(R.id.ll_project));
        return open(main, MyProjcetCenterActivity.class);
    }

    private MyProjcetCenterActivity unlockedCentre() {
        MyProjcetCenterActivity centre = projectCentre();
        typePin(centre, "246810");
        typePin(centre, "246810");
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_content).getVisibility());
        return centre;
    }

    /**
     * Six minutes pass after the last unlock. The device clock (System.currentTimeMillis) cannot be
     * moved under Robolectric, so the unlock time the centre stored moves back instead.
     */
    private static void sixMinutesPass() {
        SPUtils info = SPUtils.getInstance("userInfo");
        // Moves the stored unlock time back by 360000 ms. For example, an unlock at T becomes T −
        // 360000, which is more than five minutes before now.
        info.put("time", info.getLong("time") - Duration.ofMinutes(6).toMillis());
    }

    /** Types the six digits into the PIN boxes, as the number keyboard does. */
    private static void typePin(Activity centre, String pin) {
        // The PIN view holds an EditText; setting all six digits at once stands for the keyboard
        // taps.
        EditText keys = first(centre.findViewById(R.id.pwd_code), EditText.class);
        keys.setText(pin);
        idle();
    }

    private static void fillFirstStep(ProjectReportFirstActivity first) {
        ((EditText) first.findViewById(R.id.et_project_name)).setText("湖畔美术馆改造");
        ((EditText) first.findViewById(R.id.et_company)).setText("湖畔文旅");
        ((EditText) first.findViewById(R.id.et_project_address)).setText("杭州市西湖区");
        // Requirement row 1, scale row 2, type row 4, progress row 0 and mode row 1 are chosen.
        // The filed row expects the requirement "落地".
        pickWheel(first, R.id.tv_project_require, 1);
        pickWheel(first, R.id.tv_project_scale, 2);
        pickWheel(first, R.id.tv_project_type, 4);
        pickWheel(first, R.id.tv_start_time, -1);
        pickWheel(first, R.id.tv_end_time, -1);
        pickWheel(first, R.id.tv_project_pro, 0);
        pickWheel(first, R.id.tv_mode, 1);
    }

    /** Ticks a check box as a finger does (a check box answers a tap without a click listener). */
    private static void tick(View box) {
        reach(box);
        box.performClick();
        idle();
    }

    /** Opens the picker of a field, drags its first wheel to the row (-1 keeps it) and takes it. */
    private static void pickWheel(Activity activity, int field, int rowIndex) {
        click(activity.findViewById(field));
        // A negative row gives an empty index array, which leaves the wheel where it stands.
        pickWheels(activity, rowIndex >= 0 ? new int[]{rowIndex} : new int[0]);
    }

    private static View row(Object screen, int list, int position) {
        // Accepts an Activity, which it searches from its decor view, or any View.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position);
        // Null when the position has no laid-out holder, so callers can wait on it.
        return holder == null ? null : holder.itemView;
    }

    private static List<String> rowTexts(View root, int list, int position) {
        View row = row(root, list, position);
        // An empty list while the row is absent lets containsAll simply fail inside waitFor.
        return row == null ? List.of() : texts(row);
    }
}
