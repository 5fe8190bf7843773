/*
 * Robolectric tests drive the app's sign-in flows through its real activities, against the
 * `server` fixture from AppTestBase. The flows are SMS-code and password login, registration
 * through the password step, the profile step, WeChat and Alipay sign-in with phone binding, the
 * password change and log-out. Each test starts MainActivity, clicks views, types into fields and
 * waits for the server's answers. It then checks toasts, the next started activity, the `userInfo`
 * SPUtils store, OkGo's common `token` header and the rows, hits and codes the server recorded.
 * The helpers build on each other: openLogin, then toRegistration, then profileScreen and
 * toProfile, each replaying the steps before it.
 */
package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.login.BindPhoneActivity;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.login.LoginPasswordActivity;
import com.example.lenovo.weart.login.PersonInfoActivity;
import com.example.lenovo.weart.tabfragments.CirclesFragment;
import com.example.lenovo.weart.uimine.activity.MinesystemActivity;
import com.example.lenovo.weart.uimine.activity.PrivacyActivity;
import com.example.lenovo.weart.uimine.activity.accountmanner.AccountManageMentActivity;
import com.example.lenovo.weart.uimine.activity.accountmanner.AccountMannerPwdActivity;
import com.example.lenovo.weart.utils.ConstantsUtils;
import com.example.lenovo.weart.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, registering, the profile step, WeChat and Alipay, password and log-out. */
public class LoginJobsTest extends AppTestBase {
    /**
     * U1 is a phone the server already has as a registered user (password abc12345, nickname 林画,
     * as the tests below check); NEW_PHONE is not registered, so code login with it leads to the
     * password step instead of logging in.
     */
    private static final String U1 = "13800000001";
    private static final String NEW_PHONE = "13900000009";

    @Test
    public void codeLoginStoresTheTokenForTheAppAndItsRequests() {
        MainActivity main = startMain();
        LoginActivity login = openLogin(main);
        type(login.findViewById(R.id.et_phone), U1);
        click(login.findViewById(R.id.tv_login));
        // The first click with only a phone typed does not log in: it reveals the code row and
        // requests an SMS code, and the same button submits the code on the second click.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_ver_code).getVisibility());
        // The code is read back from what the server issued for U1, so the test types exactly that
        // value.
        waitFor("the SMS code", () -> server.lastCode(U1) != null);
        type(codeField(login), server.lastCode(U1));
        click(login.findViewById(R.id.tv_login));
        // The login screen finishing is the sign of success, so the token checks below only run
        // after it.
        waitFor("the login", login::isFinishing);
        String token = SPUtils.getInstance("userInfo").getString("token");
        assertFalse(token.isEmpty());
        // The token must be both stored and installed as OkGo's common header, so that later
        // requests carry it.
        assertEquals(token, OkGo.getInstance().getCommonHeaders().get("token"));
        assertEquals("林画", SPUtils.getInstance("userInfo").getString("nickName"));
        click(main.findViewById(R.id.ll_tab_mine));
        waitFor("the mine summary", () -> texts(main.getWindow().getDecorView()).contains("林画"));
        // With a token stored, the mine tab shows its summary in place and starts no further
        // activity, such as the login screen.
        assertNull(nextStarted(main));
    }

