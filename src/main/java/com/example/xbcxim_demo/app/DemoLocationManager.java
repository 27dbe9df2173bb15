/*
 * Gets location fixes from the AMap location SDK and attaches a readable address description to
 * each one. A public requestGetLocation call is posted to the main thread. Each new request
 * creates an XLocationListener, which is both the SDK callback and a timeout Runnable posted with
 * the requested delay. Accepted fixes are kept in the listener and in the shared mLastLocation.
 * Each one gets a "desc" extra, either from the fix itself or from reverse geocoding, and is then
 * delivered to the caller on the main thread. A non-auto-clear listener is kept as
 * mCurrentListener so later requests reuse it, and the static block pauses it while the app is in
 * the background.
 */
package com.example.xbcxim_demo.app;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.EventManager;
import com.garbenor.core.XApplication;

public class DemoLocationManager {

	/**
	 * Passed as the update-interval argument of requestLocationData, in milliseconds, here and
	 * when the listener is resumed on foreground.
	 */
	private static final int UPDATETIME = 15000;

	private DemoLocationManager() {
	}

	/**
	 * Created on the first new-listener request. Every other use is guarded by mCurrentListener or
	 * mSaveListener being non-null, and those are only set after it exists.
	 */
	private static LocationManagerProxy mAMapLocManager = null;

	private final static Object LOCK_OBJECT = new Object();

	/**
	 * The single persistent listener; later non-auto-clear requests reuse it instead of
	 * registering another one with the SDK.
	 */
	private static XLocationListener mCurrentListener;
	/**
	 * Holds the persistent listener while the app is in the background so it can be registered
	 * again on foreground.
	 */
	private static XLocationListener mSaveListener;

	public interface OnGetLocationListener {
		public void onGetLocationFinished(AMapLocation location,
				boolean bSuccess);
	}

	public interface OnGetAddressListener {
		public void onGetAddressFinished(RegeocodeAddress address,
				boolean bSuccess);
	}

	public static void requestGetLocation(OnGetLocationListener listener) {
		// The default timeout is 30000 ms.
		requestGetLocation(listener, 30000);
	}

	public static void requestGetLocation(OnGetLocationListener listener,
			long timeout) {
		requestGetLocation(listener, timeout, false);
	}
	/**
	 * New-listener path: registers a fresh XLocationListener with the SDK and schedules its run()
	 * as the timeout.
	 */
	private static void performRequestGetLocation(OnGetLocationListener listener,
			long timeout, boolean autoClear) {
		synchronized (LOCK_OBJECT) {
			XLocationListener xlistener = new XLocationListener(listener, autoClear);
			if (mAMapLocManager == null) {
				mAMapLocManager = LocationManagerProxy
						.getInstance(XApplication.getApplication());
			}
			mAMapLocManager.setGpsEnable(true);
			mAMapLocManager.requestLocationData("lbs", UPDATETIME, 0,
					xlistener);
			XApplication.getApplication().getMainThreadHandler().postDelayed(xlistener, timeout);
			// Only the persistent listener is remembered; auto-clear listeners unregister
			// themselves in notice() or run().
			if(!autoClear){
				mCurrentListener = xlistener;
			}
		}
	}
	
	/**
	 * Reuse path: swaps in the new callback, delivers at once a fix that already has a
	 * description, and restarts the timeout from now.
	 */
	private static void performRequestGetLocation(OnGetLocationListener listener,
			long timeout){
		mCurrentListener.mListener = listener;
		AMapLocation loc = mCurrentListener.mLocation;
		if(loc != null && !TextUtils.isEmpty(getLocationDesc(loc))){
			mCurrentListener.notice(loc);
		}
		XApplication.getApplication().getMainThreadHandler().removeCallbacks(mCurrentListener);
		XApplication.getApplication().getMainThreadHandler().postDelayed(mCurrentListener, timeout);
	}

