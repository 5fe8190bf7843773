/*
 * Bridges JavaScript in a web page to native screens and app-wide events. Page calls either open
 * an Android screen (login, identity verification, private chat) with an Intent, or post a small
 * event object on the default EventBus (share data, title-bar visibility, article popup state) for
 * whichever subscriber is registered. The optional tag from the constructor is the only shared
 * state. It is forwarded to the login and identity screens and decides what goBack does after
 * closing the host activity.
 */
package com.example.lenovo.weart.inter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.eventbean.ArtiClePopuEvent;
import com.example.lenovo.weart.eventbean.IsTitleBean;
import com.example.lenovo.weart.eventbean.ShareH5PersonBean;
import com.example.lenovo.weart.login.LoginActivity;
import com.example.lenovo.weart.uimes.activity.MessageChatActivity;
import com.example.lenovo.weart.uimine.project.ProjectAuthPeopleActivity;
import com.example.lenovo.weart.utils.MyToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AndroidAndJsHomeInterface {
    private Activity activity;
    private String tag;//判断关闭H5界面后 跳转的界面

    public AndroidAndJsHomeInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * With the one-argument constructor tag stays null, so the login and identity screens get a
     * null "tag" extra and goBack only finishes the activity.
     */
    public AndroidAndJsHomeInterface(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @JavascriptInterface
    public void toLogin(String flag) {
    }

    @JavascriptInterface
    public void setAppToken(String account, String appToken) {
    }

    @JavascriptInterface
    public void clearAppToken(String account) {

    }

    @JavascriptInterface
    public void showMenu(String title) {
    }

    /**
     * JavascriptInterface methods are called by the WebView on its own background thread, not the
     * main thread, so each one only starts activities, posts events or finishes.
     */
    @JavascriptInterface
    public void gotoLogin() {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        intent.putExtra("tag", tag);
        ActivityUtils.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoIdentify() {
        Intent intent = new Intent();
        intent.setClass(activity, ProjectAuthPeopleActivity.class);
        intent.putExtra("tag", tag);
        ActivityUtils.startActivity(intent);
    }

    @JavascriptInterface
    public void share(String str) {
        // TextUtils.isEmpty is true for both null and "", so either case shows the error toast
        // instead of posting the share event.
        if (!TextUtils.isEmpty(str)) {
            EventBus.getDefault().post(new ShareH5PersonBean(str));
        } else {
            MyToastUtils.showCenter("分享信息错误");
        }
    }
    @JavascriptInterface
    public void privateChat(String targetUserId) {
        Intent intent = new Intent();
        intent.setClass(activity, MessageChatActivity.class);
        // The Intent is built first but started only for a non-empty id; a null or empty id does
        // nothing, with no message.
        if(!TextUtils.isEmpty(targetUserId)){
            intent.putExtra("targetUserId", targetUserId);
            ActivityUtils.startActivity(intent);
        }
    }
    /**
     * 是否展示标题栏
     */
    @JavascriptInterface
    public void isTitle(boolean isTitle) {
        EventBus.getDefault().post(new IsTitleBean(isTitle));
    }

    @JavascriptInterface
    public void goBack() {
        // Comparing with the literal first lets a null tag fall to the plain finish branch.
        if ("OpenShareH5Activity".equals(tag)) {
            // When the page was opened from a share link and MainActivity is not in the stack, it
            // is started before finishing, so closing the page does not leave the app with no
            // screen.
            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                activity.finish();
            } else {
                ActivityUtils.startActivity(MainActivity.class);
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    /**
     * 开放标签页的弹框
     */
    @JavascriptInterface
    public void popuIsopen(boolean isOpen) {
        // Like isTitle, this only posts the flag; the subscriber decides how the popup reacts.
        EventBus.getDefault().post(new ArtiClePopuEvent(isOpen));
    }
}
