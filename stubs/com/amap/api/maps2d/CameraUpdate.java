/*
 * Plain stand-in for AMap's 2D map SDK (not served; it needs its maker's tile servers and
 * renderer): a move of the map's camera.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition mPosition;

    CameraUpdate(CameraPosition position) {
        mPosition = position;
    }
}
