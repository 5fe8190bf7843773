/*
 * Replaces the process-wide default uncaught-exception handler with a lazily created singleton;
 * init must run with a Context first so toasts have one. On a crash it shows a toast from a fresh
 * looper thread and builds crash details with the full stack text. It then logs the throwable,
 * waits two seconds and relaunches the app. The previous default handler is kept and is only
 * called when the throwable is null.
 */
package com.example.lenovo.weart.crash;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.example.lenovo.weart.utils.ConstantsUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashExceptionHandler";
    private static CrashExceptionHandler _self = null;
    /**
     * Lock used only while the singleton is first created.
     */
    private static Object lockObj = new Object();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static final String LOG_TAG = "CrashExceptionHandler";

    /**
     * A private constructor, so instances come only from getInstance.
     */
    private CrashExceptionHandler() {
    }

    public static CrashExceptionHandler getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (_self == null) {
            synchronized (lockObj) {
                if (_self == null) {
                    _self = new CrashExceptionHandler();
                }
            }
        }
        return _self;
    }

    public void init(Context ctx) {
        mContext = ctx;
        // The old handler is saved before this one is installed, so it can still be delegated to.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        if (e == null) {
            if (mDefaultHandler != null) {
                Toast.makeText(mContext, "出现异常", Toast.LENGTH_SHORT).show();
                mDefaultHandler.uncaughtException(t, e);
            }
        } else {
            // A Toast needs a Looper thread, and the crashing thread is stuck in this handler, so
            // a new thread prepares its own looper. Looper.loop does not return, so that thread
            // runs until the relaunch.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(mContext, "程序出现异常，2秒后重启APP", Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            }.start();
            handleException(e);
            android.util.Log.e("system", "系统异常", e);

            try {
                // The two-second pause gives the toast time to show before the relaunch it
                // announces.
                Thread.sleep(2000);
            } catch (InterruptedException e1) {
                android.util.Log.e(TAG, "error : ", e1);
            }

            // Restarts the app; true asks for the current process to be killed.
            AppUtils.relaunchApp(true);
        }
    }

    /**
     * Returns at once on null. Otherwise it records the time in the ConstantsUtils format, the
     * phone and uid from the "userInfo" preferences, device brand, model and OS release, and the
     * app version name. It then writes the stack traces into one string.
     */
    private void handleException(Throwable ex) {
        if (ex == null) {
            return;
        }
        StringBuffer msg = new StringBuffer();
        Map<String, String> infos = new HashMap<>();
        infos.put("expTime", TimeUtils.millis2String(System.currentTimeMillis(), ConstantsUtils.YYYY_MM_DDHH));
        infos.put("expPhone", String.valueOf(SPUtils.getInstance("userInfo").getString("phone")));
        infos.put("expUserId", String.valueOf(SPUtils.getInstance("userInfo").getString("uid")));
        infos.put("exPhone", PhoneUtils.isPhone() + "");
        infos.put("exOs", "Android");
        infos.put("expBrand", Build.BRAND);
        infos.put("expModel", Build.MODEL);
        infos.put("expSystemVersion", Build.VERSION.RELEASE);
        infos.put("expAppCode", AppUtils.getAppVersionName());

        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        ex.printStackTrace(printer);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printer);
            cause = cause.getCause();
        }
        // Closing the PrintWriter flushes it into the StringWriter before toString reads the text.
        printer.close();
        msg.append(writer.toString());
    }

    private void sendCrashInfo2Server(Map<String, String> map) {

        new Thread() {
            @Override
            public void run() {

            }
        }.start();

    }

}
