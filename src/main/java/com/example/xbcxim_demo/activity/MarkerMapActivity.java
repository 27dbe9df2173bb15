/*
 * Base class for map screens that show at most one marker. Subclasses receive the map through
 * onSetAMap, which registers the click listener and hides the built-in location, scale and zoom
 * controls. setMarkerLocation moves the camera and swaps any previous marker for a new one at the
 * location. It then hands the new marker to updateMarker for subclass styling.
 */
package com.example.xbcxim_demo.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.garbenor.core.BaseActivity;

abstract public class MarkerMapActivity extends BaseMapActivity implements AMap.OnMarkerClickListener{

	private AMap aMap;
	private Marker marker;
	
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mAddBackButton = true;
		
	}

	@Override
	protected void onSetAMap(AMap aMap) {
		this.aMap = aMap;
		this.aMap.setOnMarkerClickListener(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(false);
		aMap.getUiSettings().setScaleControlsEnabled(false);
		aMap.getUiSettings().setZoomControlsEnabled(false);
	
		aMap.invalidate();
	}
	@Override
	public boolean onMarkerClick(Marker arg0) {
	
		return false;
	}
	
	/**
	 * 设置地图上的Marker位置。
	 */
	protected void setMarkerLocation(AMapLocation location){
		// The camera is moved even when no map has been set yet. In that case only the marker
		// steps are skipped.
		location(location);//移动摄像头到指定位置
		if(marker!=null)
			marker.remove();
		// If onSetAMap has not run yet, marker stays null and updateMarker is not called.
		marker = aMap==null?null:aMap.addMarker(new MarkerOptions());
		if(marker!=null){
			marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
			updateMarker(marker,location);
		}
	}
	
	/**
	 * Called once for each new marker, after its position has been set.
	 */
	abstract protected void updateMarker(Marker marker,AMapLocation location);
}
