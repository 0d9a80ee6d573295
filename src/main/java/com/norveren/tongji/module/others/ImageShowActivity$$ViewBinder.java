/*
 * Finds six views of an ImageShowActivity by resource id and stores them in its fields, and makes
 * the save button call saveImage2SD on click. unbind sets those six fields back to null but leaves
 * the click listener on the save button in place.
 */
package com.norveren.tongji.module.others;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.library.widget.photoview.PhotoView;
import com.norveren.tongji.R;

public class ImageShowActivity$$ViewBinder<T extends ImageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_step, "field 'mViewStep'");
    // There is no castView call because mViewStep is declared as a plain View, so any view type at
    // layout_step fits.
    target.mViewStep = view;
    view = finder.findRequiredView(source, R.id.tv_curr_page, "field 'mTvCurrPage'");
    target.mTvCurrPage = finder.castView(view, R.id.tv_curr_page, "field 'mTvCurrPage'");
    view = finder.findRequiredView(source, R.id.tv_page_total, "field 'mTvPageTotal'");
    target.mTvPageTotal = finder.castView(view, R.id.tv_page_total, "field 'mTvPageTotal'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pv_single, "field 'mPvSingle'");
    target.mPvSingle = finder.castView(view, R.id.pv_single, "field 'mPvSingle'");
    view = finder.findRequiredView(source, R.id.layout_single_pic, "field 'mLayoutSinglePic'");
    target.mLayoutSinglePic = finder.castView(view, R.id.layout_single_pic, "field 'mLayoutSinglePic'");
    view = finder.findRequiredView(source, R.id.tv_save, "method 'saveImage2SD'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls saveImage2SD once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.saveImage2SD(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewStep = null;
    target.mTvCurrPage = null;
    target.mTvPageTotal = null;
    target.mViewPager = null;
    target.mPvSingle = null;
    target.mLayoutSinglePic = null;
  }
}
