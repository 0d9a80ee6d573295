/*
 * Checks the counting rules of AmountView and AmountViewWithStock by tapping their minus and plus
 * children, typing into the middle EditText and reading getAmountCount together with the amount
 * reported to the listener.
 */
package com.library.widget;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmountViewTest {

    private int reported;

    @Before
    public void setUp() {
        // -1 can never be a reported amount, so it marks that no change has been reported yet.
        reported = -1;
    }

    private void listen(AmountView view) {
        view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View v, int amount) {
                reported = amount;
            }
        });
    }

    /**
     * Child index 0 is taken as the minus button and index 2 as the plus button; the EditText at
     * index 1 sits between them.
     */
    private static void click(AmountView view, int times, boolean plus) {
        for (int i = 0; i < times; i++) {
            view.getChildAt(plus ? 2 : 0).performClick();
        }
    }

    @Test
    public void amountView_minusStopsAtOne_plusHasNoCap_typingReported() {
        // A new view starts at 1. Two minus taps leave it at 1, and 30 plus taps reach 31 with no
        // upper limit.
        AmountView view = new AmountView(RuntimeEnvironment.getApplication());
        listen(view);
        assertEquals(1, view.getAmountCount());
        click(view, 2, false);
        assertEquals(1, view.getAmountCount());
        click(view, 30, true);
        assertEquals(31, view.getAmountCount());
        assertEquals(31, reported);
        ((EditText) view.getChildAt(1)).setText("");
        assertEquals(0, view.getAmountCount());
        assertEquals(0, reported);
        click(view, 1, true);
        assertEquals(1, reported);
    }

    @Test
    public void amountViewWithStock_cappedAtStorage() {
        AmountViewWithStock view = new AmountViewWithStock(RuntimeEnvironment.getApplication());
        listen(view);
        // With storage 3, five plus taps stop at 3. Typing 9 afterwards is held at 3.
        view.setGoods_storage(3);
        click(view, 5, true);
        assertEquals(3, view.getAmountCount());
        assertEquals(3, reported);
        ((EditText) view.getChildAt(1)).setText("9");
        assertEquals(3, view.getAmountCount());
        // Lowering the storage below the current amount pulls the amount down to the new limit and
        // reports it.
        view.setGoods_storage(2);
        assertEquals(2, view.getAmountCount());
        assertEquals(2, reported);
        // A storage of 0 forces the amount to 0, and plus taps cannot raise it.
        view.setGoods_storage(0);
        assertEquals(0, view.getAmountCount());
        click(view, 1, true);
        assertEquals(0, view.getAmountCount());
    }
}