	public static void requestGetLocation(final OnGetLocationListener listener,
			final long timeout, final boolean autoClear) {
		// Posting with delay 0 moves the mCurrentListener check and all static-state changes onto
		// the main thread, so the choice of path is made when the Runnable runs, not when the
		// method is called.
		XApplication.getApplication().getMainThreadHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!autoClear && mCurrentListener != null){
					performRequestGetLocation(listener, timeout);
				}else{
					performRequestGetLocation(listener, timeout, autoClear);
				}
			}
		}, 0);
	}

	/**
	 * Stops the persistent listener's timeout and updates, so the next non-auto-clear request
	 * creates a new listener.
	 */
	public static void cancelCurrentLocationListener(){
		if(mCurrentListener != null){
			XApplication.getApplication().getMainThreadHandler().removeCallbacks(mCurrentListener);
			mAMapLocManager.removeUpdates(mCurrentListener);
		}
		mCurrentListener = null;
	}

	public static boolean hasCurrentLocationListener(){
		return mCurrentListener != null;
	}

	/**
	 * Returns "" when the fix has no extras or no "desc" key; otherwise returns the desc with all
	 * spaces removed, e.g. "Main Street" becomes "MainStreet". The location must be non-null.
	 */
	public static String getLocationDesc(AMapLocation amapLocation) {
		String result = "";
		Bundle locBundle = amapLocation.getExtras();
		if (locBundle != null) {
			String d = locBundle.getString("desc");
			if (d == null) {
				result = "";
			} else {
				d = d.replaceAll(" ", "");
				result = d;
			}
		}
		return result;
	}

	private static class XLocationListener implements AMapLocationListener,
			Runnable {

		/**
		 * Last fix accepted by this listener; null means none yet, which is the only case in which
		 * run() reports a timeout result.
		 */
		private AMapLocation mLocation;
		/**
		 * elapsedRealtime of the last accepted fix, used for the 30-second rule below.
		 */
		private long mTime;
		private OnGetLocationListener mListener;
		private final boolean mIsAutoClear;
		
		XLocationListener(OnGetLocationListener listener, boolean bAutoClear) {
			mListener = listener;
			mIsAutoClear = bAutoClear;
		}

		@Override
		public void onLocationChanged(Location location) {
			
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			
		}

		@Override
		public void onProviderEnabled(String provider) {
			
		}

		@Override
		public void onProviderDisabled(String provider) {
			
		}

		@Override
		public void onLocationChanged(final AMapLocation location) {
			if (location != null) {
				// Fixes that carry a nonzero SDK error code are ignored and do not count as the
				// first fix.
				if (location.getAMapException().getErrorCode() != 0) {
					return;
				}
				// Accepts the first fix, any GPS fix, any fix more than 30000 ms after the last
				// accepted one, or one with a smaller accuracy value. Example: last accepted at
				// t=10000 ms with accuracy 50; a network fix at t=25000 with accuracy 80 is
				// dropped, but at t=45000 it is taken.
				boolean bSetLocation = false;
				if (mLocation == null) {
					bSetLocation = true;
					mTime = SystemClock.elapsedRealtime();
				} else {
					if ("gps".equals(location.getProvider())) {
						bSetLocation = true;
						mTime = SystemClock.elapsedRealtime();
						XApplication.getLogger().fine("GPS:" + location);
					} else {
						long time = SystemClock.elapsedRealtime();
						if (time - mTime > 30000) {
							bSetLocation = true;
							mTime = time;
							XApplication.getLogger().fine(
									"time > 30s:" + location);
						} else {
							if (location.getAccuracy() < mLocation
									.getAccuracy()) {
								bSetLocation = true;
								mTime = time;
								XApplication.getLogger().fine(
										"accuracy:" + location.getAccuracy()
												+ " " + location);
							}
						}
					}
				}
				if (bSetLocation) {
					// mLastLocation is shared by all listeners and feeds getLastKnownLocation and
					// the timeout fallback in run().
					mLastLocation = location;
					mLocation = location;
					final AMapLocation loc = location;
					String desc = getLocationDesc(location);
					// Without a description the fix is reverse-geocoded. notice() runs even when
					// geocoding fails, in which case the fix goes out without a desc.
					if (TextUtils.isEmpty(desc)) {
						requestGetAddress(location.getLatitude(),
								location.getLongitude(),
								new OnGetAddressListener() {

									@Override
									public void onGetAddressFinished(
											RegeocodeAddress address,
											boolean bSuccess) {
										if(bSuccess){
											addLocationDesc(loc, address
													.getFormatAddress()
													+ "附近");
										}
										notice(loc);
									}
								});
					} else {
						addLocationDesc(location,
								getLocationDesc(location) + "附近");
						notice(location);
					}
				}
			}
		}

		/**
		 * For auto-clear listeners the first delivered fix cancels the timeout and the SDK
		 * updates, so the caller gets one result. The callback is posted and rechecks mListener
		 * when it runs, so a timeout that clears mListener first suppresses it.
		 */
		protected void notice(final AMapLocation location) {
			if (mIsAutoClear) {
				XApplication.getApplication().getMainThreadHandler().removeCallbacks(this);
				mAMapLocManager.removeUpdates(this);
			}
			String desc = getLocationDesc(location);
			if(!TextUtils.isEmpty(desc)){
				addLocationDesc(location, desc);
			}
			if(mListener != null){
				XApplication.getApplication().getMainThreadHandler().post(new Runnable() {
					
					@Override
					public void run() {
						if(mListener != null){
							mListener.onGetLocationFinished(location, location != null);
						}
					}
				});	
			}
		}

		@Override
		public void run() {
			// Reports only if no fix was accepted. It falls back to the shared mLastLocation when
			// that has a description, otherwise it reports null and false. Clearing mListener
			// afterwards detaches the caller. A persistent listener keeps receiving and storing
			// fixes until a later request gives it a new callback.
			if (mLocation == null && mListener != null) {
				if (mLastLocation != null
						&& !TextUtils.isEmpty(getLocationDesc(mLastLocation))) {
					mListener.onGetLocationFinished(mLastLocation, true);
				} else {
					mListener.onGetLocationFinished(null, false);
				}
			}
			mListener = null;
			if (mIsAutoClear) {
				mAMapLocManager.removeUpdates(this);
			}
		}
	}

	/**
	 * The reverse geocode searches a 200 m radius. If the result is null, the callback reports
	 * failure.
	 */
	public static void requestGetAddress(final double lat, final double lng,
			final OnGetAddressListener listener) {
		// Each request builds its own GeocodeSearch on the main thread, and the answer arrives
		// through the asynchronous listener.
		XApplication.getApplication().getMainThreadHandler().post(new Runnable() {
			@Override
			public void run() {
				GeocodeSearch search = new GeocodeSearch(
						XApplication.getApplication());
				search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

					@Override
					public void onRegeocodeSearched(RegeocodeResult result,
							int arg1) {
						if (result == null) {
							if (listener != null) {
								listener.onGetAddressFinished(null, false);
							}
							return;
						}
						// Success is reported only when both the address and its formatted string
						// are non-null; a null listener is allowed and simply gets no call.
						if (listener != null) {
							RegeocodeAddress address = result
									.getRegeocodeAddress();
							if (address == null) {
								listener.onGetAddressFinished(null, false);
							} else if (address.getFormatAddress() == null) {
								listener.onGetAddressFinished(null, false);
							} else {
								listener.onGetAddressFinished(address, true);
							}
						}
					}

					@Override
					public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
						
					}
				});
				RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat,
						lng), 200, "autonavi");
				search.getFromLocationAsyn(query);
			}
		});
	}

	private static AMapLocation mLastLocation;

	/**
	 * Prefers the last fix accepted by any listener. Otherwise it asks the SDK for its cached
	 * "lbs" fix, and returns null if no request has yet created the proxy.
	 */
	public static AMapLocation getLastKnownLocation() {
		if (mLastLocation != null) {
			return mLastLocation;
		} else if (mAMapLocManager != null) {
			return mAMapLocManager.getLastKnownLocation("lbs");
		}
		return null;
	}

	public static String getAddressDesc(Address a) {
		// String concatenation with no separators; a null part appears as the text "null".
		String temp = a.getCountryName() + a.getAdminArea() + a.getLocality()
				+ a.getFeatureName();
		return temp;
	}

	/**
	 * Creates the extras Bundle if it is missing and overwrites any existing "desc" value.
	 */
	public static void addLocationDesc(AMapLocation location, String desc) {
		Bundle b = location.getExtras();
		if (b == null) {
			b = new Bundle();
			b.putString("desc", desc);
			location.setExtras(b);
		} else {
			b.putString("desc", desc);
		}
	}
	static {
		// Registered once, when the class is initialised. On background the persistent listener's
		// updates stop but its timeout stays posted. On foreground the saved listener is
		// registered with the SDK again.
		EventManager.OnEventListener listener = new EventManager.OnEventListener() {
			
			@Override
			public void eventRunEnd(Event event) {
				int code = event.getEventCode();
				if(code == EventCode.AppBackground){
					// Assigned even when there is no current listener, so a later foreground event
					// with nothing saved does nothing.
					mSaveListener = mCurrentListener;
					if(mCurrentListener != null){
						mAMapLocManager.removeUpdates(mCurrentListener);
						mCurrentListener = null;
					}
				}else if(code == EventCode.AppForceground){
					if(mSaveListener != null){
						mAMapLocManager.setGpsEnable(true);
						mAMapLocManager.requestLocationData("lbs", UPDATETIME, 0, mSaveListener);
						mCurrentListener = mSaveListener;
						mSaveListener = null;
					}
				}
			}
		};
		AndroidEventManager.getInstance().addEventListener(EventCode.AppForceground, listener , false);
		AndroidEventManager.getInstance().addEventListener(EventCode.AppBackground, listener , false);
	}
}
