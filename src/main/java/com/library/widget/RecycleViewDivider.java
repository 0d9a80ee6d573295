/*
 * Item decoration that reserves a strip under every list item and paints it as an opaque light
 * grey bar across the list's padded width; the offset and the painted bar use the same height, so
 * the bar fills exactly the reserved gap.
 */
package com.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每项下方留 dividerHeight(px) 并画一条横线。
 * 调用方都传 LinearLayoutManager.HORIZONTAL(0)，即竖直列表项之间的横向分割线。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height in pixels, 2 unless the three-argument constructor sets it.
     */
    private int mDividerHeight = 2;

    public RecycleViewDivider(Context context, int orientation) {
        mPaint.setColor(0xFFEEEEEE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so the last item also gets a strip beneath it.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin to line up with the gap; a child bottom of
            // 100 with margin 0 and height 2 paints from 100 to 102.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
