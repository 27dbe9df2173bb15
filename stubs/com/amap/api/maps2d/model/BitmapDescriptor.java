/*
 * Plain stand-in for AMap's 2D map SDK (not served; it needs its maker's tile servers and
 * renderer): a marker's look, here the colour of its dot.
 */
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
    private final int mColor;

    BitmapDescriptor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }
}
