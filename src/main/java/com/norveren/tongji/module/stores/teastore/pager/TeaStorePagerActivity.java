/*
 * Shows a paged list of tea stores, filtered by the device location and by a province and city
 * chosen from popups. initView reads a bundled city JSON, builds the province list and a
 * province-name-to-cities map, creates the presenter, wires the list and popups, and then starts
 * location. Pull-to-refresh, a location fix, a popup choice and event 20 each call getItems(true,
 * ...) with the shared fields lat, lont, mProvinceId and mCityId. Load-more passes false. The
 * presenter answers through the contract's view methods, which change mData in place and update
 * the spinner, the empty text and the list footer.
 */
package com.norveren.tongji.module.stores.teastore.pager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.library.city.model.City;
import com.library.city.model.Province;
import com.library.widget.RecycleViewDivider;
import com.library.widget.TitleBarLayout;
import com.library.widget.recyclerviewwithfooter.OnLoadMoreListener;
import com.library.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.entity.TeaStoresEntity;
import com.norveren.tongji.module.stores.teastore.det.TeaStoreDetActivity;
import com.norveren.tongji.module.user.scan_result.ScanStoreResultActivity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.LocationAmapUtil;
import com.norveren.tongji.widget.pop.CityPopupWindow;
import com.norveren.tongji.widget.pop.ProvincePopupWindow;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TeaStorePagerActivity extends BaseActivity implements TeaStorePagerContract.View,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {


    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerViewWithFooter mRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_empty)
    TextView mTvEmptyView;
    @Bind(R.id.rl_province)
    RelativeLayout mRlProvince;
    @Bind(R.id.rl_city)
    RelativeLayout mRlCity;
    @Bind(R.id.view_anchor)
    View mVAnchor;
    @Bind(R.id.tv_province)
    TextView mTvProvince;
    @Bind(R.id.tv_city)
    TextView mTvCity;

    private TeaStorePagerAdapter teaStorePagerAdapter;
    private TeaStorePagerContract.Presenter mPresenter;
    /**
     * The adapter gets this same list instance, so setItems and addItems must change it in place
     * and never reassign it, or the adapter would go on showing the old list.
     */
    List<TeaStoresEntity.StoreListBean> mData = new ArrayList<>();
    /**
     * Both stay 0 until the first location fix, so a refresh before then sends coordinates 0, 0.
     */
    private double lat = 0;
    private double lont = 0;
    /**
     * Id "0" is the extra entry that initDatas puts at index 0 of both lists. It also serves as
     * the fallback when no name matches.
     */
    private String mProvinceId = "0";
    private String mCityId = "0";
    private String[] mProvinceDatas;
    private ProvincePopupWindow mProvincePopupWindow;
    private CityPopupWindow mCityPopupWindow;
    private List<Province> provinceList = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    /**
     * Filled by initDatas with one entry for every province in provinceList. A province with no
     * matching city maps to an empty list, never to a missing key.
     */
    private Map<String, List<City>> mCitisDatasMap = new HashMap<String, List<City>>();//key: province name, value: its cities
    /**
     * Cities shown by the city popup. It stays empty until a province is chosen or matched by
     * location, so the city popup shows nothing before that.
     */
    private List<City> cityListByProvince = new ArrayList<>();
    private JSONObject mJsonObj;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tea_store_pager;
    }


    @Override
    public void initView() {
        // Registration lets onEventMainThread receive events. It is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // initJsonData must run before initDatas, because initDatas reads mJsonObj.
        initJsonData();
        initDatas();
        // The presenter is created before the popups and location() are set up, because their
        // callbacks call mPresenter.
        mPresenter = new TeaStorePagerPresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(TeaStorePagerActivity.this);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorSwipeRefresh1, R.color.colorSwipeRefresh2, R.color.colorSwipeRefresh3, R.color.colorSwipeRefresh4, R.color.colorSwipeRefresh5, R.color.colorSwipeRefresh6);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 16));
        mRecyclerView.setOnLoadMoreListener(this);
        // The footer starts in the empty state and is reset by the presenter once a refresh
        // returns rows.
        mRecyclerView.setEmpty();
        teaStorePagerAdapter = new TeaStorePagerAdapter(mData);
        mRecyclerView.setAdapter(teaStorePagerAdapter);
        teaStorePagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData directly, because the adapter renders that same list one
                // row per element.
                TeaStoreDetActivity.newInstance(TeaStorePagerActivity.this, mData.get(position).getStoreId());

            }
        });
        // Starts the location request. Its callback issues the first store query.
        location();
        teaStorePagerAdapter.setOnBindStoreListener(new TeaStorePagerAdapter.OnBindStoreListener() {
            @Override
            public void onBindStore(int businessId) {
                ScanStoreResultActivity.newInstance(TeaStorePagerActivity.this,String.valueOf(businessId));

            }
        });
        mProvincePopupWindow = new ProvincePopupWindow(this, new ProvincePopupWindow.Callback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onChoose(Province entity) {
                // Choosing a province also picks a default city. When its list is [A, B], the city
                // label becomes A and mCityId becomes A's id. For the entry with id "0", the list
                // holds the inserted city with parentId "0", so mCityId becomes "0".
                mProvinceId = entity.getProvinceId();
                mTvProvince.setText(entity.getProvinceName());
                cityListByProvince.clear();
                // The lookup is by name, and initDatas created an entry for every name in
                // provinceList, so the list passed to addAll exists for any province the popup
                // offers.
                cityListByProvince.addAll(mCitisDatasMap.get(entity.getProvinceName()));
                if (cityListByProvince.size() > 0) {
                    mTvCity.setText(cityListByProvince.get(0).getCityName());
                    mCityId = cityListByProvince.get(0).getCityId();
                } else {
                    mTvCity.setText(entity.getProvinceName());
                    mCityId = "0";
                }
                // true restarts paging at page 1 for the new filter.
                mPresenter.getItems(true, lat, lont, mProvinceId, mCityId);
            }
        });
        mCityPopupWindow = new CityPopupWindow(this, new CityPopupWindow.Callback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onChoose(City bean) {
                // A city choice keeps the current mProvinceId and only replaces the city.
                mCityId = bean.getCityId();
                mTvCity.setText(bean.getCityName());
                mPresenter.getItems(true, lat, lont, mProvinceId, mCityId);
            }
        });
    }

    private void location() {
        LocationAmapUtil.getInstance().setmOnGetInfo(new LocationAmapUtil.onGetInfo() {
            @Override
            public void ongetInfo(AMapLocation mAmapLocation) {
                lat = mAmapLocation.getLatitude();
                lont = mAmapLocation.getLongitude();
                String province = mAmapLocation.getProvince();
                String city = mAmapLocation.getCity();
                // The labels are changed only for non-empty names, so a fix without address data
                // keeps the previous text.
                if (!TextUtils.isEmpty(province)) {
                    mTvProvince.setText(province);
                }
                if (!TextUtils.isEmpty(city)) {
                    mTvCity.setText(city);
                }

                // A province matches when the located name contains the list name, so a longer
                // located name still matches a shorter list name. The loop does not break, so the
                // last matching province wins.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (!TextUtils.isEmpty(province) && province.contains(provinceList.get(i).getProvinceName())) {
                        mProvinceId = provinceList.get(i).getProvinceId();
                        cityListByProvince.clear();
                        cityListByProvince.addAll(mCitisDatasMap.get(provinceList.get(i).getProvinceName()));
                        // Cities are searched in the full cityList, not only in the matched
                        // province's list, and the first containing match wins. With no match,
                        // mCityId keeps its earlier value.
                        for (int k = 0; k < cityList.size(); k++) {
                            if (!TextUtils.isEmpty(city) && city.contains(cityList.get(k).getCityName())) {
                                mCityId = cityList.get(k).getCityId();
                                break;
                            }
                        }
                    }
                }
                Log.i("定位", "定位province=" + mAmapLocation.getProvince() + "  city=" + mAmapLocation.getCity());
                // The query is sent even when nothing matched, using the ids as they stand, which
                // are "0" on a first fix.
                mPresenter.getItems(true, lat, lont, mProvinceId, mCityId);
            }
        });
        // The callback is set before location starts, so the fix has a receiver.
        LocationAmapUtil.getInstance().initLocation(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 with the current filter.
        mPresenter.getItems(true, lat, lont, mProvinceId, mCityId);
    }

    @Override
    public void onLoadMore() {
        // false makes the presenter request the next page and append the rows.
        mPresenter.getItems(false, lat, lont, mProvinceId, mCityId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no further events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }

    @Override
    public void setItems(List<TeaStoresEntity.StoreListBean> mData) {
        // Replaces the contents in place, keeping the list instance the adapter holds. An empty
        // result makes the empty text visible.
        this.mData.clear();
        this.mData.addAll(mData);
        if (this.mData.size() == 0) {
            mTvEmptyView.setVisibility(View.VISIBLE);
        } else {
            mTvEmptyView.setVisibility(View.GONE);
        }
        teaStorePagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void addItems(List<TeaStoresEntity.StoreListBean> mData) {
        // Appends a page without touching the empty text, because earlier rows are already
        // showing.
        this.mData.addAll(mData);
        teaStorePagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void getItemsFail(String failMessage) {
        // The presenter calls hideSwipeLoading before this, so stopping the spinner again does no
        // harm.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSwipeLoading() {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setLoading() {
        mRecyclerView.setLoading();
    }

    @Override
    public void setEmpty() {
        mRecyclerView.setEmpty();
    }

    @Override
    public void setLoadMoreIsLastPage() {
        // Switches the footer to its end state with the no-more-data text.
        mRecyclerView.setEnd("没有更多数据");
    }

    /**
     * EventBus calls this on the main thread because of the method's name. Only code 20 triggers a
     * refresh, and other codes are ignored.
     */
    public void onEventMainThread(EventObject eventObject) {
        switch (eventObject.what) {
            case 20:
                mPresenter.getItems(true, lat, lont, mProvinceId, mCityId);
                break;

        }
    }

    @OnClick({R.id.rl_province, R.id.rl_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_province:
                // The province popup always gets the full list, with the id "0" entry first.
                mProvincePopupWindow.setDatas(provinceList);
                mProvincePopupWindow.showAsDropDown(mVAnchor);
                break;
            case R.id.rl_city:
                // The city popup gets only the current province's cities.
                mCityPopupWindow.setDatas(cityListByProvince);
                mCityPopupWindow.showAsDropDown(mVAnchor);
                break;
        }
    }

    /**
     * Reads the whole asset into memory and decodes it. On an I/O or JSON error it only prints the
     * stack trace and leaves mJsonObj unset.
     */
    private void initJsonData() {//解析数据
        try {
            // collect all bytes first so multi-byte characters are not split across reads
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            InputStream is = getAssets().open("city.json");
            byte[] buf = new byte[1024];
            int len;

            // read returns -1 at end of stream. Only len bytes are written, so a short last read
            // adds no leftover bytes from the buffer.
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();
            // The asset bytes are decoded with the gb2312 charset, so the file must be stored in
            // that encoding for names to decode correctly.
            mJsonObj = new JSONObject(new String(bos.toByteArray(), "gb2312"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the "province" and "city" arrays with Gson and inserts an entry with id "0" at index
     * 0 of each. It then groups cities under each province whose provinceId equals the city's
     * parentId. The inserted city has parentId "0", so it lands under the inserted province. This
     * compares every province with every city.
     */
    private void initDatas() {
        Gson gson = new Gson();
        provinceList = new ArrayList<Province>();
        try {
            String strProvince = mJsonObj.getString("province");
            Type provinceListType = new TypeToken<List<Province>>() {
            }.getType();
            provinceList = gson.fromJson(strProvince, provinceListType);
            String strCity = mJsonObj.getString("city");
            Type cityListType = new TypeToken<List<City>>() {
            }.getType();
            cityList = gson.fromJson(strCity, cityListType);//全部城市
            Province provinceAll = new Province();
            provinceAll.setParentId("0");
            provinceAll.setProvinceId("0");
            provinceAll.setProvinceName("全国");
            // Index 0 makes this entry the first choice in the province popup.
            provinceList.add(0, provinceAll);
            City city = new City();
            city.setCityId("0");
            city.setCityName("全国");
            city.setParentId("0");
            cityList.add(0, city);
            mProvinceDatas = new String[provinceList.size()];
            for (int m = 0; m < provinceList.size(); m++) {
                mProvinceDatas[m] = provinceList.get(m).getProvinceName();
                List<City> citiList = new ArrayList<>();
                for (int k = 0; k < cityList.size(); k++) {
                    if (provinceList.get(m).getProvinceId().equals(cityList.get(k).getParentId()))
                        citiList.add(cityList.get(k));
                }
                // The map is keyed by province name, so two provinces with the same name would
                // leave only the later city list.
                mCitisDatasMap.put(provinceList.get(m).getProvinceName(), citiList);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
