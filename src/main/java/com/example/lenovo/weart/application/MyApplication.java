/*
 * Sets up process-wide services when the app starts: a toast helper, the OkGo HTTP client, web
 * cache clearing, analytics, a share SDK, the Ijk-backed video player and the update checker. The
 * login token is read from the "userInfo" preferences into a field, and initOkGo copies that field
 * into a common "token" request header. EventBus handlers for a new token or a logout overwrite
 * the field, save it, and re-run initOkGo so later requests carry the new header. The token must
 * be loaded before the first initOkGo call, and registration must happen before any such event is
 * posted.
 */
package com.example.lenovo.weart.application;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.SPUtils;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.bean.UpdateModel;
import com.example.lenovo.weart.eventbean.LoginH5;
import com.example.lenovo.weart.eventbean.TokenBean;
import com.example.lenovo.weart.utils.LogUtils;
import com.example.lenovo.weart.utils.MyToastUtils;
import com.example.lenovo.weart.utils.OkHttp3Connection;
import com.just.agentweb.AgentWebConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.mob.MobSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class MyApplication extends MultiDexApplication {
    /**
     * Preferences store named "userInfo", the same store BaseActivity reads the "theme" key from.
     */
    private SPUtils spUtilsToken;
    private static Context mContext;
    /**
     * Current login token and the source of the "token" header; it is set to empty on logout.
     */
    private String token;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        spUtilsToken = SPUtils.getInstance("userInfo");
        //每次应用进入前台将这个清空
        SPUtils.getInstance("project").clear();
        MyToastUtils.init(mContext);
        // This has to run before initOkGo below, because initOkGo reads this field when it builds
        // the header.
        token = spUtilsToken.getString("token");
        clearWebView();
        // From here on, getToken and getLoginOut receive events posted from anywhere in the app.
        EventBus.getDefault().register(this);
        initOkGo();
        MultiDex.install(this);
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        MobSDK.init(this);
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(config);

        upDate();
    }

    private void upDate() {
        // This is a separate client with 30-second timeouts and retry on connection failure, used
        // only for the updater's downloads, so those downloads are not bound by OkGo's 10-second
        // limits.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true);
        // UpdateModel is the class the library uses to parse the update response; downloads go
        // through OkHttp3Connection built on the client above.
        AppUpdateUtils.init(this, new UpdateConfig()
                .setDebug(true)
                /*
                 * Request method type
                 */
                .setMethodType(20)
                /*
                 * Data source type
                 */
                .setDataSourceType(11)
                /*
                 * Whether to display notifications
                 */
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.icon_logo)
                /*
                 * Theme type of the update dialog
                 */
                .setUiThemeType(302)
                /*
                 * Request header
                 */
                .setRequestHeaders(null)
                /*
                 * Request parameters
                 */
                .setRequestParams(null)
                /*
                 * Whether to download automatically in the background
                 */
                .setAutoDownloadBackground(false)
                /*
                 * Whether to verify the MD5 of the downloaded file
                 */
                .setNeedFileMD5Check(false)
                /*
                 * Custom download connection
                 */
                .setCustomDownloadConnectionCreator(new OkHttp3Connection.Creator(okHttpClientBuilder))
                /*
                 * Model used to parse the update data
                 */
                .setModelClass(new UpdateModel())
        );


    }

    private void initOkGo() {
        // This runs once at startup and again from both event handlers, so each call builds a new
        // client with the current token.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 全局的连接超时时间
        builder.connectTimeout(10, TimeUnit.SECONDS);
        // 全局的读取超时时间
        builder.readTimeout(10, TimeUnit.SECONDS);
        // 全局的写入超时时间
        builder.writeTimeout(10, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);

        //必须调用初始化
        HttpHeaders headers = new HttpHeaders();
        // The header value is taken from the field at call time; after a logout the header carries
        // an empty string.
        headers.put("token", token);
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .addCommonHeaders(headers);
    }

    /**
     * 清除缓存
     */
    private void clearWebView() {
        AgentWebConfig.clearDiskCache(this);
    }

    /**
     * MAIN delivery runs this on the UI thread, the same thread as onCreate, so token updates are
     * never interleaved with startup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getToken(TokenBean bean) {
        token = bean.token;
        // An empty or null token is not saved or sent. The field is still overwritten, though: for
        // example, bean.token "" leaves the field "" while the saved value and the header stay
        // unchanged until the next initOkGo call.
        if (!TextUtils.isEmpty(token)) {
            spUtilsToken.put("token", token);
            initOkGo();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLoginOut(LoginH5 loginH5) {
        // Only the value 3 counts as a logout here; any other value leaves the token untouched.
        if (loginH5.isLogon == 3) {
            token = "";
            spUtilsToken.put("token", token);
            initOkGo();
        }
    }

    /**
     * Uses reflection to get the current ActivityThread and set its mHiddenApiWarningShown field
     * to true; if the class, method or field can't be found, the exception is printed and nothing
     * changes.
     */
    private void disableAPIDialog() {
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        LogUtils.d("程序终止的时候执行");
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        LogUtils.d("低内存的时候执行");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtils.d("程序在内存清理的时候执行");
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}
