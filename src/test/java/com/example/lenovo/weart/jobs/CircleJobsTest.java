package com.example.lenovo.weart.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;
import com.example.lenovo.weart.circle.activity.CircleHomePageActivity;
import com.example.lenovo.weart.circle.activity.MineCircleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C1–C13: the circles tab, a circle's home, its posts, activities, members and search. */
public class CircleJobsTest extends AppTestBase {

    @Test
    public void c1_circlesTabShowsMyNewAndHotCirclesAndOpensThem() {
        loggedInAs("13800000001");
        MainActivity main = startMain();
        main.findViewById(R.id.ll_tab_find).performClick();
        RecyclerView mine = waitForList(main, R.id.recycler_mine_circle, 2);
        assertEquals("[加入小组, 组长, 水墨圈]", texts(mine).toString());
        View root = main.findViewById(R.id.recycler_guess_like);
        try { await("the new and hot circles", () -> texts(root).contains("油画小组")); } catch (AssertionError e) { dump(main.findViewById(R.id.coordLayout), ""); throw e; }
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("新活动", "春日写生", "小组·水墨圈", "最新小组", "热门小组", "2人已加入")));
        await("the newest tab", () -> texts(main.findViewById(R.id.viewpager)).contains("3篇内容  2人已加入"));

        mine.getChildAt(1).performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CircleHomePageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c1", open.getStringExtra("cuId"));

        main.findViewById(R.id.tv_mine_circle_more).performClick();
        MineCircleActivity list = open(main, MineCircleActivity.class);
        RecyclerView mineList = waitForList(list, R.id.recycler, 1);
        assertEquals("我的小组", texts(list.findViewById(R.id.tv_title)).get(0));
        assertTrue(texts(mineList).contains("水墨圈"));
    }

    // ---- helpers

    /** Runs the main looper, letting frames pass (so lists lay out), until the condition holds. */
    private static void await(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Launches the activity that the app started last from the given one, with its intent. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits until the list shows at least the given number of rows. */
    private static RecyclerView waitForList(Activity activity, int id, int rows) {
        await("rows in the list", () -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getChildCount() >= rows;
        });
        return activity.findViewById(id);
    }

    static void dump(View v, String indent) {
        System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + " req=" + v.isLayoutRequested()
                + (v instanceof RecyclerView ? " items=" + (((RecyclerView) v).getAdapter() == null ? -1 : ((RecyclerView) v).getAdapter().getItemCount()) : "")
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
