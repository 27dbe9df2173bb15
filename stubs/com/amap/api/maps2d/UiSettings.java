/*
 * Plain stand-in for AMap's 2D map SDK (not served; it needs its maker's tile servers and
 * renderer): the map's controls. The stand-in map draws no controls, so there is nothing to switch.
 */
package com.amap.api.maps2d;

public final class UiSettings {
    /**
     * These do nothing here; AMap shows or hides the matching controls.
     */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
