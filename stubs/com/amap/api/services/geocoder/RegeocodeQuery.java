/*
 * Plain stand-in for AMap's search SDK (it needs its maker's servers): a reverse geocode request
 * for a point (the radius and coordinate type are not used by the local answer).
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint mPoint;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        mPoint = point;
    }

    public LatLonPoint getPoint() {
        return mPoint;
    }
}
