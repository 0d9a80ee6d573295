/*
 * Binds the view with id recyclerView from source into the fragment's mRecyclerView, and
 * findRequiredView fails when that id is absent; unbind only clears the reference, so the fragment
 * must not touch mRecyclerView afterwards.
 */
package com.norveren.tongji.module.main.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norveren.tongji.R;

public class DiscoverFrag$$ViewBinder<T extends com.norveren.tongji.module.main.discover.DiscoverFrag> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
