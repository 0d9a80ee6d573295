/*
 * Lists bank names in a dialog and reports the tapped bank's name and code to a listener. setData
 * needs the list view created in onCreateView, and the click handler maps each row position back
 * into the same list passed to setData.
 */
package com.norveren.tongji.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.norveren.tongji.R;
import com.norveren.tongji.entity.BankEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择开户银行
 */
public class BankDialog extends BaseDialog<BankDialog> {

    private ListView mLvBank;
    /**
     * Starts empty and is replaced by the caller's list in setData; row positions index into it.
     */
    private List<BankEntity> mData = new ArrayList<>();
    private OnItemChooseListener mOnItemListener;

    public BankDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_list, null);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText("选择开户银行");
        mLvBank = inflate.findViewById(R.id.lv_list);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mLvBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then reports the choice; with no listener set, a tap only
                // closes the dialog.
                dismiss();
                if (mOnItemListener != null) {
                    mOnItemListener.onItem(mData.get(position).getName(), mData.get(position).getCode());
                }
            }
        });
    }

    public void setData(List<BankEntity> data) {
        // The list is kept by reference and the rows follow its order, so position n in the view
        // is element n here; changing the list later without calling setData again leaves the rows
        // out of step.
        mData = data;
        List<String> names = new ArrayList<>();
        for (BankEntity bank : data) {
            names.add(bank.getName());
        }
        // mLvBank is set only in onCreateView, so this call throws NullPointerException if the
        // view has not been created yet.
        mLvBank.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
    }

    public void setmOnItemListener(OnItemChooseListener listener) {
        this.mOnItemListener = listener;
    }

    public interface OnItemChooseListener {
        void onItem(String name, String code);
    }
}
