/*
 * Shows a map, asks for the device location on create, and sends the newest successful fix back to
 * the caller as an activity result. The first successful fix places the marker and moves the
 * camera. Later fixes only replace the stored location, so the map stays where it is. The
 * title-right send button returns longitude, latitude and a text description, or shows a toast if
 * no fix has succeeded yet.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.example.xbcxim_demo.app.DemoLocationManager;
import com.health.im.R;
import com.garbenor.core.BaseActivity;

public class GetMyLocationMapActivity extends MarkerMapActivity {

	private AMapLocation ownLocation;
	/**
	 * Set to false after the first successful fix, so later fixes no longer recenter the map or
	 * replace the marker.
	 */
	protected boolean cameraUpdateOnce = true; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addTextButtonInTitleRight(R.string.send);
		requestGetLocation();
	}
	// 返回最近一次定位成功得到的位置信息
		protected AMapLocation getCurrentLocation() {
			return ownLocation;
		}
		@Override
		public void onGetLocationFinished(AMapLocation location, boolean bSuccess) {
			if(bSuccess){
				if(cameraUpdateOnce){
					setMarkerLocation(location);
					cameraUpdateOnce = false;
				}
				// Failed fixes are ignored, so the last good location stays stored.
				ownLocation = location;
			}
		}
		@Override
		protected void updateMarker(Marker marker, AMapLocation location) {
			// Anchor (0.5, 1.0) puts the bottom centre of the icon on the coordinate. Hue 0 picks
			// the red default marker.
			marker.setAnchor(0.5f, 1.0f);
			marker.setDraggable(false);
			marker.setIcon(BitmapDescriptorFactory.defaultMarker(0.0f));
		}
		@Override
		protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
			super.onInitAttribute(ba);
			ba.mAddBackButton = true;
			ba.mTitleTextStringId = R.string.locationinfo;
		}
		@Override
		protected void onTitleRightButtonClicked(View v) {
			super.onTitleRightButtonClicked(v);
			// Stays null until one fix succeeds, so sending before then only shows the error
			// toast.
			if(getCurrentLocation()==null){
				mToastManager.show(R.string.getlocationinfoerror);
			}else{
				Intent intent = new Intent();
                intent.putExtra("lng", getCurrentLocation().getLongitude());  
                intent.putExtra("lat", getCurrentLocation().getLatitude());  
                intent.putExtra("location", DemoLocationManager.getLocationDesc(getCurrentLocation()));  
                this.setResult(Activity.RESULT_OK, intent);
                finish();
			}
		}
		@Override
		public boolean onMarkerClick(Marker arg0) {
			
			// Returning false leaves marker clicks to the map's default handling.
			return false;
		}		
}
