/*
 * Horizontal quantity stepper built entirely in code: a minus button, a digit-only text field and
 * a plus button. Every change, from a button or from typing, goes through the field's text;
 * afterTextChanged then parses it, clamps it to the upper limit, stores it and notifies the
 * listener. The field's text is therefore the single source of truth, and the buttons never set
 * the stored amount directly.
 */
package com.library.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件："-" 输入框 "+"。按钮加减最少到 1，输入框可直接输入（空为 0），
 * 数量不超过 goods_storage（本控件不限，AmountViewWithStock 按库存限制）。
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private int amount = 1;
    protected int goods_storage = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;
    private TextView btnDecrease;
    private EditText etAmount;
    private TextView btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 32 dp to pixels for the button side; at density 2 the buttons are 64 px square
        // and the field is 96 px wide.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        btnDecrease = createButton(context, "-");
        etAmount = new EditText(context);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A nine-digit cap keeps parsing within int range, since 999999999 is below
        // Integer.MAX_VALUE.
        etAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        etAmount.setTextSize(14);
        etAmount.setPadding(0, 0, 0, 0);
        // The initial text is set before the watcher is attached, so no change callback fires
        // during construction.
        etAmount.setText(String.valueOf(amount));
        etAmount.addTextChangedListener(this);
        btnIncrease = createButton(context, "+");
        addView(btnDecrease, new LayoutParams(size, size));
        addView(etAmount, new LayoutParams(size * 3 / 2, size));
        addView(btnIncrease, new LayoutParams(size, size));
    }

    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(18);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(this);
        return button;
    }

    public int getAmountCount() {
        return amount;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    /**
     * Only rewrites the text; storing the amount and notifying the listener happen afterwards in
     * afterTextChanged.
     */
    protected void setAmount(int value) {
        etAmount.setText(String.valueOf(value));
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease) {
            if (amount > 1) {
                setAmount(amount - 1);
            }
        } else if (v == btnIncrease) {
            // From 0, plus goes to 1; it stops once the amount reaches the limit, which stays
            // Integer.MAX_VALUE unless a subclass lowers it.
            if (amount < goods_storage) {
                setAmount(amount + 1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int value = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
        if (value > goods_storage) {
            // Replacing the text re-enters this method with the clamped value, and that nested
            // call stores it and notifies; returning here keeps the over-limit value from ever
            // being stored. With a limit of 5, typing 12 ends with amount 5 and a single callback
            // for 5.
            setAmount(goods_storage);
            return;
        }
        amount = value;
        // Keeps the cursor at the end after both typed and programmatic rewrites.
        etAmount.setSelection(s.length());
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
