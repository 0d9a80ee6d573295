/*
 * Pages the store query 10 rows at a time and pushes the results to the view. mPage is shared
 * across calls: a refresh resets it to 1, a load-more raises it before the request, and onError
 * lowers it again above 1 so the same page is asked for next time. For example, a failed load-more
 * at page 3 returns mPage to 2, so the next load-more asks for 3 again.
 */
package com.norveren.tongji.module.stores.teastore.pager;

import android.content.Context;

import com.norveren.tongji.entity.TeaStoresEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.http.subscribers.ProgressSubscriber;
import com.norveren.tongji.http.subscribers.SubscribeListener;
import com.norveren.tongji.utils.StringUtils;

public class TeaStorePagerPresenter implements TeaStorePagerContract.Presenter {
    private TeaStorePagerContract.View mContractView;
    private Context mContext;
    private int mPage = 1;

    public TeaStorePagerPresenter(TeaStorePagerActivity teaStorePagerActivity) {
        // The same activity is held as both the view and the Context passed to the request
        // subscriber.
        this.mContractView = teaStorePagerActivity;
        this.mContext = teaStorePagerActivity;
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final boolean isRefresh,double lat, double lon, String provinceId, String cityId) {
        // The spinner is shown only for a refresh. A load-more relies on the list footer instead.
        if (isRefresh) {
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            mPage++;
        }
        SubscribeListener mSubSreibeListener = new SubscribeListener<TeaStoresEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(TeaStoresEntity entity) {
                if (isRefresh) {
                    // On refresh the rows are replaced first and the footer is reset to loading.
                    // After that, an empty result sets the footer to empty and returns before the
                    // last-page check.
                    mContractView.setItems(entity.getStoreList());
                    mContractView.setLoading();
                    mContractView.hideSwipeLoading();
                    if(entity.getStoreList()==null||entity.getStoreList().size()<1){
                        mContractView.setEmpty();
                        return;
                    }

                } else {
                    // A load-more page is appended. A page of 7 rows then makes the check below
                    // true, and the footer switches to the end state.
                    mContractView.addItems(entity.getStoreList());
                }
                //当服务器返回的数据条数小于10则说明没有更多数据了，则不再加载更多
                final boolean isLast = entity.getStoreList().size()>=10?false:true;
                if (isLast) {
                    mContractView.setLoadMoreIsLastPage();
                }
            }

            @Override
            public void onError(String errCode, String errMessage) {
                if(mPage > 1) {
                    mPage--;
                }
                // Failure stops the spinner for both refresh and load-more before the view is
                // told.
                mContractView.hideSwipeLoading();
                mContractView.getItemsFail(errMessage);
            }

            @Override
            public void onCompleted() {

            }
        };
        // An empty id is sent as "0", the same value the activity uses for its extra entry with id
        // "0".
        String province = StringUtils.isEmpty(provinceId)?"0":provinceId;
        String city = StringUtils.isEmpty(cityId)?"0":cityId;
        // The page size 10 here must match the 10 in the last-page check above.
        HttpMethods.getInstance().queryTeaStoreList(new ProgressSubscriber(mSubSreibeListener, mContext, false), lat,lon,province,city,mPage,10);
    }
}
