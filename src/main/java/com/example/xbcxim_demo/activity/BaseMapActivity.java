/*
 * Hosts a map fragment and moves its camera to given coordinates, as a base for map screens.
 * onCreate finds the map inside the layout that onInitAttribute sets, keeps it in aMap, and then
 * passes it to the subclass through onSetAMap. Location requests go to DemoLocationManager with
 * this activity as the listener, and the current listener is cancelled when the activity is
 * destroyed.
 */
package com.example.xbcxim_demo.activity;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.SupportMapFragment;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.example.xbcxim_demo.app.DemoLocationManager;
import com.health.im.R;
import com.garbenor.core.BaseActivity;
import com.garbenor.im.ui.XBaseActivity;
import com.seldafen.util.Logger;

/**
 * 基础地图显示及定位，各类地图操作继承于此
 */

public abstract class BaseMapActivity extends XBaseActivity implements DemoLocationManager.OnGetLocationListener{

	private static final String TAG = BaseMapActivity.class.getSimpleName();

	private AMap aMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initAMap();
        onSetAMap(aMap);
	}
	
	public void requestGetLocation(){
		// 30 * 1000L is 30000, computed as a long so the argument keeps the long type.
		DemoLocationManager.requestGetLocation(this, 30 * 1000L, false);
	}
	
	public void cancelCurrentLocationListener(){
		DemoLocationManager.cancelCurrentLocationListener();
	}
	
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		
		// initAMap looks up R.id.map inside this layout, so the layout must contain that
		// SupportMapFragment.
		ba.mActivityLayoutId = R.layout.activity_basemap;
	}
	
	protected void initAMap(){
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
		// If R.id.map is not in the layout, findFragmentById returns null and this call throws
		// before onSetAMap is reached.
		aMap= mapFragment.getMap();
	}
	
    protected void location(double lat, double lng){
    	// CameraPosition takes target, zoom, tilt and bearing, so this centres on lat/lng at zoom
    	// 12, with tilt 0 and bearing 30.
    	final CameraUpdate update= CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(
                 lat, lng),  12, 0, 30));
    	// A null map only logs an error and leaves the camera where it is.
    	if(aMap == null){
    		Logger.e(TAG, "location, unexpected situation while aMap was not initialized.");
    	}else{
    		aMap.animateCamera(update);
    	}
    }
    
    protected void location(AMapLocation location){
    	location(location.getLatitude(), location.getLongitude());
    }
    
    protected abstract void onSetAMap(AMap amap);
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	
    	// Cancelling here stops location results from reaching an activity that has already been
    	// destroyed.
    	cancelCurrentLocationListener();
    }

}
