/*
 * Shows the twelve months as a grid under an anchor view and reports the tapped month through
 * Callback.onChoose. The month items are built once in the constructor. The adapter marks the
 * current item both on a tap and through setCurrentMonth. Show and dismiss events reach the
 * callback through the content view's attach and detach listener.
 */
package com.norveren.tongji.widget.pop.bill_month_pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.widget.pop.bill_type_pop.PopModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单月份选择弹窗
 */
public class BillMonthPopupWindow extends PopupWindow implements View.OnAttachStateChangeListener {

    private List<PopModel> mDatas = new ArrayList<>();
    private BillPopMonthAdapter mAdapter;
    public Callback mCallback;

    @SuppressLint("InflateParams")
    public BillMonthPopupWindow(Context context, Callback callback) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_list, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mCallback = callback;
        setAnimationStyle(R.style.popup_anim_style_alpha);
        setBackgroundDrawable(new ColorDrawable(0));
        // With the transparent background set above, outside touch lets a tap beyond the popup
        // dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        View content = getContentView();
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addOnAttachStateChangeListener(this);
        RecyclerView recyclerView = content.findViewById(R.id.recycler_view);
        // Six columns over twelve items give two rows: months 1 to 6, then 7 to 12.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 6));
        for (int i = 1; i <= 12; i++) {
            // Each item gets a label such as "3月" and the number i; row position p holds the item
            // built with i = p + 1.
            mDatas.add(new PopModel(i + "月", i));
        }
        mAdapter = new BillPopMonthAdapter(mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.setCurrent(position);
                dismiss();
                if (mCallback != null) {
                    // Passes the item's date value, not the position.
                    mCallback.onChoose(mDatas.get(position).date);
                }
            }
        });
    }

    /**
     * 设置当前选中月份
     *
     * @param month 1-12
     */
    public void setCurrentMonth(int month) {
        // Converts a 1-based month to the 0-based grid position, e.g. month 3 maps to position 2.
        mAdapter.setCurrent(month - 1);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a screen height of 1920 and an anchor bottom of 300 give a popup height of
            // 1620, covering the screen below the anchor. Below API 24 the existing height stays.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (mCallback != null) {
            mCallback.onShow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    public interface Callback {
        void onDismiss();

        void onShow();

        void onChoose(int month);
    }
}
