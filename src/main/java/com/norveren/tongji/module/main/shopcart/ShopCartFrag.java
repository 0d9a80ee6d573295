/*
 * Shows the cart as a list with a select-all icon, a running total and one submit button.
 * Depending on an edit mode toggled from the title bar, that button either settles or deletes the
 * checked entries. Selection lives in each bean's isCheck flag in mData, and mData is the list the
 * adapter shows. Every count is therefore recomputed by scanning mData, and setModel redraws the
 * button label, its enabled state and the total after each change. Loading, deleting and settling
 * go through ShopCartPresenter. After a delete succeeds, or when EventBus posts certain event
 * codes, the cart reloads from page one.
 */
package com.norveren.tongji.module.main.shopcart;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.entity.ShopCartEntity;
import com.norveren.tongji.module.stores.buytea.pager.BuyTeaActivity;
import com.norveren.tongji.module.user.placeorder.PlaceOrderActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.UserInfoUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShopCartFrag extends BaseFragment implements ShopCartContract.View {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitle;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @Bind(R.id.iv_check_all)
    ImageView mCheckBox;
    @Bind(R.id.btn_submit)
    StateButton mBtnSubmit;
    @Bind(R.id.btn_go)
    StateButton mBtnGo;
    @Bind(R.id.layout_amount)
    LinearLayout mLayoutAmount;
    @Bind(R.id.tv_amount_price)
    TextView mTvAmountPrice;
    @Bind(R.id.layout_bottom)
    LinearLayout mLayoutBottom;

    private ShopCartContract.Presenter mPresenter;
    private ShopCartAdapter shopCartAdapter;

    /**
     * The same list object is handed to the adapter, so it is changed in place with clear and
     * addAll; replacing it would leave the adapter showing the old list.
     */
    List<ShopCartEntity.DataBean> mData = new ArrayList<>();

    /**
     * True in edit mode, where submit deletes instead of settling and the total is hidden.
     */
    private boolean isDelete = false;
    /**
     * Mirrors the select-all icon; it decides whether a tap on that icon checks or clears every
     * entry.
     */
    private boolean selectAll = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_shop_cart;
    }

    @Override
    protected void initView(final LayoutInflater inflater) {
        super.initView(inflater);
        // Paired with unregister in onDestroy, so onEventMainThread receives refresh events only
        // while the fragment lives.
        EventBus.getDefault().register(this);
        mPresenter = new ShopCartPresenter(this);

        mTitle.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching mode either way clears every check, so a selection made for settling
                // never carries into a delete. INVISIBLE keeps the total's space in the bottom
                // bar.
                if (isDelete) {
                    mTitle.setRightTextString("编辑");
                    isDelete = false;
                    mLayoutAmount.setVisibility(View.VISIBLE);
                } else {
                    mTitle.setRightTextString("完成");
                    isDelete = true;
                    mLayoutAmount.setVisibility(View.INVISIBLE);
                }
                setCheckData(false);
                setModel();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, 16));
        shopCartAdapter = new ShopCartAdapter(mData);
        mRecyclerView.setAdapter(shopCartAdapter);
        shopCartAdapter.setOnItemEventListener(new ShopCartAdapter.OnItemEventListener() {

            @Override
            public void onCheck(boolean isCheck, int position) {
                mData.get(position).isCheck = isCheck;
                int check = 0;
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isCheck) {
                        check++;
                    }
                }
                // Example: with three entries all checked, check is 3 and the select-all icon
                // turns on; unchecking one leaves 2 and turns it off.
                if (check == mData.size()) {
                    selectAll = true;
                    mCheckBox.setImageResource(R.mipmap.ic_selected);
                } else {
                    selectAll = false;
                    mCheckBox.setImageResource(R.mipmap.ic_normal);
                }
                setModel();
            }

            @Override
            public void onCountChange(boolean isAdd, int count, int position) {
                mData.get(position).setQuality(count);
                setModel();
            }
        });

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon flips from its own remembered state, not from a fresh count of checked
                // entries.
                if (selectAll) {
                    setCheckData(false);
                    setModel();
                } else {
                    setCheckData(true);
                    setModel();
                }
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both branches pass the whole list; the presenter picks out the checked entries
                // itself.
                if (isDelete) {
                    DialogUtil.setNormalDialog(v.getContext(), "是否确定删除所选商品?", new DialogInterfaceControl() {
                        @Override
                        public void onConfirm() {
                            // The delete request is sent only after the user confirms the dialog.
                            mPresenter.deleteItems(mData);
                        }
                    });
                } else {
                    mPresenter.settlmentItems(mData);
                }
            }
        });

        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buying page opens only when checkAndLogin returns true.
                if (UserInfoUtil.checkAndLogin((Activity) v.getContext())) {
                    PageSwitchUtil.start(v.getContext(), BuyTeaActivity.class);
                }
            }
        });
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        // The presenter's subscribe loads page one of the cart.
        mPresenter.subscribe();
    }

    @Override
    public void setItems(List<ShopCartEntity.DataBean> entity) {
        mData.clear();
        mData.addAll(entity);
        // The title count comes from this response's size, for example "购物车 (4)" for four entries.
        mTitle.setTitleTxt("购物车 (" + entity.size() + ")");
        // An empty cart shows the empty layout and hides the whole bottom bar, including the
        // submit button.
        if (mData.size() == 0) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.GONE);
            shopCartAdapter.notifyDataSetChanged();
        } else {
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.VISIBLE);
            shopCartAdapter.notifyDataSetChanged();
        }
        setModel();
    }

    @Override
    public void addItems(List<ShopCartEntity.DataBean> entity) {
        // Unlike setItems, this updates neither the title count nor the button and total.
        mData.addAll(entity);
        shopCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void getItemsFail(String failMessage) {

    }

    @Override
    public void showSwipeLoading() {

    }

    @Override
    public void hideSwipeLoading() {

    }

    @Override
    public void setLoading() {

    }

    @Override
    public void setEmpty() {

    }

    @Override
    public void setLoadMoreIsLastPage() {

    }

    @Override
    public void deleteSuccess() {
        // Reloads from page one so the deleted entries leave the list and the title count is
        // updated.
        mPresenter.getItems(true);
    }

    @Override
    public void deleteFail() {

    }

    @Override
    public void settlment(List<ShopCartEntity.DataBean> data) {
        PlaceOrderActivity.newInstance(getActivity(), data);
    }

    /**
     * Counts the checked entries, then sets the button's enabled state and label and, outside edit
     * mode, the total. The label and total depend on the mode.
     */
    public void setModel() {
        int check = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isCheck) {
                check++;
            }
        }
        // In both modes the button is enabled only while at least one entry is checked.
        if (check > 0) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }

        if (isDelete) {
            if (check > 0) {
                mBtnSubmit.setText("删除" + "(" + check + ")");
            } else {
                mBtnSubmit.setText("删除");
            }
        } else {
            if (check > 0) {
                // Example: entries with total prices 12.5 and 30 checked, a third unchecked, give
                // "¥ 42.5" and "结算(2)".
                float amount = 0f;
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isCheck) {
                        amount += mData.get(i).getTotalPrice();
                    }
                }
                // The float is joined as is, so whole or one-decimal sums lack the two decimals
                // shown by the fixed "¥ 0.00" below.
                mTvAmountPrice.setText("¥ " + amount);
                mBtnSubmit.setText("结算" + "(" + check + ")");
            } else {
                mBtnSubmit.setText("结算");
                mTvAmountPrice.setText("¥ 0.00");
            }
        }
    }

    /**
     * Sets every entry to one state, syncs the select-all flag and icon, and redraws all rows so
     * their icons follow.
     */
    public void setCheckData(boolean isCheck) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).isCheck = isCheck;
        }
        if (isCheck) {
            selectAll = true;
            mCheckBox.setImageResource(R.mipmap.ic_selected);
        } else {
            selectAll = false;
            mCheckBox.setImageResource(R.mipmap.ic_normal);
        }
        shopCartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接受别的活动 在这里操作
     */
    public void onEventMainThread(EventObject object) {
        // Codes 0, 6 and 7 each reload the cart from page one; any other code is ignored.
        switch (object.what) {
            case 0:
            case 6:
            case 7:
                //刷新购物车
                if (mPresenter != null) {
                    // An event that arrives while no presenter exists is dropped.
                    mPresenter.getItems(true);
                }
                break;
            default:
                break;
        }
    }
}
