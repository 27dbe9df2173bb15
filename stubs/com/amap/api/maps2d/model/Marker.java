/*
 * Plain stand-in for AMap's 2D map SDK (not served; it needs its maker's tile servers and
 * renderer): a marker of the stand-in map, drawn as a dot at its position with the position
 * written beside it. The dot has no anchor to place and cannot be dragged.
 */
package com.amap.api.maps2d.model;

public final class Marker {
    /** The map holding the marker: told when the marker changes or goes. */
    public interface Owner {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final Owner mOwner;
    private LatLng mPosition;
    private BitmapDescriptor mIcon = BitmapDescriptorFactory.defaultMarker(0f);

    public Marker(Owner owner, MarkerOptions options) {
        mOwner = owner;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mOwner.onMarkerChanged(this);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * Ignored here; AMap places the icon by this anchor.
     */
    public void setAnchor(float u, float v) {
    }

    public void setDraggable(boolean draggable) {
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
        mOwner.onMarkerChanged(this);
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void remove() {
        mOwner.onMarkerRemoved(this);
    }
}
