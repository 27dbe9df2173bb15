/*
 * Plain stand-in for AMap's 2D map SDK (not served; it needs its maker's tile servers and
 * renderer): the map holds its camera and markers, and SupportMapFragment's view draws them
 * (no tiles, nothing fetched). A tap on a marker's dot goes to the marker click listener.
 */
package com.amap.api.maps2d;

import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap implements Marker.Owner {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnMarkerClickListener mOnMarkerClickListener;
    private View mView;

    AMap() {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void invalidate() {
        if (mView != null) {
            mView.invalidate();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        mMarkers.add(marker);
        invalidate();
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps at once, unlike AMap, which animates the move.
        mCameraPosition = update.mPosition;
        invalidate();
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        invalidate();
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        mMarkers.remove(marker);
        invalidate();
    }

    void setView(View view) {
        mView = view;
    }

    List<Marker> getMarkers() {
        return mMarkers;
    }

    CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    boolean clickMarker(Marker marker) {
        return mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker);
    }
}
