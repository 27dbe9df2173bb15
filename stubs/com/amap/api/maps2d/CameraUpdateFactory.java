/*
 * Plain stand-in for AMap's 2D map SDK (not served; it needs its maker's tile servers and
 * renderer): makes camera moves.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
