/*
 * Shows one tea store's details: name, address, opening hours, description, a horizontal photo
 * strip, its reviews, and a map with a driving route from the user's position to the store. The
 * screen starts either from a store id, in which case TeaStoreDetPresenter fetches the details and
 * calls back getDetSuccess, or from a ready entity in the intent; both paths end in
 * setDataToWidget. That method fills the views, keeps the phone, name and address in fields, and
 * starts a location request whose callback launches an asynchronous route search handled by
 * onDriveRouteSearched. The info window adapter's navigation callback opens a chooser that hands
 * the coordinates to an installed navigation app.
 */
package com.norveren.tongji.module.stores.teastore.det;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.library.util.DialogInterfaceControl;
import com.library.util.DialogUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.TeaStoreDetEntity;
import com.norveren.tongji.module.others.ImageShowActivity;
import com.norveren.tongji.module.stores.teastore.evaluate.EvaluatePagerActivity;
import com.norveren.tongji.module.stores.teastore.evaluate.EvaluatePagerAdapter;
import com.norveren.tongji.utils.AMapUtil;
import com.norveren.tongji.utils.CommonUtil;
import com.norveren.tongji.utils.DrivingRouteOverlay;
import com.norveren.tongji.utils.LocationAmapUtil;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.widget.InfoWinAdapter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class TeaStoreDetActivity extends BaseActivity implements TeaStoreDetContract.View, RouteSearch.OnRouteSearchListener {


    /**
     * Intent extra keys: newInstance with an int writes STOREID, newInstance with an entity writes
     * STOREENTITY, and onCreate reads them back to pick the loading path.
     */
    private static String STOREID = "store_id";

    private static String STOREENTITY = "store_entity";

    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;

    TeaStoreDetImgAdapter storeDetImgAdapter;

    private EvaluatePagerAdapter mEvaluateAdapter;

    /**
     * Created in onCreate and used only to load details when an id extra was supplied.
     */
    TeaStoreDetContract.Presenter mPresenter;

    @Bind(R.id.tv_name)
    TextView mTvStoreName;

    @Bind(R.id.tv_address)
    TextView mTvAddress;

    @Bind(R.id.tv_buss_time)
    TextView mTvBussTime;

    @Bind(R.id.tv_desc)
    TextView mTvDesc;

    @Bind(R.id.recycler_view)
    RecyclerView mRvView;

    /**
     * Map controller taken from mapView in onCreate; markers, the info window adapter and the
     * route overlay are all drawn through it.
     */
    private AMap aMap;

    @Bind(R.id.map)
    MapView mapView;

    @Bind(R.id.recycler_evaluate_view)
    RecyclerView mRvEvaluate;

    @Bind(R.id.tv_more_evaluate)
    TextView mTvMoreEvaluate;

    protected Transferee transferee;
    protected TransferConfig config;

    /**
     * 当前的Marker
     */
    private Marker markerPostion;

    /**
     * 路径规划工具类
     */
    private RouteSearch routeSearch;

    /**
     * 定位经纬度
     */
    private LatLng locationLL;

    /**
     * 店铺id
     */
    private int mStoreId = 0;

    /**驾车路径结果
     *
     */
    private DriveRouteResult driveRouteResult;


    /**
     * 拨打的电话号码
     */
    private String mobile = "";

    /**
     * 驾车路径规划模式
     */
    private int drivingMode = 0;

    /**店铺name
     *
     */
    private String shopName = "";

    /**店铺地址
     *
     */
    private String addressShop = "";


    /**弹窗
     *
     */
    InfoWinAdapter infoAdapter;





    /**
     * Opens the screen by store id, after which the presenter fetches the details. An id of 0
     * can't be told apart from a missing extra, so onCreate would then look for STOREENTITY
     * instead.
     */
    public static void newInstance(Context context, int storeId) {
        Intent intent = new Intent(context, TeaStoreDetActivity.class);
        intent.putExtra(STOREID, storeId);
        PageSwitchUtil.start(context, intent);

    }


    /**
     * Opens the screen with details already loaded, so no request is made; the entity travels as a
     * Parcelable extra and the store id is read from it.
     */
    public static void newInstance(Context context, TeaStoreDetEntity entity) {
        Intent intent = new Intent(context, TeaStoreDetActivity.class);
        intent.putExtra(STOREENTITY, entity);
        context.startActivity(intent);

    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tea_store_det;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view receives the activity's lifecycle events, starting here with onCreate and
        // the saved state, and getMap is called only after it; onResume, onPause and onDestroy
        // below forward the rest.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(TeaStoreDetActivity.this);
            }
        });


        // 0 is getIntExtra's default when no id extra was sent, and it selects the entity path
        // below.
        mStoreId = getIntent().getIntExtra(STOREID, 0);
        mPresenter = new TeaStoreDetPresenter(this);
        routeSearch = new RouteSearch(this);
        // Route results arrive asynchronously in this activity's onDriveRouteSearched.
        routeSearch.setRouteSearchListener(this);
        transferee = Transferee.getDefault(this);
        mRvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        mRvEvaluate.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 2));
        // Either branch sets mStoreId before any data is shown, which matters because the "more
        // reviews" link opens EvaluatePagerActivity with it.
        if (mStoreId == 0) {
            TeaStoreDetEntity detEntity = getIntent().getParcelableExtra(STOREENTITY);
            mStoreId = detEntity.getStore().getStoreId();
            setDataToWidget(detEntity);
        } else {
            mPresenter.getDet(mStoreId);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void getDetSuccess(TeaStoreDetEntity entity) {
        setDataToWidget(entity);
    }

    /**
     * Each block checks for null first, so a missing store, photo list or review list leaves that
     * part of the screen unfilled. mobile, shopName and addressShop are kept in fields because the
     * call button and the route's store marker read them later, after this method has returned.
     */
    private void setDataToWidget(final TeaStoreDetEntity entity) {
        if (entity != null && entity.getStore() != null) {
            mobile = entity.getStore().getMobile();
            mTvStoreName.setText(entity.getStore().getName());
            shopName = entity.getStore().getName();
            addressShop = entity.getStore().getAddress();
            mTvAddress.setText(entity.getStore().getAddress());
            mTvDesc.setText(entity.getStore().getStoreDesc());
            // Hours are joined as from-to; for example, from 09:00 and to 21:00 give "营业时间 :
            // 09:00-21:00".
            mTvBussTime.setText("营业时间 : " + entity.getStore().getBusinessFromTime() + "-" + entity.getStore().getBusinessToTime());
            // Starts locating the user; the store's coordinates, name and address are captured for
            // the route search and the marker once a position fix arrives.
            location(entity.getStore().getLatitude(),entity.getStore().getLongitude()
                    ,entity.getStore().getName(),entity.getStore().getAddress());

            // Registers a fresh info window adapter on the map each time details are applied.
            showInfoWindow();
        }
        if (entity != null && entity.getStore() != null && entity.getStore().getImgs() != null) {
            storeDetImgAdapter = new TeaStoreDetImgAdapter(entity.getStore().getImgs());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvView.addItemDecoration(new RecycleViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, 16));
            mRvView.setLayoutManager(linearLayoutManager);
            mRvView.setAdapter(storeDetImgAdapter);
            storeDetImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped index becomes the starting photo in the full-screen viewer, and
                    // the list is read again from the entity captured by this method.
                    showImage(position, entity.getStore().getImgs());
                }
            });
        }

        // The "more reviews" link is shown only when at least one review came back, and is hidden
        // for an empty or absent list.
        if (entity != null && entity.getEvaluateList() != null && entity.getEvaluateList().size() > 0) {
            mEvaluateAdapter = new EvaluatePagerAdapter(entity.getEvaluateList());
            mRvEvaluate.setAdapter(mEvaluateAdapter);
            mTvMoreEvaluate.setVisibility(View.VISIBLE);
            mTvMoreEvaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EvaluatePagerActivity.newInstance(TeaStoreDetActivity.this, mStoreId);

                }
            });
        } else {
            mTvMoreEvaluate.setVisibility(View.GONE);

        }

    }


    /**
     * Shows the message the presenter passed on from the failed request.
     */
    @Override
    public void getFail(String msg) {
        ToastUtil.error(msg);
    }

    @OnClick({R.id.iv_call})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                // mobile starts empty, so tapping before details arrive, or for a store without a
                // number, does nothing; otherwise the call is placed only after the user confirms
                // the dialog.
                if (!TextUtils.isEmpty(mobile)) {
                    DialogUtil.setNormalDialog(this, "确定拨打电话 : " + mobile + " ?", new DialogInterfaceControl() {
                        @Override
                        public void onConfirm() {
                            CommonUtil.callPhone(TeaStoreDetActivity.this, mobile);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * @category 定位，设置中心marker并规划到店铺的驾车路线
     */
    private void location(final double endLat, final double endLon, final String shopName, final String address) {
        // The listener is registered before initLocation starts locating. In the callback, the fix
        // is saved in locationLL for the Baidu navigation branch, the camera centers on it, a
        // marker is placed on it, and a driving route from it to the store is requested.
        LocationAmapUtil.getInstance().setmOnGetInfo(new LocationAmapUtil.onGetInfo() {
            @Override
            public void ongetInfo(AMapLocation amapLocation) {
                LatLng mll = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                locationLL = mll;
                cameraLat(mll);
                // This marker is removed again by aMap.clear once a route is found.
                setCenterMarker(mll, R.mipmap.icon_my_address, shopName, address);
                searchRouteResult(new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude()), new LatLonPoint(endLat, endLon));
            }
        });
        LocationAmapUtil.getInstance().initLocation(this);
    }

    /**
     * @category 设置中心点Marker
     */
    private void setCenterMarker(LatLng mll, int iconRes, String shopName, String address) {
        // Anchor 0.5, 0.5 centers the icon on the point; the title and snippet are what an info
        // window can show for this marker.
        aMap.addMarker(new MarkerOptions().snippet(address).title(shopName).anchor(0.5f, 0.5f).position(mll)
                .draggable(true).icon(BitmapDescriptorFactory.fromResource(iconRes)));


    }

    /**
     * @category 转移视图到Marker中心
     */
    private void cameraLat(LatLng mll) {
        // The first move centers on mll at the current zoom and the second sets zoom level 15, so
        // the view ends centered on mll at 15 whatever the zoom was before.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mll, aMap.getCameraPosition().zoom));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view, matching the onCreate call forwarded earlier.
        if (mapView != null) {
            mapView.onDestroy();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }

    /**
     * @category 驾车路径规划
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint) {
        // Only the two points vary between calls; the mode comes from drivingMode, which nothing
        // here changes from 0. The result is delivered to onDriveRouteSearched through the
        // listener set in onCreate.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                startPoint, endPoint);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    /**
     * Only driving routes are requested, so the bus, walk and ride callbacks are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Success with at least one path draws the route; success without paths shows "无结果"; code
        // 27 shows a network message; any other code shows nothing.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                driveRouteResult = result;
                // Only the first path is drawn.
                DrivePath drivePath = driveRouteResult.getPaths().get(0);
                aMap.clear();// 清理地图上的所有覆盖物
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, aMap, drivePath,
                        driveRouteResult.getStartPos(), driveRouteResult.getTargetPos(), null);
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.setThroughPointIconVisibility(false);
                drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                // The start and store markers are added after the overlay, on the freshly cleared
                // map. The store marker carries shopName and addressShop as its title and snippet
                // for the info window.
                aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(new LatLng(driveRouteResult.getStartPos().getLatitude(), driveRouteResult.getStartPos().getLongitude())).draggable(true)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_start)));
                aMap.addMarker(new MarkerOptions().snippet(addressShop).title(shopName).anchor(0.5f, 0.5f).position(new LatLng(driveRouteResult.getTargetPos().getLatitude(), driveRouteResult.getTargetPos().getLongitude())).draggable(true)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_t_location)));
            } else {
                ToastUtil.normal("无结果");
            }
        } else if (errorCode == 27) {
            ToastUtil.normal("网络出错");
        }
    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    /**弹窗
     *
     */
    private void showInfoWindow() {
        // Each call creates a new adapter that replaces the previous one on the map; its
        // navigation callback passes a LatLng on to navi.
        infoAdapter = new InfoWinAdapter();
        aMap.setInfoWindowAdapter(infoAdapter);
        infoAdapter.setiOnItemClick(new InfoWinAdapter.IOnItemClick() {
            @Override
            public void onNav(LatLng latLng) {
                //这里对线路进行导航(弹出选择框)
                navi(latLng);
            }
        });
    }

    /**导航
     *
     * @param latLng
     */
    private void navi(final LatLng latLng) {
        // Item order matters: positions 0 and 1 from the sheet go straight to startNavi's case 0
        // and case 1.
        final String[] stringItems = {"高德地图", "百度地图"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("选择导航应用").titleTextSize_SP(14.5f).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                startNavi(position, latLng);
                // The sheet closes after a choice whether or not navigation actually started.
                dialog.dismiss();
            }
        });

    }

    /**导航判断跳转
     *
     * @param index
     */
    public void startNavi(int index, LatLng shopll) {
        // Both cases first check that the navigation app's package is installed and that a target
        // was given; otherwise a toast explains why nothing opens. Any other index does nothing.
        switch (index) {
            case 0:
                if (AMapUtil.isInstallByRead("com.autonavi.minimap")) {
                    if (shopll == null) {
                        ToastUtil.info("获取位置失败");
                    }else {
                        // The coordinates are passed as strings built by concatenation; for
                        // example, 30.25 becomes "30.25".
                        AMapUtil.goToNaviActivity(this, "test", null, shopll.latitude + "", shopll.longitude + "", "0", "2");
                    }

                } else {
                    ToastUtil.info("没有安装高德地图客户端");
                }
                break;
            case 1:
                try {
                    if (AMapUtil.isInstallByRead("com.baidu.BaiduMap")) {
                        if (shopll == null) {
                            ToastUtil.info("获取位置失败");
                        }else {
                          // The Baidu route needs the user's own position as its origin, so
                          // without a location fix nothing happens and no message is shown.
                          if (locationLL !=  null ) {
                              // Origin and destination both go through bdgetLat and bdgetLon
                              // before being placed in the URI. Intent.getIntent parses the
                              // intent: URI and throws URISyntaxException if it is malformed,
                              // which is caught below.
                              Intent intent = Intent.getIntent("intent://map/direction?" +
                                      "origin=latlng:" + bdgetLat(locationLL.latitude, locationLL.longitude) + ',' + bdgetLon(locationLL.latitude, locationLL.longitude) + "|我的位置&" +
                                      "destination=latlng:" + bdgetLat(shopll.latitude, shopll.longitude) + ',' +   bdgetLon(shopll.latitude, shopll.longitude) + "|客户位置&" +
                                      "mode=driving&" +
                                      "src=yourCompanyName|yourAppName#Intent;" +
                                      "scheme=bdapp;package=com.baidu.BaiduMap;end");
                              startActivity(intent);
                          }
                        }
                    } else {
                        ToastUtil.info("没有安装百度地图客户端");
                    }
                } catch (URISyntaxException e) {
                    // A parse failure is only printed; the user sees no message.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**经纬度转百度lat
     *
     * @param gg_lat
     * @param gg_lon
     */
    public double bdgetLat(double gg_lat,double gg_lon){
        // Treats longitude as x and latitude as y, takes the polar radius z and angle theta,
        // nudges each by a small periodic term, converts back and adds a constant offset. For (0,
        // 0): z = 0 and theta = 0.000003, so the result is 0 * sin(theta) + 0.006 = 0.006.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return z * Math.sin(theta) + 0.006;
    }


    /**经纬度转百度lon
     *
     * @param gg_lat
     * @param gg_lon
     */
    public  double bdgetLon(double gg_lat,double gg_lon){
        // Uses the same z and theta as bdgetLat, so the two methods must stay in sync; the cosine
        // gives the longitude. For (0, 0) the result is 0 * cos(theta) + 0.0065 = 0.0065.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return z * Math.cos(theta) + 0.0065;
    }


    private void showImage(final int position, List<String> imgList) {

        // Opens the full-screen viewer at the tapped index with the store's photo list.
        ImageShowActivity.newInstance(this, (ArrayList<String>) imgList, position);

    }
}
