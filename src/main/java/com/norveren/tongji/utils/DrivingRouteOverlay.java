/*
 * Draws one driving route on an AMap. addToMap collects the start point, every point of each
 * step's polyline and the end point into one path, and draws that path as a single polyline. It
 * also adds markers for the start, the end, each step's first point and each through point. The
 * markers and lines it adds are kept in lists so removeFromMap can take them off. The two
 * visibility setters update existing markers and also set the flag used for markers created later.
 * zoomToSpan frames the path built by the last addToMap.
 */
package com.norveren.tongji.utils;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：把驾车路径的各段画成一条折线，并标出起点、终点、途经点和各段节点
 */
public class DrivingRouteOverlay {

    private AMap mAMap;
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    private List<LatLonPoint> throughPointList;
    private Marker startMarker;
    private Marker endMarker;
    private List<Marker> stationMarkers = new ArrayList<>();
    private List<Marker> throughPointMarkerList = new ArrayList<>();
    private List<Polyline> allPolyLines = new ArrayList<>();
    private List<LatLng> mLatLngsOfPath = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean throughPointMarkerVisible = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        // start and end must be non-null, since convertToLatLng reads them at once.
        this.startPoint = convertToLatLng(start);
        this.endPoint = convertToLatLng(end);
        this.throughPointList = throughPointList;
    }

    /**
     * 添加驾车路线到地图
     */
    public void addToMap() {
        // Only the point list is reset here, not the marker and polyline lists, so calling
        // addToMap twice without removeFromMap leaves both sets on the map.
        mLatLngsOfPath.clear();
        mLatLngsOfPath.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLonPoint> polyline = step.getPolyline();
            // A step with no points adds neither a node marker nor path points.
            if (polyline == null || polyline.isEmpty()) {
                continue;
            }
            // Example: start S, steps with points [a, b] and [c, d], and end E give the path S, a,
            // b, c, d, E with node markers at a and c. Visibility comes from the current
            // nodeIconVisible flag.
            stationMarkers.add(mAMap.addMarker(new MarkerOptions()
                    .position(convertToLatLng(polyline.get(0)))
                    .title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
                    .snippet(step.getInstruction())
                    .visible(nodeIconVisible)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
            for (LatLonPoint point : polyline) {
                mLatLngsOfPath.add(convertToLatLng(point));
            }
        }
        mLatLngsOfPath.add(endPoint);
        startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                throughPointMarkerList.add(mAMap.addMarker(new MarkerOptions()
                        .position(convertToLatLng(point))
                        .visible(throughPointMarkerVisible)
                        .title("途经点")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))));
            }
        }
        allPolyLines.add(mAMap.addPolyline(new PolylineOptions().addAll(mLatLngsOfPath)
                .color(Color.parseColor("#537EDC")).width(18)));
    }

    /**
     * 去掉地图上的路线、起终点和节点
     */
    public void removeFromMap() {
        // The null checks cover a call made before addToMap has created these markers.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Marker marker : throughPointMarkerList) {
            marker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        // Clearing the lists makes a second call a no-op for them; mLatLngsOfPath is kept, so
        // zoomToSpan still frames the removed route.
        stationMarkers.clear();
        throughPointMarkerList.clear();
        allPolyLines.clear();
    }

    /**
     * 移动镜头到能看到整条路线的范围
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Including the endpoints gives the bounds at least two points even before addToMap fills
        // the path list.
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng latLng : mLatLngsOfPath) {
            builder.include(latLng);
        }
        // The 50 is the padding, in pixels, kept between the route bounds and the map edges.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * 是否显示途经点
     */
    public void setThroughPointIconVisibility(boolean visible) {
        // Stored so that markers created by a later addToMap start with the same visibility.
        throughPointMarkerVisible = visible;
        for (Marker marker : throughPointMarkerList) {
            marker.setVisible(visible);
        }
    }

    /**
     * 是否显示各段节点
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    private static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
