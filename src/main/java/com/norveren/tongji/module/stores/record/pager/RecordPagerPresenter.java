/*
 * Drives CzcRecordActivity's list through RecordPagerContract.View. mPage tracks the current page:
 * it is reset to 1 on refresh and increased on load-more, and subscribe triggers the first
 * refresh. Each getItems call synchronously builds a list of three new CzcRecordEntity objects,
 * hands it to setItems, and then stops the spinner.
 */
package com.norveren.tongji.module.stores.record.pager;

import android.content.Context;

import com.norveren.tongji.entity.CzcRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class RecordPagerPresenter implements RecordPagerContract.Presenter {
    private RecordPagerContract.View mContractView;
    private Context mContext;
    private int mPage = 1;
    private int PAGESIZE = 10;

    public RecordPagerPresenter(CzcRecordActivity view) {
        this.mContractView = view;
        this.mContext = view;
    }

    @Override
    public void subscribe() {
        getItems(true);
    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void getItems(final boolean isRefresh) {
        if (isRefresh) {
            // The spinner is turned on only for a refresh, and hideSwipeLoading below turns it off
            // after the items are set.
            mContractView.showSwipeLoading();
            mPage = 1;
        } else {
            mPage++;
        }
        // Placeholder records until a real data source is wired in
        List<CzcRecordEntity> list = new ArrayList<>();
        list.add(new CzcRecordEntity());
        list.add(new CzcRecordEntity());
        list.add(new CzcRecordEntity());
        mContractView.setItems(list);
        mContractView.hideSwipeLoading();

    }

}
