/*
 * Renders each store into an item_tea_stores row with name, image, address followed by distance,
 * and business type, and shows or hides a bind-store area per row. A click on that area passes the
 * row's businessId to the listener the activity sets through setOnBindStoreListener.
 */
package com.norveren.tongji.module.stores.teastore.pager;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseAppcation;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.TeaStoresEntity;
import com.norveren.tongji.utils.PreferencesUtils;

import java.util.List;

public class TeaStorePagerAdapter extends BaseQuickAdapter<TeaStoresEntity.StoreListBean,CustomerViewHold> {
    public TeaStorePagerAdapter(List<TeaStoresEntity.StoreListBean> data) {
        super(R.layout.item_tea_stores, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, final TeaStoresEntity.StoreListBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setGlideImage(R.id.iv_pic,item.getImg());
        helper.setText(R.id.tv_address,item.getAddress()+item.getDistance());
        helper.setText(R.id.tv_type,item.getBusinessTea());
        LinearLayout llBindStore = helper.getView(R.id.ll_bindstore);
        // The preference is read on every row bind, so a change shows only when rows are bound
        // again.
        boolean has_bind_store = PreferencesUtils.getBoolean(BaseAppcation.getInstance().getApplicationContext(), "has_bind_store");
        // A true flag hides the bind-store area. A false or unset flag shows it.
        if(has_bind_store){
            llBindStore.setVisibility(View.GONE);
        }else {
            llBindStore.setVisibility(View.VISIBLE);
        }
        llBindStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click on the bind-store area does nothing.
                if(listener!=null){
                    listener.onBindStore(item.getBusinessId());
                }
            }
        });
    }

    /**
     * Set by the activity, which opens the scan-result screen with the given businessId.
     */
    private OnBindStoreListener listener;
    public interface OnBindStoreListener{
        void onBindStore(int businessId);
    }

    public void setOnBindStoreListener(OnBindStoreListener listener){
        this.listener = listener;
    }
}
