package com.norveren.tongji.module.stores.newtea;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.entity.NewTeaSellDetEntity;
import com.norveren.tongji.http.HttpMethods;
import com.norveren.tongji.module.others.ImageShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewTeaJobsTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login("13800138000", "123456");
    }

    /** 新茶发行的图片：在 ImageShowActivity 里从点的那张起翻看，显示 当前/总数 */
    @Test
    public void issuePictures() throws Exception {
        final NewTeaSellDetEntity[] det = new NewTeaSellDetEntity[1];
        HttpMethods.getInstance().queryNewTeaById(new Subscriber<NewTeaSellDetEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(NewTeaSellDetEntity entity) {
                det[0] = entity;
            }
        }, "6");
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return det[0] != null;
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.application, ImageShowActivity.class);
        intent.putExtra(ImageShowActivity.CURR_ITEM, 1);
        intent.putStringArrayListExtra(ImageShowActivity.MUTIL_URLS, new ArrayList<>(det[0].getTea().getImg()));
        ActivityController<ImageShowActivity> controller = Robolectric.buildActivity(ImageShowActivity.class, intent).setup();
        ImageShowActivity activity = controller.get();
        TextView current = (TextView) activity.findViewById(R.id.tv_curr_page);
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_page_total)).getText().toString());
        assertEquals("2", current.getText().toString());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("3", current.getText().toString());
        controller.destroy();
    }
}
