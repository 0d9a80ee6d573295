/*
 * Shows one tea item so the user can pick a quantity, then either adds it to the cart or opens the
 * order payment screen. newInstance puts the tea id into the Intent, and initView reads it back,
 * creates the presenter and requests the item's spec. The presenter answers through
 * chooseSpecSuccess, which stores the result in mBean and fills the views. The click handlers read
 * mBean together with the amount view's count. Until a spec has arrived, mBean stays null, so the
 * add-to-cart and buy buttons do nothing.
 */
package com.norveren.tongji.module.stores.buytea.buy;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.library.util.PageSwitchUtil;
import com.library.widget.AmountViewWithStock;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.base.BaseAppcation;
import com.norveren.tongji.entity.ChooseSpecEntity;
import com.norveren.tongji.module.document.webwithhttp.WebViewWithNetActivity;
import com.norveren.tongji.module.stores.buytea.payOrder.PayOrderActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.widget.fluidLayout.FluidLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BuyTeaChooseActivity extends BaseActivity implements BuyTeaChooseContract.View {

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    /**
     * Extra key written by newInstance and read by initView; both sides must use this same key.
     */
    private static String TEA_BEAN = "tea_bean";
    private BuyTeaChoosePresenter mPresenter;
    /**
     * Replaced in initView by getStringExtra, which yields null when the extra was never put.
     */
    private String teaId = "";
    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.fluid_layout)
    FluidLayout mFluidLayout;
    @Bind(R.id.tv_stock)
    TextView mTvStock;
    @Bind(R.id.amount_view)
    AmountViewWithStock amountView;
    /**
     * Latest spec response, null until chooseSpecSuccess runs; the click handler guards on it.
     */
    ChooseSpecEntity mBean;
    @Bind(R.id.tv_size)
    TextView mTvSize;


    public static void newInstance(Context context, String teaId) {
        Intent intent = new Intent(context, BuyTeaChooseActivity.class);
        intent.putExtra(TEA_BEAN, teaId);
        PageSwitchUtil.start(context, intent);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_buy_tea_choose;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(BuyTeaChooseActivity.this);
            }
        });
        // The id must be read before chooseSpec is called below, or the request would go out with
        // the empty default.
        teaId = getIntent().getStringExtra(TEA_BEAN);
        // The presenter has to exist before the spec request and before any click reaches
        // onClickView.
        mPresenter = new BuyTeaChoosePresenter(this);
        amountView.setOnAmountChangeListener(new AmountViewWithStock.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                //Do Nothing
            }
        });
        // The same size code is sent again by the add-to-cart request, so both calls refer to one
        // spec.
        mPresenter.chooseSpec(teaId, "150001");
    }

    /**
     * Rebuilds the tag row from scratch, one TextView per string, so repeated calls don't stack
     * old tags; for example, a list of warehouse and type gives two tags. Margins are in pixels
     * and the text size is 13 sp.
     */
    private void genTag(FluidLayout fluidLayout, List<String> tags) {
        fluidLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i += 1) {
            TextView tv = new TextView(this);
            tv.setText(tags.get(i));
            tv.setTextSize(13);
            tv.setBackgroundResource(R.drawable.shape_con_theme_line);
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(
                    FluidLayout.LayoutParams.WRAP_CONTENT,
                    FluidLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 3, 8, 3);
            fluidLayout.addView(tv, params);
        }
    }

    @OnClick({R.id.tv_save_rule, R.id.tv_add_cart, R.id.btn_out})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_save_rule:
                WebViewWithNetActivity.newInstance(view.getContext(), "060006");
                break;
            case R.id.tv_add_cart:
                // Skips the request when no spec has loaded yet.
                if (mBean != null && mBean.getTea() != null) {
                    int qualit = amountView.getAmountCount();
                    // The id is turned into a string by concatenation; for example, id 42 becomes
                    // "42".
                    mPresenter.addShopCart(mBean.getTea().getId() + "", qualit, "150001");
                }
                break;
            case R.id.btn_out:
                if (mBean != null && mBean.getTea() != null) {
                    ChooseSpecEntity.TeaBean dataBean = mBean.getTea();
                    // The chosen quantity is written into the tea bean itself, and that bean is
                    // what PayOrderActivity receives.
                    dataBean.nums = amountView.getAmountCount();
                    // With a quantity of 0, a toast is shown and the handler returns without
                    // opening the payment screen.
                    if (dataBean.nums < 1) {
                        ToastUtil.info("数量不能为0");
                        return;
                    }
                    PayOrderActivity.newInstance(BuyTeaChooseActivity.this, dataBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void addShopCartSuccess() {
        ToastUtil.success("成功添加到购物车");
        // Posts an event with code 6 and no payload before closing the screen, so subscribers hear
        // of the cart change.
        EventBus.getDefault().post(new EventObject(6, null));
        finishCurrentAty(BuyTeaChooseActivity.this);
    }

    @Override
    public void addShopCarFail(String msg) {
        //Do noThing
    }

    @Override
    public void chooseSpecSuccess(ChooseSpecEntity entity) {
        // Stored even when null, so a null response clears any earlier spec and disables both
        // buttons again.
        mBean = entity;
        if (entity != null && entity.getTea() != null) {
            if (!TextUtils.isEmpty(entity.getTea().getImg())) {
                Glide.with(BaseAppcation.getInstance())
                        .load(entity.getTea().getImg())
                        .centerCrop()
                        .placeholder(R.mipmap.image_default)
                        .into(mIvPic);
            }
            if (!TextUtils.isEmpty(entity.getTea().getStock())) {
                // The stock string is parsed to an int and passed to the amount view; for example,
                // "25" becomes 25.
                int size = Integer.parseInt(entity.getTea().getStock());
                amountView.setGoods_storage(size);
            }
            if (!TextUtils.isEmpty(entity.getTea().getName())) {
                mTvName.setText(entity.getTea().getName());
            }
            if (!TextUtils.isEmpty(entity.getTea().getPrice())) {
                mTvPrice.setText("¥" + entity.getTea().getPrice());
            }
            // The tag row is built only when the type is non-empty, and the warehouse value is
            // added without a check.
            if (!TextUtils.isEmpty(entity.getTea().getType())) {
                List<String> list = new ArrayList<>();
                list.add(entity.getTea().getWareHouse());
                list.add(entity.getTea().getType());
                this.genTag(mFluidLayout, list);
            }
            if (!TextUtils.isEmpty(entity.getTea().getStock())) {
                // Label, then the stock, then the size, written with no separator; size is not
                // checked here.
                mTvStock.setText("库存:" + entity.getTea().getStock() + entity.getTea().getSize());
            }
            if (!TextUtils.isEmpty(entity.getTea().getSize())) {
                mTvSize.setText(entity.getTea().getSize());
            }
        }
    }

    @Override
    public void chooseSpecFail() {
        //Do NothIng
    }
}
