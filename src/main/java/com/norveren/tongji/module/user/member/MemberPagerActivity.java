/*
 * Shows a paged, pull-to-refresh list of members that can be filtered by role. initView builds the
 * list and a presenter, and refresh, load-more and role-choice events become getItems calls
 * carrying the current role filter. The presenter answers through the View callbacks, which
 * replace or extend the shared mData list and drive the spinner and list footer.
 */
package com.norveren.tongji.module.user.member;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.MemberPagerEntity;
import com.norveren.tongji.module.user.member.order.OrderPagerActivity;
import com.norveren.tongji.widget.pop.member_role_pop.MemberRolePopupWindow;
import com.norveren.tongji.widget.pop.member_role_pop.RoleModel;

import java.util.ArrayList;
import java.util.List;

public class MemberPagerActivity extends BaseActivity implements MemberPagerContract.View, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    @Bind(R.id.view_anchor)
    View mAnchor;

    /**
     * The adapter reads this same list, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    List<MemberPagerEntity.MemeberBean> mData = new ArrayList<>();
    private MemberPagerAdapter memberPagerAdapter;
    /**
     * Role filter sent with every request; it starts empty and changes only when a role is chosen
     * in the popup.
     */
    private String mTypeCd = "";

    private MemberRolePopupWindow mMemberRolePopWindow;
    private MemberPagerContract.Presenter mPresenter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_member_pager;
    }

    @Override
    public void initView() {
        // Created before the refresh and load-more listeners are registered, since both call it.
        mPresenter = new MemberPagerPresenter(this);
        //RecycleView
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1, R.color.colorSwipeRefresh2, R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts in its empty state until a refresh response calls setLoading.
        mRecyclerView.setEmpty();
        memberPagerAdapter = new MemberPagerAdapter(mData);
        mRecyclerView.setAdapter(memberPagerAdapter);
        //首次加载
        mPresenter.subscribe();
        // true means refresh: the presenter restarts at page 1 and the result replaces the list.
        mPresenter.getItems(mTypeCd, true);
        memberPagerAdapter.setOnLookOrderClickListener(new MemberPagerAdapter.OnLookOrderClickListener() {

            @Override
            public void onLookOrderClick(int id) {
                // Opens the order list for the member whose row was tapped, passing that member's
                // id.
                OrderPagerActivity.newInstance(MemberPagerActivity.this,1,id);
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_orders})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishCurrentAty(MemberPagerActivity.this);
                break;
            case R.id.tv_title:
                // The popup drops down below the anchor view, not below the tapped title.
                showPopupRole(mAnchor);
                break;
            case R.id.tv_orders:
                PageSwitchUtil.start(MemberPagerActivity.this, OrderPagerActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void setItems(List<MemberPagerEntity.MemeberBean> entity) {
        mData.clear();
        mData.addAll(entity);
        if (mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
            memberPagerAdapter.notifyDataSetChanged();
        } else {
            mTvEmptyView.setVisibility(View.GONE);
            memberPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addItems(List<MemberPagerEntity.MemeberBean> entity) {
        mData.addAll(entity);
        memberPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {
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
        // Puts the footer into its end state with the given text.
        mRecyclerView.setEnd("没有更多数据");
    }


    @Override
    public void onRefresh() {
        mPresenter.getItems(mTypeCd, true);
    }

    @Override
    public void onLoadMore() {
        mPresenter.getItems(mTypeCd, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    /**
     * The popup and its callback are built on the first tap and the same instance is shown on
     * later taps.
     */
    private void showPopupRole(View view) {
        if (mMemberRolePopWindow == null) {
            mMemberRolePopWindow = new MemberRolePopupWindow(this, new MemberRolePopupWindow.Callback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onChoose(RoleModel roleBean) {
                    // The chosen role becomes the filter and the list reloads from page 1, so
                    // later load-more requests keep that role.
                    mTypeCd = roleBean.roleType;
                    mPresenter.getItems(mTypeCd, true);
                }
            });
        }
        mMemberRolePopWindow.showAsDropDown(view);

    }


}
