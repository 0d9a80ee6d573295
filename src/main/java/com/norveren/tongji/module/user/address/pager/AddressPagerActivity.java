/*
 * Shows the saved addresses in a list with pull-to-refresh and load-more, and acts as the View
 * side of a presenter pair. initView builds the presenter, sets up the list over the shared mData
 * list, and then subscribes, which starts the first page request. The presenter later calls back
 * into setItems, addItems and the loading-state methods. Tapping a row in choose mode posts the
 * address over EventBus and closes the screen. Delete requests go to the presenter and edit
 * requests open the add/edit screen. An EventBus event with code 2 reloads the list from page one.
 */
package com.norveren.tongji.module.user.address.pager;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.AddressListEntity;
import com.norveren.tongji.module.user.address.add.AddAddressActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressPagerActivity extends BaseActivity implements AddressPagerContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;

    /**
     * This same list is handed to the adapter in initView. It is therefore changed in place with
     * clear, addAll and remove, each followed by notifyDataSetChanged, rather than being
     * reassigned.
     */
    List<AddressListEntity.AddressBean> mData = new ArrayList<>();

    private AddressPagerContract.Presenter mPresenter;

    private AddressPagerAdapter addressPagerAdapter;

    /**
     * Set from the "isChoose" intent extra. Only when it is true does tapping a row return that
     * address; otherwise row taps do nothing.
     */
    boolean isChooseAddress = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_address_pager;
    }

    @Override
    public void initView() {
        mPresenter = new AddressPagerPresenter(this);

        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(AddressPagerActivity.this);
            }
        });

        isChooseAddress = getIntent().getBooleanExtra("isChoose",false);

        // Registered here and unregistered in onDestroy, so onEventMainThread receives reload
        // events while this screen exists.
        EventBus.getDefault().register(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1,
                R.color.colorSwipeRefresh2,
                R.color.colorSwipeRefresh3,
                R.color.colorSwipeRefresh4,
                R.color.colorSwipeRefresh5,
                R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 16));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts out in its empty state. The presenter switches it to loading after a
        // successful refresh that returns rows.
        mRecyclerView.setEmpty();

        addressPagerAdapter = new AddressPagerAdapter(mData);
        mRecyclerView.setAdapter(addressPagerAdapter);

        // Called after the adapter is set, so the refresh that subscribe starts can fill mData and
        // notify the adapter.
        mPresenter.subscribe();

        addressPagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(isChooseAddress){
                    Bundle bundle = new Bundle();
                    // The click position is used directly as an index into mData, the list the
                    // adapter displays.
                    bundle.putParcelable("chooseAddress",mData.get(position));
                    // event 18: hand the chosen address back to the caller
                    EventBus.getDefault().post(new EventObject(18,bundle));
                    finish();
                }
            }
        });

        addressPagerAdapter.setOnEventListener(new AddressPagerAdapter.OnEventListener() {
            @Override
            public void onDelete(String id, int position) {
                // This only sends the request. The row is removed later in deleteItemsSuccess,
                // using this same position.
                mPresenter.onDeleteItems(position, id);
            }

            @Override
            public void onEdit(String id) {
                AddAddressActivity.newInstance(AddressPagerActivity.this, id);
            }
        });

    }

    @OnClick({R.id.btn_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // An empty id is passed for a new address, whereas onEdit passes the row's id.
                AddAddressActivity.newInstance(this, "");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh resets the presenter's page counter to 1, while onLoadMore below advances it
        // by one.
        mPresenter.getItems(true);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getItems(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setItems(List<AddressListEntity.AddressBean> entity) {
        // Replaces the whole list, which is why refreshes use it. The empty text is shown when the
        // response had no rows and hidden otherwise.
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTvEmptyView.setVisibility(View.GONE);
        }
        addressPagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void addItems(List<AddressListEntity.AddressBean> entity) {
        // Appends a load-more page after the existing rows and leaves the empty text as it is.
        mData.addAll(entity);
        addressPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
        // Only stops the refresh spinner. The failure message is ignored and the current rows
        // stay.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void deleteItemsSuccess(int position) {
        ToastUtil.success("删除成功");
        // Removes the row at the position captured when the delete was confirmed. The empty text
        // is only ever shown here, never hidden, since a delete can only shrink the list.
        mData.remove(position);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
        }
        addressPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteFail() {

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
        mRecyclerView.setEnd("没有更多数据");
    }

    /**
     * EventBus calls this on the main thread for each posted EventObject. Only code 2 is handled;
     * all other codes are ignored.
     */
    public void onEventMainThread(EventObject object) {
        switch (object.what) {
            // event 2: the address list has changed, reload it
            case 2:
                mPresenter.getItems(true);
                break;
        }
    }




}
