/*
 * Shows the specification tab of a listing as values in text views. Data may arrive from the
 * activity before or after this fragment's views exist. fillData always stores the entity, but
 * writes to the views only when they are bound. initView calls fillData again with the stored
 * entity, so a view created late still gets filled. lazyFetchData only defers to the base class,
 * since this fragment fetches nothing itself.
 */
package com.norveren.tongji.module.stores.newtea.det;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.Bind;

import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseFragment;
import com.norveren.tongji.entity.NewTeaSellDetEntity;

public class NewTeaSellSpecFragment extends BaseFragment {

    @Bind(R.id.tv_brand)
    TextView mTvBrand;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_place)
    TextView mTvPlace;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_spec)
    TextView mTvSpec;
    @Bind(R.id.tv_sczl)
    TextView mTvSczl;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_sell_time)
    TextView mTvSellTime;

    /**
     * Last entity passed to fillData; null until the activity delivers a response.
     */
    NewTeaSellDetEntity mDetEntity;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_new_tea_sell_spec;
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        fillData(mDetEntity);// 详情先于本页视图返回时
    }

    public void fillData(NewTeaSellDetEntity detEntity) {
        this.mDetEntity = detEntity;
        // mTvBrand is checked for all nine views because they are bound and cleared together. A
        // null entity or missing tea data leaves the views unchanged.
        if (mTvBrand != null && mDetEntity != null && mDetEntity.getTea() != null) {
            // Each field is written only for a non-empty value, so blank values keep the layout's
            // default text.
            if (!TextUtils.isEmpty(mDetEntity.getTea().getBrand())) {
                mTvBrand.setText(mDetEntity.getTea().getBrand());
            }
            if (!TextUtils.isEmpty(mDetEntity.getTea().getName())) {
                mTvName.setText(mDetEntity.getTea().getName());
            }
            if (!TextUtils.isEmpty(mDetEntity.getTea().getProductPlace())) {
                mTvPlace.setText(mDetEntity.getTea().getProductPlace());
            }
            if (!TextUtils.isEmpty(mDetEntity.getTea().getType())) {
                mTvType.setText(mDetEntity.getTea().getType());
            }
            if (!TextUtils.isEmpty(mDetEntity.getTea().getBirthday())) {
                mTvDate.setText(mDetEntity.getTea().getBirthday());
            }
            if (!TextUtils.isEmpty(mDetEntity.getTea().getAmount())) {
                mTvSczl.setText(mDetEntity.getTea().getAmount());
            }
            if (!TextUtils.isEmpty(mDetEntity.getTea().getSize())) {
                mTvSpec.setText(mDetEntity.getTea().getSize());
            }

            // This rewrites the unit in the entity object the activity passed in, so the change is
            // shared; for example, price "88" with a null unit shows "88/".
            if (TextUtils.isEmpty(mDetEntity.getTea().getUnit())) {
                mDetEntity.getTea().setUnit("");
            }

            if (!TextUtils.isEmpty(mDetEntity.getTea().getPrice())) {
                mTvPrice.setText(mDetEntity.getTea().getPrice() + "/" + mDetEntity.getTea().getUnit());
            }
            // The sale time is shown as received, with no formatting.
            if (!TextUtils.isEmpty(mDetEntity.getTea().getSaleTime())) {
                mTvSellTime.setText(mDetEntity.getTea().getSaleTime());
            }
        }
    }


}