    @Test
    public void theFormChecksThePhoneAndTheCodeAndAWrongCodeKeepsTheScreen() {
        LoginActivity login = openLogin(startMain());
        click(login.findViewById(R.id.tv_login));
        // An empty phone is rejected with a toast before any request is sent.
        assertEquals("请输入手机号", toast());
        type(login.findViewById(R.id.et_phone), "12345");
        click(login.findViewById(R.id.tv_login));
        // "12345" is too short for a phone, so the error label shows and, as the next line checks,
        // no code request reaches the server.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_phone_error).getVisibility());
        assertEquals(0, server.hits("/common/phoneCode"));
        type(login.findViewById(R.id.et_phone), U1);
        click(login.findViewById(R.id.tv_login));
        waitFor("the SMS code", () -> server.lastCode(U1) != null);
        // The button text shows the resend countdown starting at 60 seconds once the code has been
        // sent.
        assertEquals("60s后重新获取", ((TextView) login.findViewById(R.id.tv_code)).getText().toString());
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入验证码", toast());
        // This picks a code that is sure to differ from the issued one: if the issued code is
        // 000000 it types 111111, otherwise it types 000000.
        type(codeField(login), server.lastCode(U1).equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.tv_login));
        waitFor("the answer", () -> "验证码错误".equals(toast()));
        // After the wrong-code answer the screen stays open and no token is stored.
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.getInstance("userInfo").getString("token"));
    }

    @Test
    public void passwordLoginStoresTheToken() {
        MainActivity main = startMain();
        // The find tab is selected first, so the test can check which page the app shows once the
        // login returns.
        click(main.findViewById(R.id.ll_tab_find));
        LoginActivity login = openLogin(main);
        click(login.findViewById(R.id.tv_change_style));
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_pwd).getVisibility());
        type(login.findViewById(R.id.et_phone), U1);
        type(login.findViewById(R.id.et_pwd), "abc12345");
        click(login.findViewById(R.id.tv_login));
        waitFor("the login", login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("1", SPUtils.getInstance("userInfo").getString("identityType"));
        assertFalse(SPUtils.getInstance("userInfo").getString("token").isEmpty());
        idle();
        // Exactly one CirclesFragment exists, so returning from the login did not add a second
        // copy, and that page is the one shown.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CirclesFragment).count());
        assertTrue(page(main, CirclesFragment.class).isShown());
    }

    @Test
    public void anEmptyOrWrongPasswordDoesNotLogIn() {
        LoginActivity login = openLogin(startMain());
        click(login.findViewById(R.id.tv_change_style));
        type(login.findViewById(R.id.et_phone), U1);
        // Password style is chosen but the password is left empty, so the toast asks for it and
        // nothing is sent.
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", toast());
        type(login.findViewById(R.id.et_pwd), "abc99999");
        click(login.findViewById(R.id.tv_login));
        // abc99999 is not U1's password, abc12345, so the server answers with the wrong-password
        // message.
        waitFor("the answer", () -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anUnregisteredPhoneSetsAPasswordAndIsRegistered() {
        LoginPasswordActivity setPassword = toRegistration(startMain(), NEW_PHONE);
        type(setPassword.findViewById(R.id.et_pwd), "pass1234");
        ((CheckBox) setPassword.findViewById(R.id.checkbox)).setChecked(true);
        click(setPassword.findViewById(R.id.tv_next_to));
        waitFor("the registration", setPassword::isFinishing);
        assertEquals(PersonInfoActivity.class, nextStarted(setPassword));
        // The last row in `users` is the account this registration just created; it keeps the
        // phone and password exactly as entered.
        Map<String, Object> user = server.rows("users").get(server.rows("users").size() - 1);
        assertEquals(NEW_PHONE, user.get("phone"));
        assertEquals("pass1234", user.get("password"));
        assertEquals(SPUtils.getInstance("userInfo").getString("token"), OkGo.getInstance().getCommonHeaders().get("token"));
    }

    @Test
    public void registeringNeedsAValidPasswordAndTheAcceptedAgreementsWhichOpenAsPages() {
        LoginPasswordActivity setPassword = toRegistration(startMain(), NEW_PHONE);
        // 12345678 is within the 6–15 length the toast names but has only digits, so it fails the
        // letter-and-digit rule before the agreement check.
        type(setPassword.findViewById(R.id.et_pwd), "12345678");
        click(setPassword.findViewById(R.id.tv_next_to));
        assertEquals("密码为6-15位英文数字组合", toast());
        type(setPassword.findViewById(R.id.et_pwd), "pass1234");
        click(setPassword.findViewById(R.id.tv_next_to));
        // The password now passes, but the agreements are not accepted yet, so the toast asks for
        // them and no userReg request is made.
        assertEquals("请同意用户协议及隐私政策", toast());
        assertEquals(0, server.hits("/nologin/user/userReg"));

        // Each agreement is a ClickableSpan inside one TextView; link() finds the span covering
        // the given words.
        TextView agreements = setPassword.findViewById(R.id.tv_argen);
        link(agreements, "《用户服务协议》").onClick(agreements);
        PrivacyActivity page = open(setPassword, PrivacyActivity.class);
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.base() + "/protocol/app_user_protocol.html",
                shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        link(agreements, "《隐私政策》").onClick(agreements);
        page = open(setPassword, PrivacyActivity.class);
        assertEquals(server.base() + "/protocol/privacy_policy.html",
                shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
        // Opening the user agreement again after the privacy policy checks that each link loads
        // its own page, not the one last opened.
        link(agreements, "《用户服务协议》").onClick(agreements);
        page = open(setPassword, PrivacyActivity.class);
        assertEquals(server.base() + "/protocol/app_user_protocol.html",
                shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void theProfileStepUpdatesTheUserAndOpensAFreshMain() throws Exception {
        PersonInfoActivity info = toProfile(startMain(), NEW_PHONE);
        ImageView head = info.findViewById(R.id.iv_info_mine_head);
        // This records the tag Glide keeps on the view for its current load, so that a new load
        // after the upload can be detected by a change of that tag.
        Object preview = head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        click(info.findViewById(R.id.iv_photo));
        clickText(ShadowDialog.getLatestDialog(), "从相册选取");
        pickPictures(info, 1);
        // The preview reloads once the upload has answered with its URL.
        waitFor("the avatar upload", () -> head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != preview);
        type(info.findViewById(R.id.et_nick_name), "青山");
        click(info.findViewById(R.id.tv_sex));
        // Index 1 on the sex wheel is stored as sex 2, as the check on the user row shows.
        pickWheels(info, 1);
        click(info.findViewById(R.id.tv_loction));
        // Wheel indices 0, 0, 1 give province, city and district, here 浙江省 杭州市 西湖区.
        pickWheels(info, 0, 0, 1);
        assertEquals("浙江省 杭州市 西湖区", ((TextView) info.findViewById(R.id.tv_loction)).getText().toString());
        click(info.findViewById(R.id.tv_job_name));
        // Index 1 on the job wheel is 设计师, as the user row later shows.
        pickWheels(info, 1);
        click(info.findViewById(R.id.tv_next_to));
        waitFor("the profile", info::isFinishing);
        assertEquals(MainActivity.class, nextStarted(info));
        Map<String, Object> user = server.find("users", "phone", NEW_PHONE);
        assertEquals("青山", user.get("nickName"));
        assertEquals(2, ((Number) user.get("sex")).intValue());
        assertEquals("西湖区", user.get("countyName"));
        assertEquals("设计师", user.get("jobName"));
        // headPic holds the URL the upload returned, under the server's /files/ path.
        assertTrue(String.valueOf(user.get("headPic")).startsWith(server.base() + "/files/"));
        assertEquals("青山", SPUtils.getInstance("userInfo").getString("nickName"));
    }

    @Test
    public void anAvatarUploadAnsweringAfterTheProfileClosedIsDropped() throws Exception {
        // The controller is kept so the test can drive the screen's lifecycle after it finishes.
        ActivityController<PersonInfoActivity> screen = profileScreen(startMain(), NEW_PHONE);
        PersonInfoActivity info = screen.get();
        click(info.findViewById(R.id.iv_photo));
        clickText(ShadowDialog.getLatestDialog(), "从相册选取");
        pickPictures(info, 1);
        // The back key closes the profile screen while the avatar upload is still waiting for its
        // answer.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(info.isFinishing());
        // The screen is paused, stopped and destroyed before the upload answers.
        screen.pause().stop().destroy();
        // Once no call is under way, idle() runs whatever the late answer posted against the
        // destroyed screen; the test passes only if that raises nothing.
        waitFor("the upload's answer", () -> !callsUnderWay());
        idle();
    }

    @Test
    public void theProfileNeedsNameSexPlaceAndJobInThatOrder() {
        // Each click names the first field still missing, in the order name, sex, place, job, and
        // no improveInfo request is sent at any step.
        PersonInfoActivity info = toProfile(startMain(), NEW_PHONE);
        click(info.findViewById(R.id.tv_next_to));
        assertEquals("请输入昵称", toast());
        type(info.findViewById(R.id.et_nick_name), "青山");
        click(info.findViewById(R.id.tv_next_to));
        assertEquals("请选择性别", toast());
        click(info.findViewById(R.id.tv_sex));
        pickWheels(info, 0);
        click(info.findViewById(R.id.tv_next_to));
        assertEquals("请选择所在地", toast());
        click(info.findViewById(R.id.tv_loction));
        pickWheels(info, 0, 0, 0);
        click(info.findViewById(R.id.tv_next_to));
        assertEquals("请选择职业", toast());
        assertEquals(0, server.hits("/user/improveInfo"));
    }

    @Test
    public void theStartCachesTheDictionaryAndRegionsThatTheProfilePickerLists() {
        MainActivity main = startMain();
        // The `allJson` store keeps two JSON objects, under all_json and city_json, whose `data`
        // equals the server's first dictionary and districts rows.
        SPUtils cache = SPUtils.getInstance("allJson");
        assertEquals(new Gson().toJsonTree(server.rows("dictionary").get(0)),
                JsonParser.parseString(cache.getString("all_json")).getAsJsonObject().get("data"));
        assertEquals(new Gson().toJsonTree(server.rows("districts").get(0)),
                JsonParser.parseString(cache.getString("city_json")).getAsJsonObject().get("data"));
        PersonInfoActivity info = toProfile(main, NEW_PHONE);
        click(info.findViewById(R.id.tv_loction));
        // Indices 1, 0, 0 pick 上海市 上海城区 黄浦区 from the cached regions, so the picker lists what the
        // start cached.
        pickWheels(info, 1, 0, 0);
        assertEquals("上海市 上海城区 黄浦区", text(info, R.id.tv_loction));
    }

    @Test
    public void weChatLoginOfABoundAccountLogsIn() {
        MainActivity main = startMain();
        LoginActivity login = openLogin(main);
        // The device has no WeChat app, so the button asks for it; the test plays WeChat's answer.
        click(login.findViewById(R.id.iv_wechat));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // The auth code wx-auth-u2 belongs to an already bound account, nicknamed 周墨.
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-u2");
        // The entry screen finishes at once, and the login it sent completes afterwards, which is
        // why the toast is awaited.
        assertTrue(entry.isFinishing());
        waitFor("the WeChat login", () -> "登录成功".equals(toast()));
        assertEquals(MainActivity.class, nextStarted(entry));
        assertEquals("周墨", SPUtils.getInstance("userInfo").getString("nickName"));
        assertEquals(SPUtils.getInstance("userInfo").getString("token"), OkGo.getInstance().getCommonHeaders().get("token"));
    }

    @Test
    public void aFirstWeChatLoginBindsTheEnteredRegisteredPhone() {
        openLogin(startMain());
        // wx-auth-new is not bound to any account, so the app opens the bind screen instead of
        // logging in.
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-new");
        waitFor("the bind screen", () -> shadowOf(entry).peekNextStartedActivity() != null);
        BindPhoneActivity bind = open(entry, BindPhoneActivity.class);
        type(bind.findViewById(R.id.et_phone), U1);
        click(bind.findViewById(R.id.tv_send_mes));
        waitFor("the SMS code", () -> server.lastCode(U1) != null);
        type(bind.findViewById(R.id.et_number), server.lastCode(U1));
        click(bind.findViewById(R.id.tv_next_to));
        waitFor("the binding", bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(MainActivity.class, nextStarted(bind));
        // Binding stores the WeChat open id wx-open-new on U1's existing row, and the stored
        // profile becomes U1's.
        assertEquals("wx-open-new", server.find("users", "phone", U1).get("wxOpenid"));
        assertEquals("林画", SPUtils.getInstance("userInfo").getString("nickName"));
    }

    @Test
    public void aWeChatAccountWithANewPhoneRegistersWithItsProfile() {
        openLogin(startMain());
        // Binding NEW_PHONE, which is not registered, leads through the password step to a new
        // account that carries the WeChat nickname 新画友.
        registerThroughBinding(weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-new"));
        Map<String, Object> user = server.find("users", "phone", NEW_PHONE);
        assertEquals("wx-open-new", user.get("wxOpenid"));
        assertEquals("新画友", user.get("nickName"));
        assertEquals("新画友", SPUtils.getInstance("userInfo").getString("nickName"));
    }

    @Test
    public void bindingChecksThePhoneAndAWrongCodeShowsTheAnswer() {
        openLogin(startMain());
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-auth-new");
        waitFor("the bind screen", () -> shadowOf(entry).peekNextStartedActivity() != null);
        BindPhoneActivity bind = open(entry, BindPhoneActivity.class);
        click(bind.findViewById(R.id.tv_send_mes));
        // An empty phone gives a toast; the seven-digit number below shows the error label
        // instead.
        assertEquals("请输入新手机号", toast());
        type(bind.findViewById(R.id.et_phone), "1380000");
        click(bind.findViewById(R.id.tv_send_mes));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.tv_phone_error).getVisibility());
        type(bind.findViewById(R.id.et_phone), U1);
        click(bind.findViewById(R.id.tv_send_mes));
        waitFor("the SMS code", () -> server.lastCode(U1) != null);
        // The same rule as in the code-login test picks a code that differs from the issued one.
        type(bind.findViewById(R.id.et_number), server.lastCode(U1).equals("000000") ? "111111" : "000000");
        click(bind.findViewById(R.id.tv_next_to));
        waitFor("the answer", () -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        // After the wrong code, U1's row still has no WeChat open id.
        assertNull(server.find("users", "phone", U1).get("wxOpenid"));
    }

    @Test
    public void aCancelledOrDeniedWeChatAnswerClosesWithoutARequest() {
        openLogin(startMain());
        // A cancelled and a denied answer each finish the entry screen at once.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
        idle();
        // Neither answer sent a thirdLogin request.
        assertEquals(0, server.hits("/nologin/user/thirdLogin"));
    }

    @Test
    public void aNewAlipayAccountRegistersThroughBindingAndThenLogsStraightIn() {
        LoginActivity login = openLogin(startMain());
        // The Alipay button needs no played answer; for an unknown account it leads straight to
        // the bind screen, which registerThroughBinding waits for from the login screen.
        click(login.findViewById(R.id.iv_zhifubao));
        registerThroughBinding(login);
        Map<String, Object> user = server.find("users", "phone", NEW_PHONE);
        assertEquals("2088000000000001", user.get("aliOpenid"));
        assertNull(user.get("wxOpenid"));
        assertEquals("支付宝画友", user.get("nickName"));

        // Logged out again (the stored profile gone, as logging out leaves it), the bound account is let straight in.
        SPUtils.getInstance("userInfo").clear();
        // A new MainActivity with the cleared store again leads from the mine tab to the login
        // screen.
        LoginActivity again = openLogin(startMain());
        click(again.findViewById(R.id.iv_zhifubao));
        waitFor("the Alipay login", again::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(MainActivity.class, nextStarted(again));
        // The phone of the bound account is stored, which shows the Alipay login found the account
        // registered above.
        assertEquals(NEW_PHONE, SPUtils.getInstance("userInfo").getString("phone"));
        assertEquals(SPUtils.getInstance("userInfo").getString("token"), OkGo.getInstance().getCommonHeaders().get("token"));
    }

    @Test
    public void changingThePasswordFromTheSettings() {
        AccountMannerPwdActivity change = openPasswordChange();
        type(change.findViewById(R.id.et_ori_pwd), "abc12345");
        type(change.findViewById(R.id.et_new_pwd), "new12345");
        type(change.findViewById(R.id.et_confirm_pwd), "new12345");
        click(change.findViewById(R.id.iv_confirm));
        waitFor("the change", change::isFinishing);
        // The server row now holds the new password.
        assertEquals("new12345", server.find("users", "phone", U1).get("password"));
    }

    @Test
    public void theChangeChecksTheFieldsAndTheOldPassword() {
        AccountMannerPwdActivity change = openPasswordChange();
        click(change.findViewById(R.id.iv_confirm));
        assertEquals("请输入原密码", toast());
        type(change.findViewById(R.id.et_ori_pwd), "abc00000");
        click(change.findViewById(R.id.iv_confirm));
        assertEquals("请输入新密码", toast());
        type(change.findViewById(R.id.et_new_pwd), "12345678");
        click(change.findViewById(R.id.iv_confirm));
        assertEquals("新密码为6-15位英文数字组合", toast());
        type(change.findViewById(R.id.et_new_pwd), "new12345");
        click(change.findViewById(R.id.iv_confirm));
        assertEquals("请输入确定新密码", toast());
        type(change.findViewById(R.id.et_confirm_pwd), "new54321");
        click(change.findViewById(R.id.iv_confirm));
        assertEquals("两次新密码不一致", toast());
        // None of the local checks above sent a password request; only the final click, with every
        // field valid, reaches the server.
        assertEquals(0, server.hits("/user/password"));
        type(change.findViewById(R.id.et_confirm_pwd), "new12345");
        click(change.findViewById(R.id.iv_confirm));
        // abc00000 is not U1's password, so the server rejects it, the screen stays, and the
        // stored password is unchanged.
        waitFor("the answer", () -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        assertEquals("abc12345", server.find("users", "phone", U1).get("password"));
    }

    @Test
    public void logOutClearsTheTokenAndTheMineTabAsksForALoginAgain() {
        // The login state is set before MainActivity starts, so the mine tab opens its summary and
        // not the login screen.
        loggedInAs(U1);
        MainActivity main = startMain();
        MinesystemActivity settings = openSettings(main);
        click(settings.findViewById(R.id.tv_log_out));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The negative button closes the confirmation without sending signOut.
        click(confirm.findViewById(R.id.negtive));
        assertEquals(0, server.hits("/user/signOut"));
        click(settings.findViewById(R.id.tv_log_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        waitFor("the log-out", settings::isFinishing);
        assertEquals("", SPUtils.getInstance("userInfo").getString("token"));
        // The header is set to an empty string, not removed, so the check compares it with "".
        assertEquals("", OkGo.getInstance().getCommonHeaders().get("token"));
        // Switching to another tab and back makes the mine tab check the token again, and with
        // none it starts LoginActivity.
        click(main.findViewById(R.id.ll_tab_home));
        click(main.findViewById(R.id.ll_tab_mine));
        assertEquals(LoginActivity.class, nextStarted(main));
    }

    // ---- helpers

    /** The mine tab without a token leads to the login screen, started as the app starts it. */
    private LoginActivity openLogin(MainActivity main) {
        // Without a token, the mine tab starts the login screen, which open() then brings up.
        click(main.findViewById(R.id.ll_tab_mine));
        return open(main, LoginActivity.class);
    }

    /** Code login with a phone the stand-in does not know leads to setting a password. */
    private LoginPasswordActivity toRegistration(MainActivity main, String phone) {
        // Code login with an unknown phone starts the password step and keeps the login screen
        // open.
        LoginActivity login = openLogin(main);
        type(login.findViewById(R.id.et_phone), phone);
        click(login.findViewById(R.id.tv_login));
        waitFor("the SMS code", () -> server.lastCode(phone) != null);
        type(codeField(login), server.lastCode(phone));
        click(login.findViewById(R.id.tv_login));
        // The wait is for a started activity, not for finishing, because the login screen stays
        // open here.
        waitFor("the password step", () -> shadowOf(login).peekNextStartedActivity() != null);
        LoginPasswordActivity setPassword = open(login, LoginPasswordActivity.class);
        // The phone reaches the password step as the "phone" extra.
        assertEquals(phone, setPassword.getIntent().getStringExtra("phone"));
        return setPassword;
    }

    private PersonInfoActivity toProfile(MainActivity main, String phone) {
        // This drops the controller for tests that never drive the profile screen's lifecycle.
        return profileScreen(main, phone).get();
    }

    private ActivityController<PersonInfoActivity> profileScreen(MainActivity main, String phone) {
        LoginPasswordActivity setPassword = toRegistration(main, phone);
        type(setPassword.findViewById(R.id.et_pwd), "pass1234");
        ((CheckBox) setPassword.findViewById(R.id.checkbox)).setChecked(true);
        click(setPassword.findViewById(R.id.tv_next_to));
        waitFor("the registration", setPassword::isFinishing);
        ActivityController<PersonInfoActivity> screen =
                Robolectric.buildActivity(PersonInfoActivity.class, next(setPassword, PersonInfoActivity.class)).setup();
        // idle() lets the work the new screen posted at start finish before the test uses it.
        idle();
        return screen;
    }

    private MinesystemActivity openSettings(MainActivity main) {
        // Settings is reached from the mine tab's page, which mineTab() returns.
        click(mineTab(main).findViewById(R.id.ll_system_settings));
        return open(main, MinesystemActivity.class);
    }

    private AccountMannerPwdActivity openPasswordChange() {
        // The login state is set before MainActivity starts, so the mine tab shows the settings
        // entry.
        loggedInAs(U1);
        MinesystemActivity settings = openSettings(startMain());
        click(settings.findViewById(R.id.rl_account_management));
        AccountManageMentActivity account = open(settings, AccountManageMentActivity.class);
        click(account.findViewById(R.id.rl_change_pwd));
        return open(account, AccountMannerPwdActivity.class);
    }

    /** On the bind screen the sign-in opens from the screen, binds the new phone, sets a password and registers. */
    private void registerThroughBinding(Activity from) {
        // `from` is the screen that started binding: WXEntryActivity for WeChat, LoginActivity for
        // Alipay.
        waitFor("the bind screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        BindPhoneActivity bind = open(from, BindPhoneActivity.class);
        type(bind.findViewById(R.id.et_phone), NEW_PHONE);
        click(bind.findViewById(R.id.tv_send_mes));
        waitFor("the SMS code", () -> server.lastCode(NEW_PHONE) != null);
        type(bind.findViewById(R.id.et_number), server.lastCode(NEW_PHONE));
        click(bind.findViewById(R.id.tv_next_to));
        // With a new phone, binding leads to the password step rather than back to main.
        waitFor("the password step", () -> shadowOf(bind).peekNextStartedActivity() != null);
        LoginPasswordActivity setPassword = open(bind, LoginPasswordActivity.class);
        type(setPassword.findViewById(R.id.et_pwd), "pass1234");
        ((CheckBox) setPassword.findViewById(R.id.checkbox)).setChecked(true);
        click(setPassword.findViewById(R.id.tv_next_to));
        waitFor("the registration", setPassword::isFinishing);
    }

    /** Plays WeChat: hands WXEntryActivity the auth answer as the SDK delivers it. */
    private WXEntryActivity weChatAnswers(int errCode, String code) {
        // This builds the same SendAuth.Resp the SDK would deliver; toBundle writes its fields
        // into the extras.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The state and transaction values ride along in the bundle with the answer.
        resp.state = "wechat_sdk_demo_test";
        resp.transaction = ConstantsUtils.APP_ID;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The content string names the app id; the same string, SDK version and package also feed
        // the checksum extra below.
        String content = "weixin://sendresp?appid=" + ConstantsUtils.APP_ID;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // setup() runs the screen's creation, where it reads the intent and handles the answer.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** The link of the agreement text that covers the given words. */
    private static ClickableSpan link(TextView view, String words) {
        // The agreement text is styled text, so its ClickableSpans can be read from it.
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(words);
        // The one character where the words start is searched, and exactly one span must cover it.
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        return spans[0];
    }

    /** The field the code boxes take their typing from. */
    private static EditText codeField(LoginActivity login) {
        // The code boxes show digits typed into one EditText among their children; the first
        // EditText found is returned.
        ViewGroup boxes = login.findViewById(R.id.ver_code);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            if (boxes.getChildAt(i) instanceof EditText) {
                return (EditText) boxes.getChildAt(i);
            }
        }
        // A layout with no EditText among the boxes fails the test here.
        throw new AssertionError("no code field");
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
        // idle() after each setText lets work the text change posted run before the next step.
        idle();
    }
}
