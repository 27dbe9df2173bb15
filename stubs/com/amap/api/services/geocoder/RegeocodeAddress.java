/*
 * Plain stand-in for AMap's search SDK (it needs its maker's servers): the address of a point,
 * as GeocodeSearch writes it from the coordinates.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String mFormatAddress;

    RegeocodeAddress(String formatAddress) {
        mFormatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return mFormatAddress;
    }
}
