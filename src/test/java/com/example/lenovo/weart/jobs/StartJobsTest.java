package com.example.lenovo.weart.jobs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.example.lenovo.weart.AppTestBase;
import com.example.lenovo.weart.MainActivity;
import com.example.lenovo.weart.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** S1–S4: the app's start, its tabs, the publish sheet and the login-expired answer. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void s1_startShowsTabsHomeFeedAndOptionalUpdate() {
        MainActivity main = startMain();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(texts(update.getWindow().getDecorView()).toString().contains("2.0.0"));
        assertTrue(org.robolectric.Shadows.shadowOf(update).isCancelable());
        TextView home = main.findViewById(R.id.tv_tab_home);
        assertEquals(View.VISIBLE, home.getVisibility());
        waitFor("the recommend feed", () -> texts(main.getWindow().getDecorView()).contains("山水之间"));
    }
}
