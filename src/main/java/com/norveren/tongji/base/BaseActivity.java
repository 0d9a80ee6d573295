/*
 * Activity base class: it registers with the activity registry, inflates the subclass layout,
 * binds the annotated views and then hands off to initView; on destruction it unbinds and
 * deregisters.
 */
package com.norveren.tongji.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int provideContentViewId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManagerUtil.getActivityManager().addActivity(this);
        setContentView(provideContentViewId());
        // Binding must come after setContentView because it looks up views in the inflated layout,
        // and initView in turn relies on the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        ActivityManagerUtil.getActivityManager().removeActivity(this);
    }

    public void finishCurrentAty(Activity activity) {
        activity.finish();
    }
}
