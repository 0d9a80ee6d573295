/*
 * Binds the eleven view fields of ScanStoreResultActivity by resource id and later clears them.
 * bind looks up each id as a required view and casts it to the field's declared type: text views,
 * two StateButtons, a RatingBar and an EditText. unbind nulls every one of those fields so the
 * activity stops holding its views. Adding a bound field means adding a line here in both bind and
 * unbind.
 */
package com.norveren.tongji.module.user.scan_result;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class ScanStoreResultActivity$$ViewBinder<T extends ScanStoreResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines fails when the id is absent, and the quoted field name is used in the
    // error text.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_bussiness, "field 'mTvBussiness'");
    target.mTvBussiness = finder.castView(view, R.id.tv_bussiness, "field 'mTvBussiness'");
    // Both buttons are cast to StateButton, so the layout views for these ids must be of that
    // type.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind'");
    target.mBtnBind = finder.castView(view, R.id.btn_bind, "field 'mBtnBind'");
    view = finder.findRequiredView(source, R.id.btn_evaluate, "field 'mBtnEvaluate'");
    target.mBtnEvaluate = finder.castView(view, R.id.btn_evaluate, "field 'mBtnEvaluate'");
    // The rating bar and the comment box below feed the evaluation that the activity submits.
    view = finder.findRequiredView(source, R.id.ratingbar_evaluate, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.ratingbar_evaluate, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.et_evaluate, "field 'mEtEvaluate'");
    target.mEtEvaluate = finder.castView(view, R.id.et_evaluate, "field 'mEtEvaluate'");
  }

  @Override
  public void unbind(T target) {
    // The order does not matter here, but every field assigned in bind must be cleared.
    target.mTitleBar = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mTvMobile = null;
    target.mTvTime = null;
    target.mTvBussiness = null;
    target.mBtnBind = null;
    target.mBtnEvaluate = null;
    target.mRatingBar = null;
    target.mTvScore = null;
    target.mEtEvaluate = null;
  }
}
