/*
 * Plain AppCompat button subclass with no added behaviour; both constructors pass straight to the
 * superclass.
 */
package com.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 按钮（调用方只用到 Button 自身的接口）
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
