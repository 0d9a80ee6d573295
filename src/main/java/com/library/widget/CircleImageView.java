/*
 * Adds no behaviour: both constructors pass straight to the circular image view it extends, so
 * layouts can refer to this package's class name.
 */
package com.library.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片，交给 de.hdodenhof.circleimageview
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
