/*
 * Lets the user pick a location on an AMap 2D map and hands it back through EventBus. Every camera
 * change redraws a pin at the map centre and records its coordinates. When the camera settles, a
 * reverse geocode refreshes province, city and district, and a nearby POI search refills the list
 * under the map. A keyword search moves the camera to its first hit, so the same pin-and-search
 * path follows. The right title button posts the centre point and a tapped row posts that POI;
 * both post an EventObject with code 10 and close the screen.
 */
package com.norveren.tongji.module.user.bindstore;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.util.InputMethodUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.LocationAmapUtil;
import com.norveren.tongji.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the listener for camera moves, reverse geocoding and POI search, so all
 * three asynchronous results arrive in the methods below on this one instance and share its
 * fields.
 */
public class MarkMapActivity extends BaseActivity implements
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener,PoiSearch.OnPoiSearchListener {

    /**
     * 地图控制器对象
     */
    private AMap aMap;
    /**
     * 地图布局文件中的MapView组件
     */
    @Bind(R.id.map)
    MapView mapView;
    /**
     * 显示图标的Marker
     */
    private Marker markerPostion;
    /**
     * 逆地理编码查询接口实例
     */
    private GeocodeSearch geocoderSearch;

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.et_search)
    EditText mEtSearch;
    @Bind(R.id.tv_search)
    TextView mTvSearch;
    /**
     * Created by the first successful POI search and reused afterwards; it shows poiItemList.
     */
    MarkMapAdapter markMapAdapter;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * The adapter and the row click handler both read this list, so it is cleared and refilled in
     * place and never reassigned.
     */
    private List<PoiItem> poiItemList = new ArrayList<>();
    /**
     * Nothing in this class changes it, so each query asks for page 0.
     */
    private int currentPage = 0;

    /**
     * province, city and mMarkDisName are first set by the location fix or reverse geocode and are
     * overwritten by each later reverse geocode. city also limits every POI search. All three are
     * joined into the posted cityDistrict value.
     */
    private String city = "";
    private String province = "";
    private String mMarkDisName = "";
    /**
     * mMarklat and mMarklon hold the map centre from the last onCameraChange; the right title
     * button posts them.
     */
    private double mMarklat = 0;
    private double mMarklon = 0;
    /**
     * Snippet of the first POI from the latest search; it keeps its previous value when a search
     * returns no items.
     */
    private String mMarkAddress = "";
    //滑动
    private boolean movePosition = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is used straight after super.onCreate, so that call must already have set the
        // layout and bound the fields.
        mapView.onCreate(savedInstanceState);// 必须要写
        aMap = mapView.getMap();
        // From here on every camera move reaches onCameraChange, and every settled camera reaches
        // onCameraChangeFinish.
        aMap.setOnCameraChangeListener(this);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mark_map;
    }

    @Override
    public void initView() {
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishCurrentAty(MarkMapActivity.this);
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the current pin: the coordinates come from the last camera change, the
                // address from the first nearby POI, and the name from the last reverse geocode.
                // Province, city and district are joined with no separator.
                Bundle bundle = new Bundle();
                bundle.putString("address",mMarkAddress);
                bundle.putDouble("lat",mMarklat);
                bundle.putDouble("lon",mMarklon);
                bundle.putString("cityDistrict",province+city+mMarkDisName);
                EventBus.getDefault().post(new EventObject(10,bundle));
                finishCurrentAty(MarkMapActivity.this);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecycleViewDivider(this, 0, 1));
        // Starts the device location request. Its callback centres the map and adds the my-address
        // marker.
        location();

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
                        ToastUtil.info("请输入关键字");
                    } else {
                        InputMethodUtil.hideInput(MarkMapActivity.this);
                        // Marks the coming result so that it moves the camera to its first hit.
                        // The flag is cleared as soon as that result is handled.
                        movePosition = true;
                        doSearchQuery(mEtSearch.getText().toString());
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
                    ToastUtil.info("请输入关键字");
                    return;
                }
                InputMethodUtil.hideInput(MarkMapActivity.this);
                movePosition = true;
                doSearchQuery(mEtSearch.getText().toString());

            }
        });
    }

    private void location() {
        // The listener is set before initLocation so that a fix it delivers has a handler. Each
        // fix also sets city and province for later searches.
        LocationAmapUtil.getInstance().setmOnGetInfo(new LocationAmapUtil.onGetInfo() {
            @Override
            public void ongetInfo(AMapLocation location) {
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                city = location.getCity();
                province = location.getProvince();
                cameraLat(ll);
                setCenterMarker(ll, R.mipmap.icon_my_address);
            }
        });
        LocationAmapUtil.getInstance().initLocation(this);
    }

    /**
     * 在指定位置添加一个Marker图标
     */
    private void setCenterMarker(LatLng l, int iconResId) {
        // Markers added here are not stored in a field, unlike markerPostion, so onCameraChange
        // does not remove them.
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .position(l).draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(iconResId)));
    }
    private void cameraLat(LatLng l) {
        // Recentres at the current zoom, then zooms to 15 as a second move, so each call ends at
        // zoom 15 whatever the zoom was before.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(l, aMap.getCameraPosition().zoom));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Keeps a single centre pin: the previous marker is removed before a new one is added at
        // the camera target.
        if (markerPostion != null){
            markerPostion.remove();
        }

        double latitude = cameraPosition.target.latitude;
        double longitude = cameraPosition.target.longitude;
        LatLng ll = new LatLng(latitude, longitude);
        mMarklat = latitude;
        mMarklon = longitude;
        markerPostion = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .position(ll).draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.mark_position)));

    }



    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        double latitude = cameraPosition.target.latitude;
        double longitude = cameraPosition.target.longitude;
        LatLonPoint p = new LatLonPoint(latitude, longitude);
        // Both lookups run asynchronously and return in either order. The posted fields are fully
        // refreshed only after both callbacks have run.
        getAddress(p);
        doSearchQuery(latitude, longitude);
    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个 GeocodeSearch.AMAP表示是国测局坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 地理编码查询回调
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On a failure code, or a missing result or formatted address, province, city and district
        // stay unchanged. The formatted address is checked but not stored.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                mMarkDisName = result.getRegeocodeAddress().getDistrict();
                province = result.getRegeocodeAddress().getProvince();
                city = result.getRegeocodeAddress().getCity();

            }
        }
    }

    protected void doSearchQuery(double latitude, double longitude) {
        query = new PoiSearch.Query("", "", city);// 第一个参数表示搜索字符串，
        // 第二个参数表示poi搜索类型
        // 第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // Each call builds a new PoiSearch and replaces the field, so the listener is attached to
        // every new instance.
        poiSearch = new PoiSearch(this, query);

        // Limits results to a 1000 m circle around the camera target. The keyword overload below
        // sets no bound, so it covers its whole query region.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000));

        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索

    }

    /**
     * Keyword search from the search box, bounded only by the current city value.
     */
    protected void doSearchQuery(String key) {
        query = new PoiSearch.Query(key, "", city);// 第一个参数表示搜索字符串，
        // 第二个参数表示poi搜索类型
        // 第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // A null list returns early and leaves the list, the address and the camera untouched.
            // A non-success rCode also changes nothing.
            if (poiResult.getPois() == null) {
                return;
            }
            // Example: a keyword search returns hits A and B, and the camera moves to A. The
            // camera callbacks then place the pin at A and run a nearby search. That search's
            // result finds the flag already false and replaces this list.
            if (movePosition) {
                movePosition = false;
                if (poiResult.getPois().size() > 0) {
                    cameraLat(new LatLng(poiResult.getPois().get(0).getLatLonPoint().getLatitude(),
                            poiResult.getPois().get(0).getLatLonPoint().getLongitude()));
                }
            }
            poiItemList.clear();
            poiItemList.addAll(poiResult.getPois());
            if (poiItemList.size() > 0) {
                // The first item's snippet becomes the address posted by the title bar button.
                mMarkAddress = poiItemList.get(0).getSnippet();
            }
            // The adapter and its click listener are created once, on the first successful result.
            // Later results only notify the existing adapter.
            if (markMapAdapter == null) {
                markMapAdapter = new MarkMapAdapter(poiItemList);
                mRv.setAdapter(markMapAdapter);
                markMapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Posts the tapped POI's own snippet, coordinates and province, city and
                        // district names, not the map centre, under the same code 10 and keys as
                        // the title bar button.
                        PoiItem poiItem = poiItemList.get(position);
                        String address = poiItem.getSnippet();
                        Bundle bundle = new Bundle();
                        bundle.putString("address",address);
                        bundle.putDouble("lat",poiItem.getLatLonPoint().getLatitude());
                        bundle.putDouble("lon",poiItem.getLatLonPoint().getLongitude());
                        bundle.putString("cityDistrict",poiItem.getProvinceName()+poiItem.getCityName()+poiItem.getAdName());
                        EventBus.getDefault().post(new EventObject(10,bundle));
                        finishCurrentAty(MarkMapActivity.this);

                    }
                });
            } else {
                markMapAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lifecycle calls are passed on to the MapView, guarded in case the view was never
        // bound.
        if (mapView != null){
            mapView.onDestroy();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null){
            mapView.onResume();
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null){
            mapView.onPause();
        }
    }

}
