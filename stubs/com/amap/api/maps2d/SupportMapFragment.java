/*
 * Plain stand-in for AMap's 2D map SDK (not served; it needs its maker's tile servers and
 * renderer): the map fragment shows a plain view of its AMap, each marker a dot at its place
 * around the camera's target with its position written beside it; no tiles, nothing fetched.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;

import java.util.ArrayList;
import java.util.Locale;

public class SupportMapFragment extends Fragment {
    private final AMap mMap = new AMap();

    public AMap getMap() {
        return mMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MarkerView view = new MarkerView(inflater.getContext(), mMap);
        mMap.setView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMap.setView(null);
    }

    /** Draws the markers on a flat map: a zoom level doubles the pixels per degree. */
    private static final class MarkerView extends View {
        private final AMap mMap;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mDensity;

        MarkerView(Context context, AMap map) {
            super(context);
            mMap = map;
            mDensity = context.getResources().getDisplayMetrics().density;
            mPaint.setTextSize(14 * mDensity);
            setBackgroundColor(0xFFE6EEF2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Marker marker : mMap.getMarkers()) {
                LatLng position = marker.getPosition();
                if (position == null) {
                    continue;
                }
                float[] point = toScreen(position);
                mPaint.setColor(marker.getIcon().getColor());
                canvas.drawCircle(point[0], point[1], 8 * mDensity, mPaint);
                mPaint.setColor(Color.DKGRAY);
                canvas.drawText(String.format(Locale.US, "%.5f, %.5f", position.latitude, position.longitude),
                        point[0] + 12 * mDensity, point[1] + 5 * mDensity, mPaint);
            }
        }

        /**
         * Touches here only pick a marker within 24 dp of where the finger lifts; unlike AMap's
         * map, this one cannot be panned or zoomed by gestures.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                for (Marker marker : new ArrayList<Marker>(mMap.getMarkers())) {
                    if (marker.getPosition() == null) {
                        continue;
                    }
                    float[] point = toScreen(marker.getPosition());
                    if (Math.hypot(point[0] - event.getX(), point[1] - event.getY()) < 24 * mDensity) {
                        mMap.clickMarker(marker);
                        return true;
                    }
                }
            }
            return true;
        }

        private float[] toScreen(LatLng position) {
            CameraPosition camera = mMap.getCameraPosition();
            // Positions map linearly onto a flat plane here, whereas AMap's real map uses a
            // Mercator projection in which latitude does not scale evenly; at zoom 10 and density
            // 1 this gives 256·1024/360 ≈ 728 pixels per degree on both axes.
            double pixelsPerDegree = 256 * Math.pow(2, camera.zoom) / 360 * mDensity;
            return new float[] {
                    (float) (getWidth() / 2 + (position.longitude - camera.target.longitude) * pixelsPerDegree),
                    (float) (getHeight() / 2 - (position.latitude - camera.target.latitude) * pixelsPerDegree)};
        }
    }
}
