/*
 * Renders each address row and turns its delete and edit buttons into calls on one registered
 * listener. convert fills in the name, phone and address text. It shows the default marker only
 * when the default flag equals 1, and attaches the click handlers. Delete first asks for
 * confirmation in a dialog. Both callbacks receive the address id converted to a string.
 */
package com.norveren.tongji.module.user.address.pager;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.AddressListEntity;

import java.util.List;

public class AddressPagerAdapter extends BaseQuickAdapter<AddressListEntity.AddressBean, CustomerViewHold> {

    public AddressPagerAdapter(List<AddressListEntity.AddressBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(final CustomerViewHold helper, final AddressListEntity.AddressBean item) {
        helper.setText(R.id.tv_item_name, item.getLinkMan());
        helper.setText(R.id.tv_item_mobile, item.getLinkTel());
        helper.setText(R.id.tv_item_address, item.getAddress());
        // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not they
        // are the default.
        helper.getView(R.id.iv_default).setVisibility(item.getDefaultFlg() == 1 ? View.VISIBLE : View.INVISIBLE);
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.setNormalDialog(view.getContext(), "确定删除该地址吗？", new DialogInterfaceControl() {
                    @Override
                    public void onConfirm() {
                        if (mListener != null) {
                            // getAdapterPosition is read when the dialog is confirmed, so it
                            // reflects the row's position at that moment rather than at bind time.
                            mListener.onDelete(item.getAddressId()+"", helper.getAdapterPosition());
                        }
                    }
                });
            }
        });
        helper.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onEdit(item.getAddressId()+"");
                }
            }
        });
    }

    public interface OnEventListener {
        void onDelete(String id, int position);

        void onEdit(String id);
    }

    /**
     * Stays null until setOnEventListener is called. Both click handlers check for null and then
     * do nothing.
     */
    public OnEventListener mListener;

    public void setOnEventListener(OnEventListener mListener) {
        this.mListener = mListener;
    }
}
