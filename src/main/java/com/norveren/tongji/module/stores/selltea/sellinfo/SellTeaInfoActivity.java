/*
 * Screen where the user picks a stock entry of one tea, chooses the pian or jian button, enters a
 * price and a count, and submits the sale. initView reads the tea id from the intent and asks
 * SellTeaInfoPresenter for the details. The presenter answers through getSuccess or getFail, and
 * getSuccess passes the first stock entry to setData. setData and setItemChooseFlag keep
 * mStockBean, canSell and isPian in step with the button colours, and btn_add checks these and the
 * inputs before calling confirmSaleTea. A successful sale posts an event, opens the bill pager and
 * closes this screen.
 */
package com.norveren.tongji.module.stores.selltea.sellinfo;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.library.util.PageSwitchUtil;
import com.library.widget.AmountView;
import com.library.widget.StateButton;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.SellInfoEntity;
import com.norveren.tongji.module.user.bill.pager.BillPagerActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.widget.dialog.WareStockInfoDialog;

import de.greenrobot.event.EventBus;

/**
 * 销售茶详情
 */
public class SellTeaInfoActivity extends BaseActivity implements SellTeaInfoContract.View {
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.tv_ware)
    TextView mTvWare;
    @Bind(R.id.btn_pian)
    StateButton mStatePian;
    @Bind(R.id.btn_jian)
    StateButton mStateJian;
    @Bind(R.id.et_price)
    EditText mEtPrice;
    @Bind(R.id.tv_size)
    TextView mTvSize;
    @Bind(R.id.amount_view)
    AmountView amountView;
    @Bind(R.id.tv_can_price)
    TextView mTvCanKao;
    @Bind(R.id.tv_service)
    TextView mTvService;
    @Bind(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Extra keys written by newInstance and read back in initView.
     */
    private static String TEA_ID = "tea_id";
    private static String TEA_TITLE_NAME = "title_name";
    private SellTeaInfoContract.Presenter mPresenter;
    /**
     * Stays 0 when the intent carries no tea id, and that 0 is still sent to getDet.
     */
    private int mTeaId = 0;
    /**
     * Set only by setItemChooseFlag; it decides how the count is checked against stock and which
     * type code is submitted.
     */
    private boolean isPian = false;//是否选择出售片
    /**
     * Set only by setData; while it is false, btn_add does nothing.
     */
    private boolean canSell = false;//是否可以选择出售
    private String titleName = "";

    /**
     * Starts this screen with the tea id and the title carried as intent extras.
     */
    public static void newInstance(Context context, int teaId, String titleName) {
        Intent intent = new Intent(context, SellTeaInfoActivity.class);
        intent.putExtra(TEA_ID, teaId);
        intent.putExtra(TEA_TITLE_NAME, titleName);
        PageSwitchUtil.start(context, intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sell_tea_info;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(SellTeaInfoActivity.this);
            }
        });
        // The presenter has to exist before getDet is called below.
        mPresenter = new SellTeaInfoPresenter(this);

        mTeaId = getIntent().getIntExtra(TEA_ID, 0);
        titleName = getIntent().getStringExtra(TEA_TITLE_NAME);
        if (!TextUtils.isEmpty(titleName)) {
            // A title longer than 15 characters is cut to its first 14, so a 20-character name
            // shows characters 0 to 13. An empty or missing title leaves the title bar unchanged.
            if (titleName.length() > 15) {
                titleName = titleName.substring(0, 14);
            }
            mTitleBar.setTitleTxt(titleName);
        }
        // The answer arrives asynchronously, so entity is still null while the listeners below are
        // set up, and until then the watcher uses a fee of 0.
        mPresenter.getDet(mTeaId);
        final TextWatcher priceWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the total in mTvPrice as (fee + 1) × count × price, reading the current
            // fee and count on every call.
            @Override
            public void afterTextChanged(Editable s) {
                String price = s.toString();
                if (TextUtils.isEmpty(price)) {
                    price = "0";
                }
                String fee = "0";
                if (entity != null && !TextUtils.isEmpty(entity.getServiceFee())) {
                    fee = entity.getServiceFee();
                }
                // Example: fee "0.5", count 2 and price "100" give 1.5 × 2 × 100 = 300.0, shown
                // after the currency sign. An empty price field counts as 0, so the total is 0.
                float total = Float.parseFloat(fee) * 1 + 1;
                try {
                    total = total * amountView.getAmountCount() * Float.parseFloat(price);
                } catch (NumberFormatException e) {
                    total = 0;
                }
                mTvPrice.setText("\u00a5 " + total);

            }
        };
        mEtPrice.addTextChangedListener(priceWatcher);
        // Changing the amount reruns the same calculation with the text already in mEtPrice, so
        // the total follows both inputs.
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                priceWatcher.afterTextChanged(mEtPrice.getText());
            }
        });
    }

    /**
     * The stock entry currently selected; it is null until getSuccess or the dialog hands one to
     * setData.
     */
    SellInfoEntity.WarehouseTeaStockBean mStockBean;
    @OnClick({R.id.tv_ware, R.id.btn_pian, R.id.btn_jian, R.id.btn_add})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_ware://选择库存地
                // Nothing happens until the details have arrived with a stock list.
                if (entity != null && entity.getWarehouseTeaStock() != null) {
                    // The dialog is created on first use and then reused. Its data and item
                    // listener are set again on every open, and choosing an item replaces the
                    // selection through setData.
                    if (dialog == null) {
                        dialog = new WareStockInfoDialog(SellTeaInfoActivity.this);
                    }
                    dialog.show();
                    dialog.setData(entity.getWarehouseTeaStock());

                    dialog.setOnItemClick(new WareStockInfoDialog.OnItemClick() {
                        @Override
                        public void onItem(SellInfoEntity.WarehouseTeaStockBean bean) {
                            setData(bean);
                        }
                    });
                }
                break;
            case R.id.btn_pian://选择出售片
                // Both buttons pass isCanEnable as true and allFlase as false, so only the mode
                // and the colours change here.
                setItemChooseFlag(true, true, false);
                break;
            case R.id.btn_jian://选择出售件
                setItemChooseFlag(false, true, false);

                break;
            case R.id.btn_add://确认出售
                // A sale needs both a selected entry and canSell to be true; otherwise the tap is
                // ignored without a message.
                if (mStockBean != null && canSell) {
                    String price = mEtPrice.getText().toString();
                    if (TextUtils.isEmpty(price)) {
                        ToastUtil.info("请输入出售价格");
                        return;
                    }
                    int count = amountView.getAmountCount();
                    if (count < 1) {
                        ToastUtil.info("请输入出售数量");
                        return;
                    }
                    // A pian count is compared with stock directly, while a jian count is first
                    // multiplied by getSize(). Example: with size 7 and stock 20, a jian count of
                    // 3 gives 21 > 20 and is rejected, but a pian count of 20 passes.
                    if ((isPian ? count : count * mStockBean.getSize()) > mStockBean.getStock()) {
                        ToastUtil.info("出售数量超过库存数量");
                        return;
                    }
                    // The type code depends only on isPian, and the price is sent as the raw text
                    // from the field.
                    String typeCd = isPian ? "150001" : "150002";
                    mPresenter.confirmSaleTea(mStockBean.getWarehouseTeaId() + "", typeCd, price, count);
                }
                break;
        }
    }

    SellInfoEntity entity;
    @Override
    public void getSuccess(SellInfoEntity entity) {
        this.entity = entity;
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getServiceFeeStr())) {
                mTvService.setText(entity.getServiceFeeStr());
            }
            if (entity.getWarehouseTeaStock() != null && entity.getWarehouseTeaStock().size() > 0) {
                setData(entity.getWarehouseTeaStock().get(0));
            }
        }
    }

    /**
     * Makes the given entry current and sets the buttons from its flags. If pieceFlg and itemFlg
     * are both 1, both buttons stay enabled and pian is chosen. If only pieceFlg is 1, jian is
     * disabled and pian is chosen. If only itemFlg is 1, pian is disabled and jian is chosen. If
     * neither is 1, both are disabled and canSell is cleared.
     */
    private void setData(SellInfoEntity.WarehouseTeaStockBean warehouseTeaStockBean) {
        mStockBean = warehouseTeaStockBean;
        if (!TextUtils.isEmpty(mStockBean.getName())) {
            // Unlike initView, a name of 15 characters or fewer leaves the title bar as it was.
            if (mStockBean.getName().length() > 15) {
                mTitleBar.setTitleTxt(mStockBean.getName().substring(0, 14));
            }
        }
        mTvWare.setText(mStockBean.getWareHouse() + " " + mStockBean.getStock() + "片");
        mTvSize.setText("(" + mStockBean.getSize() + "片/件)");
        // Both buttons are re-enabled first, so a disabled state left by the previous entry does
        // not carry over.
        mStatePian.setEnabled(true);
        mStateJian.setEnabled(true);
        if (warehouseTeaStockBean.getItemFlg() == 1 && warehouseTeaStockBean.getPieceFlg() == 1) {
            canSell = true;
            setItemChooseFlag(true, true, false);
        } else if (warehouseTeaStockBean.getPieceFlg() == 1) {
            canSell = true;
            mStateJian.setEnabled(false);
            setItemChooseFlag(true, true, false);
        } else if (warehouseTeaStockBean.getItemFlg() == 1) {
            canSell = true;
            mStatePian.setEnabled(false);
            setItemChooseFlag(false, true, false);
        } else {
            canSell = false;
            mStatePian.setEnabled(false);
            mStateJian.setEnabled(false);
            setItemChooseFlag(true, false, true);
        }
    }

    @Override
    public void getFail(String code, String msg) {
        // Only code 5700 is handled: its message is shown and the screen closes. Any other failure
        // is ignored here.
        if (code.equals("5700")) {
            if (!TextUtils.isEmpty("5700")) {
                ToastUtil.error(msg);
                finish();
            }
        }
    }

    @Override
    public void confirmSaleTeaSuccess() {
        // Shows a success toast, posts an EventObject to the default EventBus, opens the bill
        // pager, and then finishes this screen.
        ToastUtil.success("确认成功");

             EventBus.getDefault().post(new EventObject(15,null));
        BillPagerActivity.newInstance(this, "120002");
        finishCurrentAty(this);
    }




    @Override
    public void confirmSaleTeaFail() {

    }

    /**
     * Created lazily by onClickView for tv_ware.
     */
    WareStockInfoDialog dialog;

    /**
     * 选择出售的类型的时候需要的一些设置
     *
     * @param isPian      是否选择出售片
     * @param isCanEnable 未选中的按钮是否显示为可选
     * @param allFlase    为true时片和件都不能选择
     */
    private void setItemChooseFlag(boolean isPian, boolean isCanEnable, boolean allFlase) {
        // allFlase takes priority over the other two arguments and leaves this.isPian unchanged.
        // Both buttons turn grey and the reference-price field shows a fixed placeholder text.
        if (allFlase) {
            mStateJian.setBackgroundColor(getResources().getColor(R.color.btn_gray));
            mStateJian.setTextColor(getResources().getColor(R.color.txt_color_9));
            mStatePian.setBackgroundColor(getResources().getColor(R.color.btn_gray));
            mStatePian.setTextColor(getResources().getColor(R.color.txt_color_9));
            mTvCanKao.setText("暂无参考价");
        } else {
            if (isPian) {
                this.isPian = true;
                mStatePian.setBackgroundColor(getResources().getColor(R.color.theme_color));
                mStatePian.setTextColor(getResources().getColor(R.color.white));

                mStateJian.setBackgroundColor(getResources().getColor(R.color.btn_gray));
                if (isCanEnable) {
                    mStateJian.setTextColor(getResources().getColor(R.color.txt_color_9));
                } else {
                    mStateJian.setTextColor(getResources().getColor(R.color.txt_color_light));
                }
                // The reference price changes only when the matching price string is present.
                // Otherwise mTvCanKao keeps its previous text, which may be the other mode's
                // price.
                if (entity != null && entity.getPieceReferencePrice() != null
                        && !TextUtils.isEmpty(entity.getPieceReferencePrice().getPriceStr())) {
                    mTvCanKao.setText(entity.getPieceReferencePrice().getPriceStr());
                }
            } else {
                this.isPian = false;
                mStateJian.setBackgroundColor(getResources().getColor(R.color.theme_color));
                mStateJian.setTextColor(getResources().getColor(R.color.white));

                mStatePian.setBackgroundColor(getResources().getColor(R.color.btn_gray));
                if (isCanEnable) {
                    mStatePian.setTextColor(getResources().getColor(R.color.txt_color_9));
                } else {
                    mStatePian.setTextColor(getResources().getColor(R.color.txt_color_light));
                }

                // Same rule as above, applied to the jian reference price.
                if (entity != null && entity.getItemReferencePrice() != null
                        && !TextUtils.isEmpty(entity.getItemReferencePrice().getPriceStr())) {
                    mTvCanKao.setText(entity.getItemReferencePrice().getPriceStr());
                }
            }

        }
    }

}
