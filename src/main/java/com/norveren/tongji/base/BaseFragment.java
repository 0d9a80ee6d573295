/*
 * Fragment base class that inflates and binds the subclass layout, then calls lazyFetchData once
 * the view exists and the fragment is both user-visible and not hidden. onStart, visibility-hint
 * changes and hide/show changes all re-check that same condition. Destroying the view resets both
 * flags, so a rebuilt view fetches again.
 */
package com.norveren.tongji.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：首次可见时加载数据
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private boolean isViewCreated;
    private boolean isDataFetched;

    protected abstract int getLayoutResource();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, view);
        initView(inflater);
        // Set only after binding and initView, so a fetch never runs against unbound views.
        isViewCreated = true;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers can call this before the view exists; the isViewCreated guard then defers the
        // fetch until onStart.
        prepareFetchData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (isViewCreated && !isDataFetched && getUserVisibleHint() && !isHidden()) {
            // The flag is set before the call, so a visibility callback nested inside
            // lazyFetchData cannot start a second fetch.
            isDataFetched = true;
            lazyFetchData();
        }
    }

    protected void initView(LayoutInflater inflater) {
    }

    protected void lazyFetchData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataFetched = false;
        ButterKnife.unbind(this);
    }
}
