/*
 * Plain stand-in for AMap's search SDK (it needs its maker's servers): the answer to a forward
 * geocode request, which the app never makes.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
