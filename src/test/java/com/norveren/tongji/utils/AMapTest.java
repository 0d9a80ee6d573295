/*
 * Exercises two map helpers inside a bare Activity. The first test registers a listener on the
 * LocationAmapUtil singleton, starts location and waits for the SDK's failure reply, checking its
 * error code, its empty province and city, and its zero latitude. The second builds a real MapView
 * and marker and renders InfoWinAdapter's info window for it. It checks that the window's nav
 * button hands back the marker's position, then inspects the Intent that AMapUtil starts for
 * navigation.
 */
package com.norveren.tongji.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.norveren.tongji.R;
import com.norveren.tongji.StandIn;
import com.norveren.tongji.widget.InfoWinAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AMapTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough to serve both as the Context and as the source of started
        // intents.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void noFix_reachesOngetInfoWithItsErrorCode() throws Exception {
        final List<AMapLocation> got = new ArrayList<>();
        // The listener is set before initLocation so the first callback cannot be missed; the
        // singleton keeps it afterwards, since nothing here resets it.
        LocationAmapUtil.getInstance().setmOnGetInfo(new LocationAmapUtil.onGetInfo() {
            @Override
            public void ongetInfo(AMapLocation mAmapLocation) {
                got.add(mAmapLocation);
            }
        });
        // 高德定位 SDK 在此真实运行：没有定位权限，它以错误码 12 回调
        LocationAmapUtil.getInstance().initLocation(activity);
        // The callback arrives asynchronously, so the test waits until the list holds a location.
        StandIn.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !got.isEmpty();
            }
        });
        AMapLocation location = got.get(0);
        assertEquals(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, location.getErrorCode());
        // A failed fix still arrives as an AMapLocation, with empty strings and zero coordinates
        // rather than null.
        assertEquals("", location.getProvince());
        assertEquals("", location.getCity());
        assertEquals(0.0, location.getLatitude(), 0);
    }

    @Test
    public void infoWindowNav_handsTheShopPosition_andAMapNaviIsStartedByItsUri() {
        MapView mapView = new MapView(activity);
        mapView.onCreate(null);
        Marker marker = mapView.getMap().addMarker(new MarkerOptions().title("茗香茶庄").snippet("广州市天河路1号")
                .position(new LatLng(23.13, 113.32)));
        InfoWinAdapter adapter = new InfoWinAdapter();
        final List<LatLng> nav = new ArrayList<>();
        adapter.setiOnItemClick(new InfoWinAdapter.IOnItemClick() {
            @Override
            public void onNav(LatLng latLng) {
                nav.add(latLng);
            }
        });
        // The window is filled from the marker's title and snippet, and its tv_nav passes the
        // marker's LatLng to onNav.
        View window = adapter.getInfoWindow(marker);
        assertEquals("茗香茶庄", ((TextView) window.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("广州市天河路1号", ((TextView) window.findViewById(R.id.tv_snippet)).getText().toString());
        window.findViewById(R.id.tv_nav).performClick();
        assertEquals(new LatLng(23.13, 113.32), nav.get(0));

        // The navigation app is not installed here, yet goToNaviActivity still starts its Intent,
        // so the test can check the package and the androidamap URI, which takes its source,
        // latitude, longitude, dev and style values from the arguments.
        assertFalse(AMapUtil.isInstallByRead("com.autonavi.minimap"));
        AMapUtil.goToNaviActivity(activity, "test", null, "23.13", "113.32", "0", "2");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", intent.getPackage());
        assertEquals("androidamap://navi?sourceApplication=test&lat=23.13&lon=113.32&dev=0&style=2",
                intent.getDataString());
        mapView.onDestroy();
    }
}
