/*
 * Offers a two-row single-choice list and converts between row positions and the sex codes callers
 * use, in both directions: setSex preselects a row and a tap reports the code.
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

/**
 * 选择性别：1 男，0 女
 */
public class ChooseSexDialog extends BaseDialog<ChooseSexDialog> {

    private static final String[] SEXES = {"男", "女"};

    private ListView mLvSex;
    private OnSexCheckedListener mListener;

    public ChooseSexDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_list, null);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText("选择性别");
        mLvSex = inflate.findViewById(R.id.lv_list);
        // Single choice mode lets setItemChecked mark exactly one row, drawn with the radio-style
        // item layout below.
        mLvSex.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLvSex.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_single_choice, SEXES));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mLvSex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (mListener != null) {
                    // The row is inverted into a code, so tapping row 1 sends 0.
                    mListener.onSexChecked(position == 0 ? 1 : 0);
                }
            }
        });
    }

    public void setSex(int sex) {
        // Inverse of the click mapping: 1 checks row 0, and any other value, not only 0, checks
        // row 1; for example, setSex(2) checks row 1. It needs mLvSex, so it only works after
        // onCreateView.
        mLvSex.setItemChecked(sex == 1 ? 0 : 1, true);
    }

    public void setOnSexCheckedListener(OnSexCheckedListener listener) {
        this.mListener = listener;
    }

    public interface OnSexCheckedListener {
        void onSexChecked(int sex);
    }
}
