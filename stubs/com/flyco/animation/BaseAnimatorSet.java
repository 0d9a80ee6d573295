// Stand-in for FlycoAnimation (com.flyco.animation): an AnimatorSet that a subclass fills for a view, then plays.
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
