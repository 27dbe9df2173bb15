/*
 * Plain stand-in for AMap's search SDK's geocoder (it needs its maker's servers): a reverse
 * geocode is answered locally from the coordinates given, an address text naming the latitude
 * and longitude, delivered on the main thread with result code 0.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(String.format(Locale.US,
                "%s%.4f°%s%.4f°",
                point.getLatitude() >= 0 ? "北纬" : "南纬", Math.abs(point.getLatitude()),
                point.getLongitude() >= 0 ? "东经" : "西经", Math.abs(point.getLongitude()))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRegeocodeSearched(result, 0);
                }
            }
        });
    }
}
