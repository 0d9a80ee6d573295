/*
 * Shows one stock detail: the tea name, its type as a single tag, the total stock, and one row per
 * warehouse with sell and take actions. initView registers on EventBus, reads the id extra and
 * asks StorageDetPresenter for data, and the result comes back through getSuccess. The same
 * request repeats from onResume and on event 3, which TakeTeaActivity posts after a successful
 * take, so the counts refresh. The EventBus registration in initView pairs with the unregister in
 * onDestroy.
 */
package com.norveren.tongji.module.stores.storage;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.library.util.PageSwitchUtil;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.TeaStockDetEntity;
import com.norveren.tongji.module.stores.selltea.sellinfo.SellTeaInfoActivity;
import com.norveren.tongji.module.stores.taketea.TakeTeaActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StorageDetActivity extends BaseActivity implements StorageDetContract.View {

    @Bind(R.id.titlebar) TitleBarLayout mTitleBar;
    @Bind(R.id.tv_name) TextView mTvName;
    @Bind(R.id.fluid_layout) FluidLayout mFluidLayout;
    @Bind(R.id.tv_toal) TextView mTvTotl;
    @Bind(R.id.layout_container) LinearLayout mLayoutContainer;

    private StorageDetContract.Presenter mPresenter;
    private String mTeaId = "";
    private static String STOREID = "store_id";

    public static void newInstance(Context context,String id){
        Intent intent = new Intent(context,StorageDetActivity.class);
        intent.putExtra(STOREID,id);
        PageSwitchUtil.start(context,intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_storage_det;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(StorageDetActivity.this);
            }
        });
        EventBus.getDefault().register(this);
        mTeaId = getIntent().getStringExtra(STOREID);
        mPresenter = new StorageDetPresenter(this);
        mPresenter.getDet(mTeaId);
    }

    @Override
    public void getSuccess(final TeaStockDetEntity entity) {
        // A null entity or tea returns early and leaves the views as they were, old warehouse rows
        // included.
        if(entity == null || entity.getTea() == null) return;
        mTvName.setText(entity.getTea().getName());
        List<String> list = new ArrayList<String>();
        list.add(entity.getTea().getType());
        genTag(mFluidLayout, list);
        // Stock and size are joined with no separator, so a stock of 12 with size "X" shows the
        // label followed by "12X".
        mTvTotl.setText("总计 :" + entity.getTea().getStock() + entity.getTea().getSize());
        // With no warehouse list the container keeps its previous rows, because only setWare
        // clears it.
        if(entity.getWarehouse() != null){
            setWare(entity);
        }
    }

    @Override
    public void getFail(String msg) {

    }

    /**
     * Clears the container first, so each reload replaces the rows instead of appending to them.
     */
    private void setWare(final TeaStockDetEntity entity){
        mLayoutContainer.removeAllViews();
        for(int i = 0; i < entity.getWarehouse().size(); i++) {
            final TeaStockDetEntity.WarehouseBean model = entity.getWarehouse().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_stock_det, null);
            // The index is copied to a final local so each row's listeners look up their own
            // warehouse entry, which is the same object as model.
            final int finalI = i;
            view.findViewById(R.id.tv_selltea).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SellTeaInfoActivity.newInstance(v.getContext(),entity.getWarehouse().get(finalI).getWareHouseTeaId(),
                            entity.getTea().getName());
                }
            });
            view.findViewById(R.id.tv_take_tea).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TakeTeaActivity.newInstance(v.getContext(),entity.getWarehouse().get(finalI).getWareHouseTeaId());
                }
            });
            TextView mTvWare = view.findViewById(R.id.tv_ware);
            TextView mTvSell = view.findViewById(R.id.tv_sell);
            TextView mTvTake = view.findViewById(R.id.tv_take);
            mTvWare.setText(model.getWareHouse());
            // Both counts reuse the tea's size as the unit, not a value from the warehouse entry.
            mTvSell.setText("出售中 : " + model.getSaleQuality() + entity.getTea().getSize());
            mTvTake.setText("可取数 : " + model.getCanGetQuality() + entity.getTea().getSize());
            mLayoutContainer.addView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // event 3: reload the stock detail
    public void onEventMainThread(EventObject eventObject) {
        // Any other what value does nothing; the null check covers an event arriving before
        // initView created the presenter.
        switch (eventObject.what){
            case 3:
                if(mPresenter != null){
                    mPresenter.getDet(mTeaId);
                }
                break;
        }
    }

    /**
     * 生成tags
     * @param fluidLayout
     */
    private void genTag(FluidLayout fluidLayout, List<String> tags) {
        fluidLayout.removeAllViews();
        TextView tv;
        for (int i = 0; i < tags.size(); i++) {
            tv = new TextView(this);
            tv.setText(tags.get(i));
            // A bare float size is in scaled pixels, while the margins below are raw pixels and do
            // not scale with density.
            tv.setTextSize(13.0f);
            tv.setBackgroundResource(R.drawable.shape_con_theme_line);
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT,
                    FluidLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 3, 8, 3);
            fluidLayout.addView(tv, params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the foreground, such as after the sell or take
        // screen closes; the null check skips the call before initView has created the presenter.
        if(mPresenter != null){
            mPresenter.getDet(mTeaId);
        }
    }
}
