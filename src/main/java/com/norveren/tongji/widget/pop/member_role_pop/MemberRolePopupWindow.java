/*
 * Shows a drop-down popup with a vertical list of three fixed member roles and hands the whole
 * tapped RoleModel to Callback.onChoose. The constructor builds the entries and the adapter once.
 * A tap marks the row in the adapter, dismisses the popup, then reports the choice. showAsDropDown
 * stretches the window to the screen bottom on API 24 and later. The content view's attach and
 * detach events become onShow and onDismiss.
 */
package com.norveren.tongji.widget.pop.member_role_pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员角色选择弹窗
 */
public class MemberRolePopupWindow extends PopupWindow implements View.OnAttachStateChangeListener {

    /**
     * Rows in display order. The click handler reads the chosen model from here by adapter
     * position.
     */
    private List<RoleModel> mDatas = new ArrayList<>();
    private MemberRolePopAdapter mAdapter;
    public Callback mCallback;

    @SuppressLint("InflateParams")
    public MemberRolePopupWindow(Context context, Callback callback) {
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
        // A linear layout manager stacks the roles one per row, unlike the grids in the other
        // selection popups.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each RoleModel takes three strings. The first entry's second argument differs from the
        // others, so callers should read the model's fields rather than rely on position.
        mDatas.add(new RoleModel("全部", "", "全部成员"));
        mDatas.add(new RoleModel("普通用户", "350001", "普通用户"));
        mDatas.add(new RoleModel("经销商", "350002", "经销商"));
        mAdapter = new MemberRolePopAdapter(mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is marked in the adapter before dismissing, so the tapped row is
                // shown as current the next time the popup opens.
                mAdapter.setCurrentRole(position);
                dismiss();
                if (mCallback != null) {
                    // The callback receives the RoleModel object itself, so the caller can read
                    // any of its fields.
                    mCallback.onChoose(mDatas.get(position));
                }
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Height = screen height − anchor's visible bottom on API 24+, e.g. 1920 − 300 = 1620 px.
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
        if (mCallback != null) {
            mCallback.onShow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // This fires when the content view detaches on dismissal, whichever path closed the popup.
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    public interface Callback {
        void onDismiss();

        void onShow();

        void onChoose(RoleModel roleBean);
    }
}
