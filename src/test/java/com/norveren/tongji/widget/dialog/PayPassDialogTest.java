/*
 * Drives PayPassDialog by appending digits to the EditText inside its GridPasswordView. Five
 * digits must neither reach the pass listener nor close the dialog. The sixth must hand over
 * "123456" exactly once and dismiss the dialog, and a seventh must change nothing. The listener is
 * set only after show(), so it has to be in place by the time input finishes, not when the dialog
 * opens.
 */
package com.norveren.tongji.widget.dialog;

import android.app.Activity;
import android.widget.EditText;

import com.norveren.tongji.R;
import com.norveren.tongji.widget.gridpasswordview.GridPasswordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayPassDialogTest {

    @Test
    public void handsOverThePasswordOnlyWhenAllSixDigitsAreIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> passes = new ArrayList<>();
        PayPassDialog dialog = new PayPassDialog(activity);
        dialog.show();
        dialog.setOnPassListner(new PayPassDialog.onPassListener() {
            @Override
            public void onFinishInput(String pass) {
                passes.add(pass);
            }
        });
        GridPasswordView pswView = dialog.findViewById(R.id.pswView);
        // Appending to the view's first child is how digits get in, in place of key presses.
        EditText input = (EditText) pswView.getChildAt(0);
        for (char c : "12345".toCharArray()) {
            input.append(String.valueOf(c));
        }
        assertTrue(passes.isEmpty());
        assertTrue(dialog.isShowing());
        input.append("6");
        // The extra digit must be dropped: the passes list stays at one entry, so neither a second
        // callback nor a seven-digit password is allowed.
        input.append("7");
        assertEquals("[123456]", passes.toString());
        assertFalse(dialog.isShowing());
    }
}
