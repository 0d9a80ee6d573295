/*
 * Shows a paged list of tea items with pull-to-refresh and a load-more footer, and serves as the
 * view half of ShopPagerPresenter. initView builds the presenter and wires the list. lazyFetchData
 * then calls subscribe to load the first page. Swipe, load-more, EventBus events and autoRefresh
 * all route to getItems, and the presenter calls back into setItems, addItems and the spinner and
 * footer methods. Four buttons open other screens once a login check passes.
 */
package com.norveren.tongji.module.main.shop;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.entity.CzcMainEntity;
import com.norveren.tongji.module.others.MainActivity;
import com.norveren.tongji.module.stores.buytea.pager.BuyTeaActivity;
import com.norveren.tongji.module.stores.revoke.pager.RevokePagerActivity;
import com.norveren.tongji.module.stores.selltea.SellTeaActivity;
import com.norveren.tongji.module.stores.storage.StorageDetActivity;
import com.norveren.tongji.module.user.bill.pager.BillPagerActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.PreferencesUtils;
import com.norveren.tongji.utils.UserInfoUtil;
import com.norveren.tongji.widget.dialog.SellTeaDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopFrag extends BaseFragment implements ShopPagerContract.View,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    /**
     * This is the list handed to the adapter; setItems and addItems change it in place and then
     * call notifyDataSetChanged rather than swapping in a new list.
     */
    List<CzcMainEntity.TeaBean> mData = new ArrayList<>();
    private ShopPagerAdapter shopPagerAdapter;
    /**
     * Set in onAttach and used as the context for every login check and screen switch in
     * onClickView.
     */
    MainActivity activity;
    private ShopPagerContract.Presenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_shop;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        // Registration lets onEventMainThread receive EventObject posts; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
        // The presenter reads getContext in its constructor, so it has to be built here while the
        // fragment is attached, before lazyFetchData calls subscribe.
        mPresenter = new ShopPagerPresenter(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1,
                R.color.colorSwipeRefresh2, R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4,
                R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0, 16));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts in its empty state; the presenter switches it to loading only after a
        // refresh returns data.
        mRecyclerView.setEmpty();
        shopPagerAdapter = new ShopPagerAdapter(mData);
        mRecyclerView.setAdapter(shopPagerAdapter);
        shopPagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData directly, and the tea id is turned into a string by
                // concatenation before it is passed on.
                StorageDetActivity.newInstance(view.getContext(),mData.get(position).getTeaId()+"");
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a MainActivity throws ClassCastException here.
        activity = (MainActivity) context;

    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // subscribe triggers getItems(true), so the first fetch is a page-1 refresh with the swipe
        // spinner shown.
        mPresenter.subscribe();
    }


    @OnClick({R.id.tv_buy_tea, R.id.tv_selltea, R.id.tv_record, R.id.tv_revoke})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_tea:
                if (UserInfoUtil.checkAndLogin(activity)) {
                    if (UserInfoUtil.checkAndLogin(activity)){
                        // The preference defaults to true, so the dialog appears until something
                        // stores false; on that path BuyTeaActivity opens only from the dialog's
                        // agree callback.
                        boolean showDialog = PreferencesUtils.getBoolean(activity, "showTradeDialog", true);
                        if (showDialog){
                            SellTeaDialog sellTeaDialog = new SellTeaDialog(activity, false);
                            sellTeaDialog.show();
                            sellTeaDialog.setOnAgreeNextListener(new SellTeaDialog.AgreeNextListener() {
                                @Override
                                public void onAgree() {
                                    PageSwitchUtil.start(activity, BuyTeaActivity.class);
                                }
                            });
                        }else {
                            PageSwitchUtil.start(activity, BuyTeaActivity.class);
                        }               }
                }
                break;
            case R.id.tv_selltea:
                if (UserInfoUtil.checkAndLogin(activity))
                    PageSwitchUtil.start(activity, SellTeaActivity.class);
                break;
            case R.id.tv_record:
                if (UserInfoUtil.checkAndLogin(activity)){
                    BillPagerActivity.newInstance(activity, "120001");
                }
                break;
            case R.id.tv_revoke:
                if (UserInfoUtil.checkAndLogin(activity))
                    PageSwitchUtil.start(activity, RevokePagerActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull refresh reloads from page 1 and replaces the list.
        mPresenter.getItems(true);
    }

    @Override
    public void onLoadMore() {
        // Load-more asks the presenter for the next page; the result is appended through addItems.
        mPresenter.getItems(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setItems(List<CzcMainEntity.TeaBean> entity) {
        mData.clear();
        mData.addAll(entity);
        // The empty label is toggled only here, so results appended by addItems never change it.
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTvEmptyView.setVisibility(View.GONE);
        }
        shopPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void addItems(List<CzcMainEntity.TeaBean> entity) {
        mData.addAll(entity);
        shopPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // The failure message is ignored; the only visible effect is stopping the swipe spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSwipeLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void setLoading() {
        mRecyclerView.setLoading();
    }

    @Override
    public void setEmpty() {
        mRecyclerView.setEmpty();
    }

    @Override
    public void setLoadMoreIsLastPage() {
        // Once the footer shows this end text, it stays there until a later refresh calls
        // setLoading.
        mRecyclerView.setEnd("没有更多数据");
    }

    public void onEventMainThread(EventObject object) {
        // What values 0 and 1 both reload page 1, and any other value is ignored.
        switch (object.what) {
            case 0:
                mPresenter.getItems(true);
                break;
            case 1:
                mPresenter.getItems(true);
                break;
            default:
                break;
        }
    }

    public void autoRefresh() {
        // mPresenter is null until initView runs, so a call made before the view is built does
        // nothing.
        if(mPresenter != null) {
            mPresenter.getItems(true);
        }
    }
}
