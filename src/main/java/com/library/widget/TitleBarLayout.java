/*
 * A title bar view inflated from a library layout, with a back control on the left, a title in the
 * centre and a right-hand text that is hidden when empty. Its constructor reads the title and
 * right text from the XML attributes and applies them through the same public setters that code
 * can call later. Click listeners for the left and right controls are attached through separate
 * setters.
 */
package com.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.R;

/**
 * 标题栏：左边返回箭头，中间标题，右边文字（无文字时隐藏）。
 * XML 属性：app:titleTxt 标题，app:rightTxt 右边文字
 */
public class TitleBarLayout extends RelativeLayout {

    private View mLeft;
    private TextView mTvTitle;
    private TextView mTvRight;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing attachToRoot true adds the inflated children directly to this RelativeLayout,
        // which is why findViewById on this view finds them next.
        LayoutInflater.from(context).inflate(R.layout.lib_title_bar, this, true);
        // Only a missing XML background is replaced with opaque white, so a background set in the
        // layout is kept.
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        mLeft = findViewById(R.id.lib_title_left);
        mTvTitle = findViewById(R.id.lib_title_txt);
        mTvRight = findViewById(R.id.lib_title_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout);
        // getString returns null when the attribute is absent, which leaves the title empty and,
        // on the next line, hides the right text.
        setTitleTxt(a.getString(R.styleable.TitleBarLayout_titleTxt));
        setRightTextString(a.getString(R.styleable.TitleBarLayout_rightTxt));
        // The TypedArray must be recycled after its values have been read.
        a.recycle();
    }

    public void setTitleTxt(String title) {
        mTvTitle.setText(title);
    }

    public void setRightTextString(String text) {
        mTvRight.setText(text);
        // Both null and "" hide the right text, and GONE removes it from the layout; any non-empty
        // text makes it visible again.
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        mLeft.setOnClickListener(listener);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }
}
