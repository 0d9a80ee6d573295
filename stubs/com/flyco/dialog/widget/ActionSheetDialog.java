// Stand-in for FlycoDialog (com.flyco.dialog): a bottom sheet with a title, a list of items and a 取消 button.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private String[] mItems;
    private String mTitle = "提示";
    private float mTitleTextSize_SP = 14.5f;
    private TextView mTvTitle;
    private ListView mLv;
    private TextView mTvCancel;
    private OnOperItemClickL mOnOperItemClickL;

    /**
     * In this stub animateView is ignored, so the sheet has no show animation and is only pushed
     * to the bottom by window gravity; the library passes it on to its bottom-dialog base for that
     * animation.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        this.mItems = items;
    }

    @Override
    public View onCreateView() {
        getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);

        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setPadding(padding, padding, padding, padding);
        root.addView(mTvTitle);

        mLv = new ListView(mContext);
        mLv.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, mItems));
        root.addView(mLv);

        mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setText("取消");
        mTvCancel.setPadding(padding, padding, padding, padding);
        root.addView(mTvCancel);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize_SP);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                } else {
                    dismiss();
                }
            }
        });
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize_SP) {
        mTitleTextSize_SP = titleTextSize_SP;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }
}
