/*
 * Binds each RoleModel's role text to an item_pop_member_hor row and colors the row at position
 * current with txt_color_red, the rest with txt_color_dep.
 */
package com.norveren.tongji.widget.pop.member_role_pop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.holders.CustomerViewHold;

import java.util.List;

/**
 * 成员角色Adapter
 */
public class MemberRolePopAdapter extends BaseQuickAdapter<RoleModel, CustomerViewHold> {

    /**
     * -1 matches no adapter position, so no role is highlighted until setCurrentRole runs.
     */
    int current = -1;

    public MemberRolePopAdapter(List<RoleModel> data) {
        super(R.layout.item_pop_member_hor, data);
    }

    @Override
    protected void convert(CustomerViewHold helper, RoleModel item) {
        TextView mTvName = helper.getView(R.id.tv_type);
        mTvName.setText(item.role);
        //设置当前行文字颜色
        if (current == helper.getAdapterPosition()) {
            mTvName.setTextColor(mContext.getResources().getColor(R.color.txt_color_red));
        } else {
            mTvName.setTextColor(mContext.getResources().getColor(R.color.txt_color_dep));
        }
    }

    /**
     * 设置当前选中行
     * @param position 当前行
     */
    public void setCurrentRole(int position) {
        this.current = position;
        // Rebinds every row so the previously highlighted row recolors too.
        this.notifyDataSetChanged();
    }
}
