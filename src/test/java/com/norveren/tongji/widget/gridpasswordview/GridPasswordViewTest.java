/*
 * Exercises GridPasswordView on its own by appending to its first child, an EditText. Every change
 * must be reported with the whole password so far, and the finished password once six digits are
 * in. Cells show a dot per typed digit and stay blank beyond that. clearPassword must empty the
 * password and report it as a change, not as another finish.
 */
package com.norveren.tongji.widget.gridpasswordview;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GridPasswordViewTest {

    @Test
    public void reportsEveryChangeAndTheFinishedPassword_cellsShowDots() {
        GridPasswordView view = new GridPasswordView(RuntimeEnvironment.getApplication());
        final List<String> changes = new ArrayList<>();
        final List<String> finished = new ArrayList<>();
        view.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                changes.add(psw);
            }

            @Override
            public void onInputFinish(String psw) {
                finished.add(psw);
            }
        });
        EditText input = (EditText) view.getChildAt(0);
        input.append("1");
        input.append("2");
        // Each append gives one onTextChanged carrying the whole password typed so far, not only
        // the new digit.
        assertEquals("[1, 12]", changes.toString());
        assertEquals("●", ((TextView) view.getChildAt(2)).getText().toString());
        assertEquals("", ((TextView) view.getChildAt(3)).getText().toString());
        // Four digits in one append reach the full six; the following append must be dropped,
        // leaving 123456 and a single finish.
        input.append("3456");
        input.append("7");
        assertEquals("123456", view.getPassWord());
        assertEquals("[123456]", finished.toString());
        view.clearPassword();
        assertEquals("", view.getPassWord());
        // Clearing is reported as a change to the empty string, while finished stays at one entry.
        assertEquals("", changes.get(changes.size() - 1));
        assertEquals(1, finished.size());
    }
}
