/*
 * Binds each RevokeEntity.DataBean to the item_revoke layout and turns a tap on its cancel view
 * into a confirmation dialog. Confirming the dialog reports the row's order number to the
 * AgreeNextListener that the activity registers. Image, name, price, quality and size, and total
 * are filled in on each bind.
 */
package com.norveren.tongji.module.stores.revoke.pager;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;
import com.norveren.tongji.entity.RevokeEntity;
import com.norveren.tongji.widget.dialog.RevokeTeaDialog;

import java.util.List;

public class RevokePagerAdapter extends BaseQuickAdapter<RevokeEntity.DataBean, CustomerViewHold> {


    /**
     * Set through setOnAgreeNextListener; it can be null, which the click path checks.
     */
    public AgreeNextListener mListener;

    public RevokePagerAdapter(List<RevokeEntity.DataBean> data) {
        super(R.layout.item_revoke, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, final RevokeEntity.DataBean item) {
        helper.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, and its callback captures the item bound in
                // this convert call, so the order number sent is the one for the row that was
                // tapped.
                RevokeTeaDialog revokeDialog = new RevokeTeaDialog(mContext);
                revokeDialog.show();
                revokeDialog.setOnAgreeNextListener(new RevokeTeaDialog.AgreeNextListener() {
                    @Override
                    public void onAgree() {
                        if (mListener != null) {
                            mListener.onAgree(item.getOrderNo());
                        }
                    }
                });
            }
        });

        helper.setGlideImage(R.id.iv_pic, item.getImg());
        helper.setText(R.id.tv_name, item.getName());
        // Price and total amount are shown with a ¥ prefix.
        helper.setText(R.id.tv_amount, "¥" + item.getPrice());
        helper.setText(R.id.tv_quality, item.getQuality() + item.getSize());
        helper.setText(R.id.tv_total, "¥" + item.getAmount());

    }

    public void setOnAgreeNextListener(AgreeNextListener listener) {
        this.mListener = listener;
    }

    public interface AgreeNextListener {
        void onAgree(String sno);
    }


}
