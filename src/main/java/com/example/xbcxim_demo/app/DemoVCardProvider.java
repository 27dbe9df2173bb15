/*
 * Loads user vCards through the app's event bus. A background load pushes an HTTP_GET_USER_INFO
 * event, and eventRunEnd stores the returned User on success or drops the loading mark on failure.
 * loadUserInfo callers may register a per-user callback that fires when that event ends, whether
 * it succeeded or not. The event listener is added in onInitial and removed in onRelease.
 */
package com.example.xbcxim_demo.app;

import com.example.xbcxim_demo.modle.User;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.PicUrlObject;
import com.garbenor.im.IMKernel;
import com.garbenor.im.VCardProvider;

import java.util.HashMap;
import java.util.Map;

public class DemoVCardProvider extends VCardProvider {
	
	public DemoVCardProvider() {
		super();
	}

	/**
	 * Holds at most one pending callback per user id; a later registration replaces the earlier
	 * one.
	 */
	private final Map<String, OnLoadUserInfoOverLinstener> mapUseridToInterfaceLinsteners = new HashMap<String, DemoVCardProvider.OnLoadUserInfoOverLinstener>();
	
	public static DemoVCardProvider getInstance(){
		return (DemoVCardProvider) sInstance;
	}
	
	public User loadUserInfo(String userId,boolean bForce,OnLoadUserInfoOverLinstener linstener){
		User user = (User) loadVCard(userId, bForce);
		
		// The listener is kept only when bForce is set or no card came back; otherwise the
		// returned card is all the caller gets.
		if(bForce || user == null){
			if(linstener != null){
				mapUseridToInterfaceLinsteners.put(userId, linstener);
			}
		}
		return user;		
	}
	
	@Override
	protected void onInitial(IMKernel kernel) {
		super.onInitial(kernel);
		AndroidEventManager.getInstance().addEventListener(DemoEventCoce.HTTP_GET_USER_INFO, this, false);
	}

	@Override
	protected void onRelease() {
		super.onRelease();
		AndroidEventManager.getInstance().removeEventListener(DemoEventCoce.HTTP_GET_USER_INFO, this);
	}

	/** A user's info comes from the demo's HTTP API (GetUserInfo), with phone, tel and sign. */
	@Override
	protected void loadVCardFromNet(String imUser, boolean needAppend) {
		AndroidEventManager.getInstance().pushEvent(DemoEventCoce.HTTP_GET_USER_INFO, imUser);
	}

	@Override
	protected PicUrlObject loadVCardFromNetNow(String imUser) {
		// Runs the event synchronously and returns its first return parameter.
		return (PicUrlObject) AndroidEventManager.getInstance().runEvent(DemoEventCoce.HTTP_GET_USER_INFO, imUser).getReturnParamAtIndex(0);
	}

	@Override
	public void eventRunEnd(Event event) {
		if (event.getEventCode() == DemoEventCoce.HTTP_GET_USER_INFO) {
			String userId = (String) event.getParamAtIndex(0);
			if (event.isSuccess()) {
				onLoadVCardSuccess(userId, (User) event.getReturnParamAtIndex(0), false);
			} else {
				mMapLoadingId.remove(userId);
			}
			// The callback is removed and invoked on both success and failure, and it receives
			// only the user id.
			OnLoadUserInfoOverLinstener linstener = mapUseridToInterfaceLinsteners.remove(userId);
			if (linstener != null) {
				linstener.loadUserInfoOverCallBack(userId);
			}
		} else {
			super.eventRunEnd(event);
		}
	}

	public void updateUser(User user){
		onLoadVCardSuccess(user.getId(), user, false);
	}

	public interface OnLoadUserInfoOverLinstener{
		
		public void loadUserInfoOverCallBack(String userid);
	}
}
