/*
 * Binds the document list screen's views: bind looks up the recycler view and the title bar by
 * resource id in the source and assigns them to the target's fields, and unbind sets both fields
 * back to null.
 */
package com.norveren.tongji.module.document;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;

public class DocumentActivity$$ViewBinder<T extends com.norveren.tongji.module.document.DocumentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only the description used in the error that findRequiredView raises
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTitleBar = null;
  }
}
