/*
 * Plain stand-in for AMap's 2D map SDK (not served; it needs its maker's tile servers and
 * renderer): what a new marker starts with (callers set everything on the marker itself).
 */
package com.amap.api.maps2d.model;

public final class MarkerOptions {
}
