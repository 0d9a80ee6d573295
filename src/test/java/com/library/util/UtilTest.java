/*
 * Runs PageSwitchUtil and DialogUtil inside Robolectric activities and checks what a user would
 * see. The first test checks that start launches the given screen, with or without a prepared
 * Intent, and that finish ends the activity. The second test opens the confirmation dialog twice
 * and checks that onConfirm runs only for the positive button.
 */
package com.library.util;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilTest {

    public static class TargetActivity extends Activity {
    }

    /**
     * Counts onConfirm calls. JUnit makes a new instance per test, so it starts at 0 in each test.
     */
    private int confirmed;

    @Test
    public void pageSwitchUtil_startsTheGivenScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageSwitchUtil.start(activity, TargetActivity.class);
        // getNextStartedActivity removes the Intent it returns, so the second read below sees only
        // the second start.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());

        Intent intent = new Intent(activity, TargetActivity.class);
        intent.putExtra("tea_id", 7);
        // The Intent passed in is started with its extras, so the extra set above arrives with the
        // value 7.
        PageSwitchUtil.start(activity, intent);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(7, started.getIntExtra("tea_id", 0));

        PageSwitchUtil.finish(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogUtil_confirmReachesOnConfirm_cancelDoesNot() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup runs onCreate, because AppCompatActivity requires a
        // Theme.AppCompat theme when it creates its views.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = controller.setup().get();
        DialogInterfaceControl control = new DialogInterfaceControl() {
            @Override
            public void onConfirm() {
                confirmed++;
            }
        };

        // The dialog shows at once, so the latest dialog found by ShadowDialog is the one just
        // built.
        DialogUtil.setNormalDialog(activity, "确定删除该地址吗？", control);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog button clicks reach their listener through a posted message, so the main
        // looper must run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, confirmed);

        DialogUtil.setNormalDialog(activity, "确定删除该地址吗？", control);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A fresh dialog is used for the positive tap. One confirm raises the count to 1 and
        // closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, confirmed);
        assertTrue(!dialog.isShowing());
    }
}
