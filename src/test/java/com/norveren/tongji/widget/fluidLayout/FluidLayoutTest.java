/*
 * Checks that FluidLayout places children left to right, starting a new row when the next child
 * with its margins would pass the width, and that an empty layout measures zero high. Five 40x20
 * TextViews with 5/2/5/2 margins are measured in an exactly 120-wide spec with unspecified height,
 * then laid out and checked by position.
 */
package com.norveren.tongji.widget.fluidLayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FluidLayoutTest {

    @Test
    public void fluidLayout_wrapsChildrenIntoRows() {
        FluidLayout layout = new FluidLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 5; i++) {
            TextView tv = new TextView(layout.getContext());
            tv.setWidth(40);
            tv.setHeight(20);
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 2, 5, 2);
            layout.addView(tv, params);
        }
        // 每个子View占 50 宽、24 高：宽 120 的行放下两个
        layout.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // layout() must follow measure(): child positions are set only by layout, and the height
        // passed in is the measured one.
        layout.layout(0, 0, 120, layout.getMeasuredHeight());
        // Five children at two per row make three rows: 3 × 24 = 72.
        assertEquals(3 * 24, layout.getMeasuredHeight());
        // A third child in a row would need 150 of 120. So tops are 2, 26 and 50 (24 per row plus
        // the top margin 2), and lefts are 5, then 50 + 5 = 55.
        int[][] expected = {{5, 2}, {55, 2}, {5, 26}, {55, 26}, {5, 50}};
        for (int i = 0; i < 5; i++) {
            View child = layout.getChildAt(i);
            assertEquals(expected[i][0], child.getLeft());
            assertEquals(expected[i][1], child.getTop());
            assertTrue(child.getRight() <= 120);
        }
        // With no children, the same measure must give height 0, so no row height remains from
        // before.
        layout.removeAllViews();
        layout.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(0, layout.getMeasuredHeight());
    }
}
