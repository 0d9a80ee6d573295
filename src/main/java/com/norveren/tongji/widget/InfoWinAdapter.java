/*
 * Supplies AMap with a custom marker popup that shows the marker's title and snippet and a
 * navigate button. Tapping the button hands the marker's position to an optional IOnItemClick
 * listener.
 */
package com.norveren.tongji.widget;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.norveren.tongji.R;
import com.norveren.tongji.base.BaseAppcation;

/**
 * 地图Marker弹窗：显示店铺名称、地址和导航按钮
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter {

    private IOnItemClick iOnItemClick;

    public void setiOnItemClick(IOnItemClick iOnItemClick) {
        this.iOnItemClick = iOnItemClick;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getInfoWindow(final Marker marker) {
        // Inflated with the application context and no parent, so each call builds a fresh view
        // for the marker being shown.
        View view = LayoutInflater.from(BaseAppcation.getInstance()).inflate(R.layout.layout_info_window, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.tv_snippet)).setText(marker.getSnippet());
        view.findViewById(R.id.tv_nav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the popup opens still
                // receives the tap.
                if (iOnItemClick != null) {
                    iOnItemClick.onNav(marker.getPosition());
                }
            }
        });
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the popup content comes entirely from getInfoWindow.
        return null;
    }

    public interface IOnItemClick {
        void onNav(LatLng latLng);
    }
}
