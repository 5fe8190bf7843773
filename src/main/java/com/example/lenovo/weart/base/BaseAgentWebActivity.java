/*
 * Hosts an AgentWeb page inside an activity and connects it to native sharing, article deletion
 * and login state. setContentView builds the web view from overridable hooks, registers the
 * activity on EventBus and prepares a bottom share dialog. Subclasses supply the parent container
 * and usually the URL. A ShareH5PersonBean event fills the share fields and opens the dialog; its
 * buttons copy the link, share to WeChat, or delete the article through an HTTP DELETE. A LoginH5
 * event pushes user info or a token clear into the page through JavaScript, and the web view's
 * lifecycle follows the activity's pause, resume and destroy.
 */
package com.example.lenovo.weart.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.BaseModel;
import com.example.lenovo.weart.callback.JsonCallback;
import com.example.lenovo.weart.eventbean.ArtiClePopuEvent;
import com.example.lenovo.weart.eventbean.ListArtiCleDelEvent;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.ShareH5PersonBean;
import com.example.lenovo.weart.http.HttpApi;
import com.example.lenovo.weart.inter.AndroidAndJsHomeInterface;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.views.CancelDialog;
import com.example.lenovo.weart.views.CustomDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAgentWebActivity extends BaseActivity {

    /**
     * Runtime simple name of the concrete subclass; it is also handed to the JavaScript bridge
     * object in buildAgentWeb.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected AgentWeb mAgentWeb;
    private AgentWebUIControllerImplBase mAgentWebUIController;
    private ErrorLayoutEntity mErrorLayoutEntity;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;

    private CustomDialog shareDialog;
    private View shareView;
    /**
     * Filled from the JSON in getShare and read at click time by the dialog listeners, so they
     * always hold the last received values; flag decides what happens after a successful delete.
     */
    private String sharetitle, sharethumbnail, shareUrl, sharehdes, userId, artId, flag;
    private SPUtils spUtils;
    private Gson gson;
    private CancelDialog cancelDialog;
    /**
     * Position from the launching intent's "postion" extra, -1 when the extra is absent; it is
     * sent back inside ListArtiCleDelEvent after a delete.
     */
    private int postion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResId) {
        // The layout is set first so that its views exist when buildAgentWeb asks
        // getAgentWebParent for the container.
        super.setContentView(layoutResId);
        // Paired with unregister in onDestroy; the @Subscribe methods below receive events on the
        // main thread only after this call.
        EventBus.getDefault().register(this);
        KeyboardUtils.fixAndroidBug5497(this);
        // Preferences file "userInfo" supplies the uid compared in the share dialog and the user
        // info string sent to the page.
        spUtils = SPUtils.getInstance("userInfo");
        gson = new Gson();
        cancelDialog = new CancelDialog(this);
        postion = getIntent().getIntExtra("postion", -1);

        buildAgentWeb();

        //初始化就监听分享的H5
        initPopuShare();


    }

    //初始化分享的弹窗
    private void initPopuShare() {

        // The first call finds no dialog and creates one; later calls replace a hidden dialog but
        // keep one that is currently showing.
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareView = LayoutInflater.from(this).inflate(R.layout.dialog_mine_more, null);
            shareDialog = new CustomDialog(this, shareView, Gravity.BOTTOM);
            shareDialog.setCancelable(true);
        }

    }

    //控制H5弹窗的开关
    private boolean isOpen;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOpenPopu(ArtiClePopuEvent event) {
        // Only logs isOpen; nothing from the event itself is read.
        LogUtils.e(">>得到的>>" + isOpen);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShare(ShareH5PersonBean shareH5PersonBean) {

        String s = shareH5PersonBean.content;
        JSONObject jsonObject = null;
        try {
            // getString throws JSONException on a missing key, so fields are assigned in order up
            // to the first missing one, the rest keep their previous values, and the dialog is not
            // shown.
            jsonObject = new JSONObject(s);
            sharetitle = jsonObject.getString("title");
            sharethumbnail = jsonObject.getString("thumbnail");
            shareUrl = jsonObject.getString("url");
            sharehdes = jsonObject.getString("des");
            userId = jsonObject.getString("userId");
            artId = jsonObject.getString("artId");
            flag = jsonObject.getString("flag");//0 文章详情  1圈子动态
            // Recomputes which entries are visible for this userId and re-binds the listeners
            // before the dialog opens.
            initClickPopuMore(shareView);
            shareDialog.show();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    //接受H5传过来的登录状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginH5(LoginH5 loginH5) {
        // A value of 2 sends the stored user info to the page, a value of 3 asks the page to clear
        // its token, and any other value is ignored.
        if (loginH5.isLogon == 2) {
            loginUserinfo();
        } else if (loginH5.isLogon == 3) {
            logoutUserinfo();
        }
    }

    //登录成功后传给h5用户信息
    @JavascriptInterface
    public void loginUserinfo() {
        // 以 JS 字符串字面量的形式转义后传入
        mAgentWeb.getJsAccessEntrace().quickCallJs("setUserInfo(" + JSONObject.quote(spUtils.getString("userInfo")) + ")");

    }

    //退出登录后传给h5取消token
    @JavascriptInterface
    public void logoutUserinfo() {
        // Evaluates clearToken() in the loaded page, so it only has an effect if the page defines
        // that function.
        mAgentWeb.getJsAccessEntrace().quickCallJs("clearToken()");
    }


    //分享点击事件
    private void initClickPopuMore(View view) {

        // Captured by the copy-link listener below.
        ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        TextView tv_quanxian = view.findViewById(R.id.tv_quanxian);
        TextView tv_yulan = view.findViewById(R.id.tv_yulan);

        // INVISIBLE rather than GONE keeps the entry's space in the layout.
        tv_quanxian.setVisibility(View.INVISIBLE);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_del_wenzhang = view.findViewById(R.id.tv_del_wenzhang);

        String uid = spUtils.getString("uid");
        //如果自己就是文章本人，就显示删除按钮
        if (!TextUtils.isEmpty(userId) && uid.equals(userId)) {
            tv_del_wenzhang.setVisibility(View.VISIBLE);
            tv_yulan.setVisibility(View.GONE);
        } else {
            tv_del_wenzhang.setVisibility(View.GONE);
            tv_yulan.setVisibility(View.INVISIBLE);
        }


        TextView tv_share_weixin_friend = view.findViewById(R.id.tv_share_weixin_friend);
        TextView tv_share_weixin_comment = view.findViewById(R.id.tv_share_weixin_comment);
        TextView tv_share_paste = view.findViewById(R.id.tv_share_paste);


        //删除文章
        tv_del_wenzhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share dialog closes before the confirmation opens, so only one dialog is on
                // screen.
                shareDialog.dismiss();
                initDialog();
            }
        });
        //复制链接
        tv_share_paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The link is SHARE_URL, a '#', then the page's url; for example, url "/art/5"
                // gives SHARE_URL#/art/5. share() builds the same link.
                ClipData plainText = ClipData.newPlainText("labelH5", HttpApi.SHARE_URL + "#" + shareUrl);
                // 将ClipData内容放到系统剪贴板里。
                mClipboardManager.setPrimaryClip(plainText);

                shareDialog.dismiss();
                MyToastUtils.showCenter("复制成功");
            }
        });

        tv_share_weixin_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                share(Wechat.NAME);

            }
        });

        tv_share_weixin_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
                share(WechatMoments.NAME);
            }
        });

        tv_cancel.setOnClickListener(view1 -> shareDialog.dismiss());

    }

    //点击删除弹窗
    private void initDialog() {
        // Two-button confirmation; only the positive button leads to delWz.
        cancelDialog.setSingle(false).setPositive("删除").setNegtive("取消")
                .setTitle("确定删除这篇文章吗？")
                .setOnClickBottomListener(new CancelDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        cancelDialog.dismiss();
                        delWz();
                    }

                    @Override
                    public void onNegtiveClick() {
                        cancelDialog.dismiss();
                    }
                }).show();
    }


    //删除的接口
    private void delWz() {
        // artId is appended directly to the delete path.
        OkGo.<String>delete(HttpApi.artInfoDel + artId).execute(new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseModel baseModel = gson.fromJson(response.body(), BaseModel.class);
                // Status 1 counts as success; any other status shows the server's msg instead.
                if (baseModel.status == 1) {
                    // A flag of "0" steps back in the web view's history, while "1" notifies
                    // listeners with postion and closes the activity. Any other flag only shows
                    // the toast.
                    if ("0".equals(flag)) {
                        //文章详情
                        mAgentWeb.getWebCreator().getWebView().goBack();// 返回上一页面
                    } else if ("1".equals(flag)) {
                        //圈子动态文章删除后刷新圈子列表
                        EventBus.getDefault().post(new ListArtiCleDelEvent(0,postion));

                        finish();
                    }

                    MyToastUtils.showCenter("删除成功");
                } else {

                    MyToastUtils.showCenter(baseModel.msg);
                }
            }
        });
    }


    //分享方法
    private void share(String pingtaiNemu) {
        // pingtaiNemu is a ShareSDK platform name, Wechat.NAME or WechatMoments.NAME from the
        // dialog.
        Platform platform = ShareSDK.getPlatform(pingtaiNemu);
        Platform.ShareParams imagePlatformShareParams = new Platform.ShareParams();
        // Shared as a web page card built from the title, description, thumbnail and the same hash
        // link that is copied to the clipboard.
        imagePlatformShareParams.setShareType(Platform.SHARE_WEBPAGE);
        imagePlatformShareParams.setImageUrl(sharethumbnail); //此处分享图片地址
        imagePlatformShareParams.setTitle(sharetitle);
        imagePlatformShareParams.setText(sharehdes);
        imagePlatformShareParams.setUrl(HttpApi.SHARE_URL + "#" + shareUrl);
        //分享回调监听
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MyToastUtils.showCenter("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.e(">>" + throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyToastUtils.showCenter("取消分享");
            }
        });

        platform.share(imagePlatformShareParams);
    }


    @Override
    public void setContentView(View view) {
        // Unlike the layout-id overload, this one only builds the web view; event registration,
        // preferences and the share dialog are set up only through setContentView(int).
        super.setContentView(view);
        buildAgentWeb();
    }

    //重要代码建立代理
    protected void buildAgentWeb() {

        // White status and navigation bars with dark icons for the web screen.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .navigationBarColor(R.color.color_FFFFFF)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.color_FFFFFF)
                .statusBarDarkFont(true)
                .init();


        // Fetched before building, so an override of getErrorLayoutEntity or its setters can
        // change the error layout and reload id first.
        ErrorLayoutEntity errorLayoutEntity = getErrorLayoutEntity();


        // Each value below comes from a protected hook a subclass may override; the defaults here
        // return null, -1, a shared settings instance or a fresh middleware. go(getUrl()) at the
        // end of the chain starts loading the page.
        mAgentWeb =
                AgentWeb.with(this)
                        .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                        .setWebChromeClient(getWebChromeClient())
                        .setWebViewClient(getWebViewClient())
                        .setWebView(getWebView())
                        .setPermissionInterceptor(getPermissionInterceptor())
                        .setWebLayout(getWebLayout())
                        .setAgentWebUIController(getAgentWebUIController())
                        .interceptUnkownUrl()
                        .setOpenOtherPageWays(getOpenOtherAppWay())
                        .useMiddlewareWebChrome(getMiddleWareWebChrome())
                        .useMiddlewareWebClient(getMiddleWareWebClient())
                        .setAgentWebWebSettings(getAgentWebSettings())
                        .setMainFrameErrorView(errorLayoutEntity.layoutRes, errorLayoutEntity.reloadId)
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .createAgentWeb()
                        .ready()
                        .go(getUrl());

        // The bridge object is registered under the name "android" for the page's JavaScript,
        // after loading has already started.
        mAgentWeb.getJsInterfaceHolder()
                .addJavaObject("android", new AndroidAndJsHomeInterface(this, TAG));

        // While isOpen is true the WebView consumes every key event; while it is false, keys pass
        // on, including to onKeyDown.
        mAgentWeb.getWebCreator().getWebView().setOnKeyListener((v, keyCode, event) -> {

            return isOpen;
        });


    }


    protected ErrorLayoutEntity getErrorLayoutEntity() {
        // Created lazily once; later calls return the same instance, so setter changes persist.
        if (mErrorLayoutEntity == null) {
            mErrorLayoutEntity = new ErrorLayoutEntity();
        }
        return mErrorLayoutEntity;
    }

    protected AgentWeb getAgentWeb() {
        return mAgentWeb;
    }

    /**
     * Both -1 values are passed as is to useDefaultIndicator.
     */
    protected int getIndicatorColor() {
        return -1;
    }

    protected int getIndicatorHeight() {
        return -1;
    }

    /**
     * Called with each page title by the middleware chrome client; it does nothing by default.
     */
    protected void setTitle(WebView view, String title) {

    }


    protected WebViewClient getWebViewClient() {
        return null;
    }

    protected WebChromeClient getWebChromeClient() {
        return null;
    }

    protected WebView getWebView() {
        return null;
    }

    protected IWebLayout getWebLayout() {
        return null;
    }

    public AgentWebUIControllerImplBase getAgentWebUIController() {
        return null;
    }

    protected PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    /**
     * @return 布局的 AgentWebParent ， MATCH_PARENT
     */
    protected abstract ViewGroup getAgentWebParent();

    /**
     * The URL handed to go() in buildAgentWeb; subclasses override it to choose the page.
     */
    protected String getUrl() {
        return null;
    }


    public DefaultWebClient.OpenOtherPageWays getOpenOtherAppWay() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key goes to AgentWeb first and is consumed if AgentWeb handles it; otherwise the
        // activity's default handling applies.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        /**
         * 生命周期控制
         */
        if (mAgentWeb != null) {
            // The web view is paused before the activity's own onPause, and onResume below
            // likewise resumes it before super.
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        /**
         * 生命周期控制
         */
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            // Cache is cleared and the web view destroyed before unregistering from EventBus and
            // before super.onDestroy.
            mAgentWeb.clearWebCache();
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }


    public IAgentWebSettings getAgentWebSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    protected MiddlewareWebChromeBase getMiddleWareWebChrome() {
        // A new middleware is created and stored on each call; after default handling it forwards
        // every received title to setTitle.
        return mMiddleWareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                BaseAgentWebActivity.this.setTitle(view, title);
            }
        };
    }


    protected MiddlewareWebClientBase getMiddleWareWebClient() {
        // An empty middleware that overrides nothing, stored in the field on each call.
        return mMiddleWareWebClient = new MiddlewareWebClientBase() {
        };
    }


    /**
     * Holds the error page layout and the id of its reload view; read once in buildAgentWeb.
     */
    protected static class ErrorLayoutEntity {
        private int layoutRes = R.layout.agentweb_error_page;
        /**
         * 0 until setReloadId is called.
         */
        private int reloadId;

        public void setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public void setReloadId(int reloadId) {
            this.reloadId = reloadId;
        }
    }

}
