/*
 * Screen for filling in and submitting a store binding: it loads any existing binding through the
 * presenter, shows its fields and up to six photos, and sends either a new bind or an update.
 * State is shared through fields (store id, region ids, coordinates, address, six photo files)
 * that are written from several sources: the loaded detail, device location, the province and city
 * pickers, and an EventBus event from the map screen. The presenter calls back into the View
 * methods here with results, and camera, gallery and permission results are forwarded to it.
 * initView must run first, since it creates the presenter and registers for events.
 */
package com.norveren.tongji.module.user.bindstore;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.library.city.model.City;
import com.library.city.model.Province;
import com.library.util.DateUtil;
import com.library.util.PageSwitchUtil;
import com.library.widget.StateButton;
import com.library.widget.TimePickerDialog.TimePickerDialog;
import com.library.widget.TimePickerDialog.data.Type;
import com.library.widget.TimePickerDialog.listener.OnDateSetListener;
import com.library.widget.TitleBarLayout;
import com.nanchen.compresshelper.CompressHelper;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseActivity;
import com.norveren.tongji.base.BaseAppcation;
import com.norveren.tongji.entity.BindStoreDetEntity;
import com.norveren.tongji.utils.EventObject;
import com.norveren.tongji.utils.LocationAmapUtil;
import com.norveren.tongji.utils.ToastUtil;
import com.norveren.tongji.widget.pop.CityPopupWindow;
import com.norveren.tongji.widget.pop.ProvincePopupWindow;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BindStoresActivity extends BaseActivity implements BindStoreContract.View {

    /**
     * Created in initView and null before that, which is why the activity-result and permission
     * hooks check it before forwarding.
     */
    BindStoreContract.Presenter mPresenter;
    @Bind(R.id.titlebar)
    TitleBarLayout mTitleBar;
    @Bind(R.id.btn_bind)
    StateButton mBtnBind;
    @Bind(R.id.iv_1)
    ImageView mIv1;
    @Bind(R.id.iv_2)
    ImageView mIv2;
    @Bind(R.id.iv_3)
    ImageView mIv3;
    @Bind(R.id.iv_4)
    ImageView mIv4;
    @Bind(R.id.iv_5)
    ImageView mIv5;
    @Bind(R.id.iv_6)
    ImageView mIv6;
    @Bind(R.id.tv_start)
    TextView mTvStarTime;
    @Bind(R.id.tv_end)
    TextView mTvEndTime;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_business)
    EditText mEtBusiness;
    @Bind(R.id.et_mark)
    EditText mEtMark;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.et_city)
    EditText mEtCity;

    /*
    所在地区id
     */
    private String provinceId = "0";
    /**
     * Both cityId and provinceId change only when a city is picked in chooseCity, and are sent as
     * "0" until then.
     */
    private String cityId = "0";
    private String distrId = "0";
    /**
     * Zero means no existing binding. getDetSuccess fills it from the server, and any value above
     * zero makes the bind button send an update.
     */
    private int storeId = 0;
    /**
     * Latitude and longitude come from the loaded detail, the location callback or the map event,
     * whichever wrote last, and are sent as 0.0 if none arrives.
     */
    private double lat = 0;
    private double lon = 0;
    /**
     * Written by location and the map event, but submission reads the address edit text instead of
     * this field.
     */
    private String address = "";
    private String cityDistrict = "";
    /**
     * One compressed file per photo slot, null until a photo is picked for it. Images shown from
     * the server do not set these.
     */
    File file1;
    File file2;
    File file3;
    File file4;
    File file5;
    File file6;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind_stores;
    }

    /**
     * The presenter must exist before getDet, because the detail result comes back through
     * getDetSuccess or getDetFail on this view.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        mPresenter = new BindStorePresenter(this);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrentAty(BindStoresActivity.this);
            }
        });
        mPresenter.getDet();
    }

    /**
     * Single handler for every clickable view, dispatched by view id. The same ids are listed in
     * the generated binder.
     */
    @OnClick({R.id.btn_bind, R.id.iv_1,R.id.iv_2,R.id.iv_3,R.id.iv_4,R.id.iv_5,R.id.iv_6, R.id.tv_start,
            R.id.tv_end,R.id.tv_city,R.id.iv_location})
    public void  OnClick(View view){
        switch (view.getId()){
            case R.id.iv_location:
                PageSwitchUtil.start(this,MarkMapActivity.class);
                break;
            case R.id.tv_city:
                chooseCity();
                break;
            case R.id.iv_1:
                pickPhoto(1);
                break;
            case R.id.iv_2:
                pickPhoto(2);
                break;
            case R.id.iv_3:
                pickPhoto(3);
                break;
            case R.id.iv_4:
                pickPhoto(4);
                break;
            case R.id.iv_5:
                pickPhoto(5);
                break;
            case R.id.iv_6:
                pickPhoto(6);
                break;
            case R.id.tv_start:
                showDay(true);
                break;
            case R.id.tv_end:
                showDay(false);
                break;
            case R.id.btn_bind:
                // This local shadows the address field, so what gets sent is the edit text's
                // current content, including any manual edits after a location fix.
                String address = mEtAddress.getText().toString();
                String name = mEtName.getText().toString();
                String mobile = mEtPhone.getText().toString();
                String business = mEtBusiness.getText().toString();
                String startTime = mTvStarTime.getText().toString();
                String endTime = mTvEndTime.getText().toString();
                String mark = mEtMark.getText().toString();
                // Slots go in order 1 to 6, with null for any slot without a newly picked photo,
                // so the presenter gets a fixed-length array of six.
                File[] filesArray = new File[]{file1,file2,file3,file4,file5,file6};
                // For example, a loaded detail with storeId 42 routes to updateStore with that id;
                // with no detail, storeId stays 0 and bindStore is called without one.
                if (storeId>0){
                    mPresenter.updateStore(storeId,provinceId,cityId,distrId,address,lat,lon,name,mobile,business,
                            startTime, endTime,mark, filesArray,cityDistrict);
                }else {
                    mPresenter.bindStore(provinceId,cityId,distrId,address,lat,lon,name,mobile,business,
                            startTime, endTime,mark, filesArray,cityDistrict);
                }
            default:
                break;
        }
    }

    /**
     * The slot number is passed to the presenter and returns unchanged in choosePicSuccess, which
     * is how the picked file lands in the right slot.
     */
    private  void  pickPhoto(final int  picSno){
        final String[] stringItems = {"拍照选取", "从相册选取"};
        final  ActionSheetDialog  dialog = new ActionSheetDialog(this, stringItems, null);
        dialog.title("添加门店图片").titleTextSize_SP(14.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the first sheet item and starts the camera; position 1 opens the
                // gallery. The sheet closes after either choice.
                switch (position){
                    case 0:
                        mPresenter.takePhoto(picSno);
                        break;
                    case 1:
                        mPresenter.pickFromGalley(picSno);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    public void choosePicSuccess(int  picSno, File file) {
        File  newFile  = CompressHelper.getDefault(this).compressToFile(file);;
        Bitmap     bitmap  = BitmapFactory.decodeFile(newFile.getAbsolutePath());;
        if (bitmap != null) {
          switch (picSno){
              case  1:
                  file1  = newFile;
                  mIv1.setImageBitmap(bitmap);
                  break;
              case  2:
                  file2  = newFile;
                  mIv2.setImageBitmap(bitmap);;
                  break;
              case  3:
                  file3  = newFile;
                  mIv3.setImageBitmap(bitmap);;
                  break;
              case  4:
                  file4  = newFile;
                  mIv4.setImageBitmap(bitmap);;
                  break;
              case  5:
                  file5  = newFile;
                  mIv5.setImageBitmap(bitmap);;
                  break;
              case  6:
                  file6  = newFile;
                  mIv6.setImageBitmap(bitmap);;
                  break;
              default:
                  break;
          }
        }
    }

    @Override
    public void choosePicFail() {

    }

    /**
     * Closes the screen only after success; the empty failure hooks leave the form as it was, so
     * the user can retry.
     */
    @Override
    public void bindStoresSuccess() {
      ToastUtil.success("绑定成功");
        finishCurrentAty(this);
    }

    @Override
    public void bindFail() {

    }

    /**
     * Fills the form from the loaded binding. Without an entity or its data, nothing changes and
     * the form keeps its defaults.
     */
    @Override
    public void getDetSuccess(BindStoreDetEntity  entity) {
        if (null==entity||null==entity.getData()){
          return;
        }
        // Coordinates and store id are copied even when zero, while each text field below is
        // overwritten only when its value is non-empty.
        lat = entity.getData().getLatitude();
        lon = entity.getData().getLongitude();
        storeId = entity.getData().getStoreId();
        if (!TextUtils.isEmpty(entity.getData().getName())){
            mEtName.setText(entity.getData().getName());
        }
        if (!TextUtils.isEmpty(entity.getData().getMobile())){
            mEtPhone.setText(entity.getData().getMobile());
        }
        if (!TextUtils.isEmpty(entity.getData().getAddress())){
            mEtAddress.setText(entity.getData().getAddress());
        }
        if (!TextUtils.isEmpty(entity.getData().getMark())) {
            mEtMark.setText(entity.getData().getMark());
        }
        if (!TextUtils.isEmpty(entity.getData().getTea())) {
            mEtBusiness.setText(entity.getData().getTea());
        }
        if (!TextUtils.isEmpty(entity.getData().getFromTime())) {
            mTvStarTime.setText(entity.getData().getFromTime());
        }
        if (!TextUtils.isEmpty(entity.getData().getToTime())) {
            mTvEndTime.setText(entity.getData().getToTime());
        }
        // Sets the city text and the field together, so a resubmit without a new pick sends the
        // loaded region text.
        if (!TextUtils.isEmpty(entity.getData().getCityDistrict())) {
            mEtCity.setText(entity.getData().getCityDistrict());
            cityDistrict = entity.getData().getCityDistrict();
        }
        // List index i maps to image slot i+1. Entries past the sixth are ignored, and
        // loadImageView skips empty URLs.
        if (entity.getData().getImgs()!=null){
            for (int i =0;i<entity.getData().getImgs().size();i++){
                String  url = entity.getData().getImgs().get(i);
                switch (i){
                    case  0:
                        loadImageView(url, mIv1);
                        break;
                    case  1:
                        loadImageView(url, mIv2);
                        break;
                    case  2:
                        loadImageView(url, mIv3);
                        break;
                    case  3:
                        loadImageView(url, mIv4);
                        break;
                    case  4:
                        loadImageView(url, mIv5);
                        break;
                    case  5:
                        loadImageView(url, mIv6);
                        break;
                    default:
                        break;
                }
            }
        }
        // Only "110001" and "110004" keep the bind button visible, and only "110001" requests a
        // location fix, which then overwrites the coordinates, address and region just loaded. Any
        // other code leaves the status text and button as the layout set them.
        if (!TextUtils.isEmpty(entity.getData().getStatus())){
            switch (entity.getData().getStatus()){
                case "110001":
                    mTvStatus.setText("未审核");
                    mBtnBind.setVisibility(View.VISIBLE);
                    location();
                    break;
                case "110002":
                    mBtnBind.setVisibility(View.GONE);
                    mTvStatus.setText("待审核");
                    break;
                case "110003":
                    mTvStatus.setText("认证通过");
                    mBtnBind.setVisibility(View.GONE);
                    break;
                case "110004":
                    mBtnBind.setVisibility(View.VISIBLE);
                    mTvStatus.setText("认证失败");
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * With no detail, the screen acts like a new binding: status text set, button shown and
     * location requested.
     */
    @Override
    public void getDetFail() {
        mTvStatus.setText("未审核");
        mBtnBind.setVisibility(View.VISIBLE);
        location();
    }

    @Override
    public void updateStoresSuccess() {
        ToastUtil.success("修改绑定成功");
        finishCurrentAty(this);
    }

    @Override
    public void updateFail() {

    }

    /**
     * Forwarded so the presenter can finish the camera or gallery request and call
     * choosePicSuccess or choosePicFail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPresenter != null) {
            mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The same picker serves both labels, and isStart picks which one gets the result. The
     * selected instant is formatted by DateUtil.getDateTo5MinSec before display.
     */
    private void showDay(final  boolean  isStart) {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        if (isStart){
                            mTvStarTime.setText(DateUtil.getDateTo5MinSec(millseconds));
                        }else {
                            mTvEndTime.setText(DateUtil.getDateTo5MinSec(millseconds));
                        }
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("选择时间")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setCyclic(false)
                .setMinMillseconds(DateUtil.getStringToDate("1970-01-01", "yyyy-MM-dd"))
                .setMaxMillseconds(System.currentTimeMillis())
                .setCurrentMillseconds(DateUtil.getStringToDate(DateUtil.getDateTo3String(System.currentTimeMillis()),"yyyy-MM-dd"))
                .setThemeColor(getResources().getColor(R.color.colorAccent))
                .setType(Type.HOURS_MINS)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.txt_color_middle))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.txt_color_red))
                .setWheelItemTextSize(12)
                .build();
        // The builder sets an hour and minute picker whose range runs from 1970-01-01 to now. Its
        // start value is today's date, formatted and parsed back with the pattern yyyy-MM-dd.
        mDialogAll.show(getSupportFragmentManager(), "all");
    }

    /**
     * Called by EventBus on the main thread for each posted EventObject. Only what == 10 is
     * handled: it takes the coordinates, address and region text from the bundle and shows the
     * last two.
     */
    public void onEventMainThread(EventObject object) {
        switch (object.what) {
            case 10:
                Bundle bundle = object.getBundle();
                 lat = bundle.getDouble("lat");
                 lon = bundle.getDouble("lon");
                  address = bundle.getString("address");
                  cityDistrict = bundle.getString("cityDistrict");
                mEtAddress.setText(address);
                mEtCity.setText(cityDistrict);
                break;
            default:
                break;
        }
    }

    /**
     * Pairs with the register call in initView, so the finished activity stops receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择所在地区：先选省份，再选城市（assets/city.json）
     */
    private void chooseCity() {
        final List<Province> provinceList;
        final List<City> cityList;
        try {
            // city.json is decoded as gb2312, so the asset must be stored in that encoding for
            // names to read correctly.
            InputStreamReader reader = new InputStreamReader(getAssets().open("city.json"), "gb2312");
            JsonObject json = new Gson().fromJson(reader, JsonObject.class);
            reader.close();
            // Both lists are parsed from the same JSON object under the keys "province" and
            // "city".
            provinceList = new Gson().fromJson(json.get("province"), new TypeToken<List<Province>>() {
            }.getType());
            cityList = new Gson().fromJson(json.get("city"), new TypeToken<List<City>>() {
            }.getType());
        } catch (IOException e) {
            // On a read error, no popup opens and the region fields keep their values.
            e.printStackTrace();
            return;
        }
        ProvincePopupWindow provincePopupWindow = new ProvincePopupWindow(this, new ProvincePopupWindow.Callback() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onChoose(final Province province) {
                // Cities whose parentId equals the chosen provinceId are kept, so a province with
                // no matching cities opens an empty list.
                List<City> cityListByProvince = new ArrayList<>();
                for (City city : cityList) {
                    if (province.getProvinceId().equals(city.getParentId())) {
                        cityListByProvince.add(city);
                    }
                }
                CityPopupWindow cityPopupWindow = new CityPopupWindow(BindStoresActivity.this, new CityPopupWindow.Callback() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onChoose(City city) {
                        // The ids are stored only once a city is chosen, so closing either popup
                        // early leaves the previous region as it was.
                        provinceId = province.getProvinceId();
                        cityId = city.getCityId();
                        // The region text is the province name followed directly by the city name,
                        // with no separator. distrId is not touched here.
                        cityDistrict = province.getProvinceName() + city.getCityName();
                        mEtCity.setText(cityDistrict);
                    }
                });
                cityPopupWindow.setDatas(cityListByProvince);
                cityPopupWindow.showAsDropDown(mTvCity);
            }
        });
        // Both popups drop down from the city label.
        provincePopupWindow.setDatas(provinceList);
        provincePopupWindow.showAsDropDown(mTvCity);
    }

    /**
     * Empty or null URLs are skipped, so that slot keeps its layout image. Otherwise Glide
     * center-crops the image into the view, with the add-image drawable shown while it loads.
     */
    private  void  loadImageView(String  url,ImageView  mIv){
        if (!TextUtils.isEmpty(url)) {
            Glide.with(BaseAppcation.getInstance()).load(url).centerCrop()
                    .placeholder(R.mipmap.img_addimg).into(mIv);
        }
    }

    /**
     * The callback is set on the shared LocationAmapUtil instance before initLocation starts it.
     * Each fix overwrites lat, lon, address and cityDistrict and refreshes the two edit texts. The
     * region text joins province, city and district names.
     */
    private void  location(){
        LocationAmapUtil.getInstance().setmOnGetInfo(new LocationAmapUtil.onGetInfo() {
            @Override
            public void ongetInfo(AMapLocation location) {
                lat = location.getLatitude();
                lon = location.getLongitude();
                address = location.getAddress();
                cityDistrict = location.getProvince()+location.getCity()+location.getDistrict();
                mEtCity.setText(cityDistrict);
                mEtAddress.setText(address);
            }
        });
        LocationAmapUtil.getInstance().initLocation(this);
    }

}
