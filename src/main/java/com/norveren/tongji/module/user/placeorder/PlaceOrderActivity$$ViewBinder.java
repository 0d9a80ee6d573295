/*
 * Looks up the four views that PlaceOrderActivity's layout must contain, assigns them to the
 * activity's fields, and clears those fields again on unbind.
 */
package com.norveren.tongji.module.user.placeorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class PlaceOrderActivity$$ViewBinder<T extends PlaceOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each findRequiredView is paired with a castView on the same id. The quoted field name is
        // the text reported if a lookup or cast fails, so a layout without titlebar, tv_total,
        // recycler_view or btn_pay fails here rather than later in initView.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'mTiteBar'");
        target.mTiteBar = finder.castView(view, R.id.titlebar, "field 'mTiteBar'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
        target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.recycler_view, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
        target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once binding ends.
        target.mTiteBar = null;
        target.mTvTotal = null;
        target.mRv = null;
        target.mBtnPay = null;
    }
}
