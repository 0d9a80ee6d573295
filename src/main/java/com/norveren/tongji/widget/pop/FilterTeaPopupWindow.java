/*
 * Shows a full-width popup with three radio groups for price order, ware and quality, and turns
 * the checked buttons into small integer codes kept in fields. Each group's listener rewrites its
 * code whenever a button is checked. The confirm view closes the popup and passes the three codes
 * to the Callback. The reset view checks each group's default button, which through the same
 * listeners sets every code back to 0. The Callback also hears when the content view is attached
 * to or detached from its window, which happens as the popup shows and closes.
 */
package com.norveren.tongji.widget.pop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.norveren.tongji.R;

public class FilterTeaPopupWindow extends PopupWindow implements View.OnAttachStateChangeListener {

    RadioGroup mRgPrice;
    RadioGroup mRgWare;
    RadioGroup mRgQuality;

    /**
     * Codes passed to choose: price and quality are 0 for the default or ascending button and 1
     * for descending, and ware is 0, 1 or 2; all start at 0, the code of each default button.
     */
    int price = 0;
    int ware = 0;
    int quality = 0;

    public Callback mCallback;

    @SuppressLint("InflateParams")
    public FilterTeaPopupWindow(final Context context, Callback callback) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_tea_filter, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mCallback = callback;
        setAnimationStyle(R.style.popup_anim_style_alpha);
        // A transparent background drawable; together with setOutsideTouchable and setFocusable,
        // it lets taps outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        View content = getContentView();
        mRgPrice = content.findViewById(R.id.rg_price);
        mRgWare = content.findViewById(R.id.rg_ware);
        mRgQuality = content.findViewById(R.id.rg_quality);
        // Taps on the root view itself that no child consumes also close the popup.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Attach and detach of the content view drive Callback.onShow and Callback.onDismiss.
        content.addOnAttachStateChangeListener(this);
        mRgPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Ascending and default share code 0, so choose cannot tell them apart; checking
                // rb_desc_price sets price to 1, and an unmatched id leaves price unchanged.
                switch (checkedId) {
                    case R.id.rb_asc_price:
                    case R.id.rb_default_price:
                        price = 0;
                        break;
                    case R.id.rb_desc_price:
                        price = 1;
                        break;
                }
            }
        });
        mRgWare.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_all:
                        ware = 0;
                        break;
                    case R.id.rb_ware_1:
                        ware = 1;
                        break;
                    case R.id.rb_ware_2:
                        ware = 2;
                        break;
                }
            }
        });
        mRgQuality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_asc_quality:
                    case R.id.rb_default_quality:
                        quality = 0;
                        break;
                    case R.id.rb_desc_quality:
                        quality = 1;
                        break;
                }
            }
        });
        content.findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback the tap does nothing and the popup stays open; otherwise the
                // popup is dismissed and choose then receives the current codes.
                if (mCallback != null) {
                    dismiss();
                    mCallback.choose(price, ware, quality);
                }
            }
        });
        content.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checking the default buttons fires the group listeners, which set price, ware
                // and quality back to 0; the popup stays open.
                mRgPrice.check(R.id.rb_default_price);
                mRgWare.check(R.id.rb_all);
                mRgQuality.check(R.id.rb_default_quality);
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // From API 24 the height becomes the space between the anchor's bottom edge and the screen
        // bottom, e.g. a 1920-pixel-high display with the anchor ending at 400 gives 1520; below
        // 24 the height set in the constructor is kept.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (mCallback != null) {
            mCallback.onShow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    /**
     * Receives the popup's show and dismiss events and, on confirm, the price, ware and quality
     * codes.
     */
    public interface Callback {
        void onShow();

        void onDismiss();

        void choose(int price, int ware, int quality);
    }
}
