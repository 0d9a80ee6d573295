/*
 * Shows a drop-down popup listing the current year and the four years before it as one five-column
 * row, and reports the tapped year as an int through Callback.onChoose. The constructor fills the
 * list from DateUtil's current year and wires the adapter. setCurrentYear lets the caller mark a
 * selection before the popup is shown. A tap also moves the adapter's mark, so the highlight and
 * the reported year agree. showAsDropDown sizes the window to reach the screen bottom. Attaching
 * and detaching the content view drive onShow and onDismiss.
 */
package com.norveren.tongji.widget.pop.bill_year_pop;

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
import com.library.util.DateUtil;
import com.norveren.tongji.R;
import com.norveren.tongji.widget.pop.bill_type_pop.PopModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单年份选择弹窗
 */
public class BillYearPopupWindow extends PopupWindow implements View.OnAttachStateChangeListener {

    /**
     * Each entry carries its display label and its year in date. Both the click handler and
     * setCurrentYear index or scan this list.
     */
    private List<PopModel> mDatas = new ArrayList<>();
    private BillPopYearAdapter mAdapter;
    public Callback mCallback;

    @SuppressLint("InflateParams")
    public BillYearPopupWindow(Context context, Callback callback) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_list, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mCallback = callback;
        setAnimationStyle(R.style.popup_anim_style_alpha);
        setBackgroundDrawable(new ColorDrawable(0));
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
        // Five columns match the five entries built below, so all years sit on a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        //近五年，今年在前
        int year = DateUtil.getInstance().getYear();
        // If getYear returns Y, positions 0 to 4 hold Y, Y-1, Y-2, Y-3 and Y-4, each labeled as
        // the number followed by 年.
        for (int i = 0; i < 5; i++) {
            mDatas.add(new PopModel((year - i) + "年", year - i));
        }
        mAdapter = new BillPopYearAdapter(mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's selection moves to the tapped position before the window closes.
                // The callback then receives the int year stored at that position.
                mAdapter.setCurrentYear(position);
                dismiss();
                if (mCallback != null) {
                    mCallback.onChoose(mDatas.get(position).date);
                }
            }
        });
    }

    /**
     * 设置当前选中年份
     *
     * @param year 年份
     */
    public void setCurrentYear(int year) {
        // The loop finds the position whose year matches and hands it to the adapter. A year
        // outside the five listed leaves the current mark unchanged.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).date == year) {
                mAdapter.setCurrentYear(i);
            }
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height becomes the screen height minus the anchor's visible bottom, e.g.
        // 1920 − 300 = 1620 px. Older versions keep WRAP_CONTENT.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // This runs when the content view attaches to the popup's window, which happens on each
        // show.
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

        void onChoose(int year);
    }
}
