/*
 * Loads the cart from the server in pages of ten and deletes the checked entries by their cart
 * ids. It also gathers the checked entries for settlement and passes each result to the view.
 * mPage holds the page last requested. A refresh resets it to 1, a load-more raises it before
 * sending, and a failure lowers it by one, so the next try asks for the same page.
 */
package com.norveren.tongji.module.main.shopcart;

import android.content.Context;
import android.text.TextUtils;

import com.library.util.StringUtils;
import com.norveren.tongji.entity.CommonEntity;
import com.norveren.tongji.entity.ShopCartEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopCartPresenter implements ShopCartContract.Presenter {
    private Context mContext;
    private ShopCartContract.View mContractView;
    private int mPage = 1;

    public ShopCartPresenter(ShopCartFrag view) {
        this.mContractView = view;
        // The context is read once here and used only to build each ProgressSubscriber.
        this.mContext = view.getContext();
    }

    @Override
    public void subscribe() {
        // Subscribing loads the cart as a refresh from page one.
        getItems(true);
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final boolean isRefresh) {
        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            mPage++;
        }
        // subscriber
        SubscribeListener mSubSreibeListener = new SubscribeListener<ShopCartEntity>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(ShopCartEntity response) {
                if (isRefresh) {
                    mContractView.setItems(response.getData());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    // An empty first page calls setEmpty and returns, skipping the last-page check
                    // below.
                    if (response.getData() == null || response.getData().size() < 1) {
                        mContractView.setEmpty();
                        return;
                    }
                } else {
                    mContractView.addItems(response.getData());
                }

                // A page smaller than the page size of 10 marks the end; a page of 7 is last,
                // while a full page of exactly 10 is not marked last even if nothing follows.
                boolean isLast = (response.getData().size() < 10);
                if (isLast) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String code, String status) {
                // Example: a load-more raised mPage from 1 to 2, so a failure brings it back to 1;
                // page 1 is never lowered to 0.
                if (mPage > 1) {
                    mPage--;
                }
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(status);
            }

            @Override
            public void onCompleted() {

            }
        };
        // Requests page mPage with a page size of 10, the same 10 used for the last-page check.
        HttpMethods.getInstance().queryBuyCartList(new ProgressSubscriber<ShopCartEntity>(mSubSreibeListener, mContext, false), mPage, 10);
    }

    @Override
    public void deleteItems(List<ShopCartEntity.DataBean> checkCart) {
        List<String> checkIds = new ArrayList<>();
        for (int i = 0; i < checkCart.size(); i++) {
            if (checkCart.get(i).isCheck) {
                // Each cart id is turned into a string; list2String then joins them into the
                // single ids argument.
                checkIds.add(String.valueOf(checkCart.get(i).getCartId()));
            }
        }
        // Two guards, no checked entry or an empty joined string, each show a "please select
        // goods" toast and send nothing.
        if (checkIds.size() == 0) {
            ToastUtil.info("请选择商品");
            return;
        }
        String ids = StringUtils.list2String(checkIds);
        if (TextUtils.isEmpty(ids)) {
            ToastUtil.info("请选择商品");
            return;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<CommonEntity>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onNext(CommonEntity response) {
                // Success only notifies the view, which reloads the cart.
                mContractView.deleteSuccess();
            }

            @Override
            public void onError(String code, String status) {
                ToastUtil.error(status);
                mContractView.deleteFail();
            }

            @Override
            public void onCompleted() {

            }
        };
        HttpMethods.getInstance().deleteBuyCart(new ProgressSubscriber<CommonEntity>(mSubSreibeListener, mContext, true), ids);
    }

    @Override
    public void settlmentItems(List<ShopCartEntity.DataBean> checkCart) {
        // Holds the same bean objects, in list order, for the checked entries.
        List<ShopCartEntity.DataBean> data = new ArrayList<>();
        for (int i = 0; i < checkCart.size(); i++) {
            if (checkCart.get(i).isCheck) {
                data.add(checkCart.get(i));
            }
        }
        if (data.size() == 0) {
            ToastUtil.info("请选择商品");
            return;
        }
        // The view opens the order page with only the checked entries.
        mContractView.settlment(data);
    }

}
