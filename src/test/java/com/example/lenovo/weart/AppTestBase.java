package com.example.lenovo.weart;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.example.lenovo.weart.eventbean.TokenBean;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.luck.picture.lib.tools.DoubleUtils;
import com.lzy.okgo.OkGo;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;

/** Starts the stand-in server, and the app from MainActivity, as the program does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
        server.reset();
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The app keeps process-wide singletons (EventBus, SPUtils' cache, OkHttp's calls, ButterKnife's and the picture picker's click gates) that outlive a test's
     * application; they are cleared so that no earlier test's screens or stored token reach the next one.
     */
    @After
    public void clearProcessState() throws Exception {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Field picker = DoubleUtils.class.getDeclaredField("lastClickTime");
        picker.setAccessible(true);
        picker.setLong(null, 0);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field prefs = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
        prefs.setAccessible(true);
        Map<?, ?> cache = (Map<?, ?>) prefs.get(null);
        for (Object stored : cache.values()) {
            ((SPUtils) stored).clear(true);
        }
        cache.clear();
    }

    /**
     * Logs the user in as LoginActivity does after the stand-in's login: the profile of the answer is stored
     * with the token, and the token is handed to the app.
     */
    protected void loggedInAs(String phone) {
        String token = server.tokenFor(phone);
        Map<String, Object> user = server.find("users", "phone", phone);
        SPUtils info = SPUtils.getInstance("userInfo");
        for (String key : new String[]{"headPic", "identityName", "identityType", "nickName", "phone", "realName", "uid",
                "provinceCode", "provinceName", "cityCode", "cityName", "countyCode", "countyName", "jobCode", "jobName"}) {
            info.put(key, user.get(key) == null ? "" : String.valueOf(user.get(key)));
        }
        info.put("sex", ((Number) user.get("sex")).intValue());
        info.put("token", token);
        EventBus.getDefault().post(new TokenBean(token));
    }

    protected MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Clicks as a user does: ButterKnife's listeners take the next click only after the main looper ran. */
    protected static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static void userClick(View view) {
        click(view);
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The activity that the app started last from the given one. */
    protected static Class<?> nextStarted(Activity from) {
        android.content.Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : classOf(intent.getComponent().getClassName());
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown views under the root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
