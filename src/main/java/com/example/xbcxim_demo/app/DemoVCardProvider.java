package com.example.xbcxim_demo.app;

import com.example.xbcxim_demo.modle.User;
import com.garbenor.im.VCardProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends VCardProvider. getInstance casts the shared instance, so it works only when this
 * subclass was the one installed.
 */
public class DemoVCardProvider extends VCardProvider {
	
	public DemoVCardProvider() {
		super();
	}

	private final Map<String, OnLoadUserInfoOverLinstener> mapUseridToInterfaceLinsteners = new HashMap<String, DemoVCardProvider.OnLoadUserInfoOverLinstener>();
	
	public static DemoVCardProvider getInstance(){
		return (DemoVCardProvider) sInstance;
	}
	
	/**
	 * The callback is stored only when loading is forced or nothing was cached. A second caller
	 * for the same userId replaces the first.
	 */
	public User loadUserInfo(String userId,boolean bForce,OnLoadUserInfoOverLinstener linstener){
		User user = (User) loadVCard(userId, bForce);
		
		if(bForce || user == null){
			if(linstener != null){
				mapUseridToInterfaceLinsteners.put(userId, linstener);
			}
		}
		return user;		
	}
	
	public void updateUser(User user){
		onLoadVCardSuccess(user.getId(), user, false);
	}

	public interface OnLoadUserInfoOverLinstener{
		
		public void loadUserInfoOverCallBack(String userid);
	}
}
