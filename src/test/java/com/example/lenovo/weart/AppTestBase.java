package com.example.lenovo.weart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.contrarywind.view.WheelView;
import com.example.lenovo.weart.eventbean.TokenBean;
import com.example.lenovo.weart.tabfragments.HomeFragment;
import com.example.lenovo.weart.tabfragments.MineFragment;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lzy.okgo.OkGo;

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
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Starts the stand-in server, and the app from MainActivity, as the program does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** How long waitFor waits for a condition (the real clock). */
    private static final long WAIT_MS = 10000;

    protected ApiServer server;

    /** On a device the utility library registers the test's application itself, through its provider. */
    @Before
    public void startServer() throws Exception {
        server = ApiServer.shared();
        server.reset();
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The app keeps process-wide singletons (EventBus, SPUtils' cache, OkHttp's calls, ButterKnife's and the picture
     * picker's click gates) that outlive a test's application; they are cleared so that no earlier test's screens or
     * stored token reach the next one. Calls still under way are cancelled and waited for, and the answers they handed
     * to the main looper dropped: otherwise they would arrive in the next test (a late "login expired" answer posts to
     * that test's event bus).
     */
    @After
    public void clearProcessState() throws Exception {
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        awaitCallsEnded();
        OkGo.getInstance().getDelivery().removeCallbacksAndMessages(null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        pickerRested();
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

    /** Waits (a few seconds at most) until no HTTP call runs: OkHttp names a thread after the call it runs. */
    private static void awaitCallsEnded() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 2 && System.currentTimeMillis() < end) {
            quiet = callsUnderWay() ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    protected static boolean callsUnderWay() {
        if (callsRunning()) {
            return true;
        }
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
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

    /**
     * Starts the app, and waits until the answers of its start (the version check, the home feed) are shown, as
     * a user does before the first tap: an update dialog that came later would cover the dialog a test opens.
     */
    protected MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the start's answers", AppTestBase::answered);
        return controller.get();
    }

    /** The view of the home tab's page of the type (the recommend feed, the following feed). */
    protected static View homePage(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(c)) {
                        return c.getView();
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the mine tab of the started app once its summary has arrived (it fills the counts); answers the tab's view. */
    protected static View mineTab(MainActivity main) {
        click(main.findViewById(R.id.ll_tab_mine));
        waitFor("the mine summary", () -> !text(page(main, MineFragment.class), R.id.tv_fans_num).isEmpty() && answered());
        return page(main, MineFragment.class);
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it). A condition that fails on the
     * screen as it is before then (a row not shown yet) is asked again; at the end its own failure is reported.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (holds(condition)) {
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

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException | AssertionError notYet) {
            return false;
        }
    }

    /**
     * Waits until the shown texts under the root hold the words and every answer so far is in (a late answer, e.g.
     * of an earlier search, would change the screen under the next step); fails showing what it shows instead.
     */
    protected static void see(String what, View root, String... words) {
        try {
            waitFor(what, () -> texts(root).containsAll(List.of(words)) && answered());
        } catch (AssertionError e) {
            throw new AssertionError(what + ": " + texts(root), e);
        }
    }

    /**
     * True once the app's HTTP client runs no call: every answer so far has been handed to the main looper and
     * applied (the looper is run), and they started no other call. The stand-in counts a call (server.hits) when
     * the request arrives, before the app has its answer; a wait for an answer takes both.
     */
    protected static boolean answered() {
        if (callsRunning()) {
            return false;
        }
        idle();
        return !callsRunning();
    }

    private static boolean callsRunning() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        return calls.runningCallsCount() > 0 || calls.queuedCallsCount() > 0;
    }

    /**
     * Taps the view as a finger does: it must be shown, have a size and lie on the screen once the lists and pages
     * that hold it are scrolled to it. ButterKnife's listeners take the next click only after the main looper ran.
     */
    protected static void click(View view) {
        reach(view);
        assertTrue("not clickable: " + describe(view), view.performClick());
        idle();
    }

    /** Scrolls the lists and pages that hold the view until it is on the screen, as a finger does; fails if it can't be. */
    protected static void reach(View view) {
        assertNotNull("no view to tap", view);
        idle();
        assertTrue("not shown: " + describe(view), view.isShown());
        assertTrue("no size: " + describe(view), view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect shown = new Rect();
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        assertTrue("off the screen: " + describe(view), view.getGlobalVisibleRect(shown)
                && shown.intersect(0, 0, screen.widthPixels, screen.heightPixels));
    }

    private static String describe(View view) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + " ";
        String shown = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return id + view.getClass().getSimpleName() + shown;
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The activity that the app started last from the given one. */
    protected static Class<?> nextStarted(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : classOf(intent.getComponent().getClassName());
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the activity that the given one started last, which must be of the type. */
    protected static Intent next(Activity from, Class<?> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Launches the activity that the given one started last, with the app's intent. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        T activity = Robolectric.buildActivity(type, next(from, type)).setup().get();
        idle();
        return activity;
    }

    /** The view of the screen's fragment of the type (e.g. a tab's page). */
    protected static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Taps the tab of the screen's tab bar (its tabs are the children of its first child); the screen draws its
     * frames while the pager slides to the tab's page, as a user watches it.
     */
    protected static void tab(Activity screen, int position) {
        ViewGroup tabs = screen.findViewById(R.id.tab_layout);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(position));
        View decor = screen.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(frame);
        }
    }

    /** A finger dragging the content down far enough to refresh. */
    protected static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 60; y <= 1200; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        idle();
    }

    /** Types the word into the screen's search box and presses the keyboard's search key. */
    protected static void search(Activity screen, String word) {
        EditText box = screen.findViewById(R.id.et_title);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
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

    /** The root and every view under it. */
    protected static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first view of the type under the root, or null. */
    protected static <T extends View> T first(View root, Class<T> type) {
        for (View v : views(root)) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    /** The text view under the root that shows the text, or null. */
    protected static View find(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** Clicks the view under the root that shows the text. */
    protected static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        click(found);
    }

    protected static void clickText(Dialog dialog, String text) {
        assertNotNull("no dialog", dialog);
        clickText(dialog.getWindow().getDecorView(), text);
    }

    /** The row of the list whose texts hold the text; a finger scrolls the list on until it shows. */
    protected static View rowWith(RecyclerView list, String text) {
        for (int scrolls = 0; scrolls < 50; scrolls++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            if (!list.canScrollVertically(1) && !list.canScrollHorizontally(1)) {
                break;
            }
            list.scrollBy(list.canScrollHorizontally(1) ? list.getWidth() / 2 : 0, list.getHeight() / 2);
            idle();
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    /** The list row (the RecyclerView's child) under the root that shows the text. */
    protected static View rowShowing(View root, String text) {
        View v = find(root, text);
        assertNotNull("no row shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    protected static String text(View root, int id) {
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the app's latest toast (MyToastUtils shows its centred ones in their own view). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView text = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.tv_message_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The stand-in's record of the user with the uid. */
    protected Map<String, Object> user(String uid) {
        Map<String, Object> user = server.find("users", "uid", uid);
        assertNotNull("no user " + uid, user);
        return user;
    }

    /** Drags the wheels of the shown option picker to the rows at the positions, as a finger does, and taps its finish button. */
    protected static void pickWheels(Activity screen, int... positions) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<WheelView> wheels = new ArrayList<>();
        for (View v : views(picker)) {
            if (v instanceof WheelView && v.getVisibility() == View.VISIBLE) {
                wheels.add((WheelView) v);
            }
        }
        for (int i = 0; i < positions.length; i++) {
            drag(wheels.get(i), positions[i]);
        }
        click(picker.findViewById(R.id.tv_finish));
    }

    /** A finger on the wheel's middle row drags it up or down until the row at the position sits there, and lifts. */
    private static void drag(WheelView wheel, int position) {
        reach(wheel);
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float step = position > wheel.getCurrentItem() ? -4 : 4;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int moves = 1; wheel.getCurrentItem() != position && moves < 5000; moves++) {
            y += step;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + moves, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertEquals("the wheel's row", position, wheel.getCurrentItem());
    }

    /** Plays the picture picker that the screen opened: it returns n new pictures, cropped and compressed. */
    protected static List<File> pickPictures(Activity screen, int n) throws Exception {
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
        assertNotNull("no picture picker", picker);
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        List<LocalMedia> picked = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File file = File.createTempFile("pick", ".jpg");
            file.deleteOnExit();
            Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCutPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            media.setMimeType("image/jpeg");
            picked.add(media);
            files.add(file);
        }
        PictureSelectionConfig.listener.onResult(picked);
        idle();
        return files;
    }

    /**
     * The picture picker ignores an opening within 800 ms (of the real clock) of the last one, a double tap; a
     * user takes longer between two pickers, which this stands for.
     */
    protected static void pickerRested() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
