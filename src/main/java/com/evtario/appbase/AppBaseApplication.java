/*
 * Application base that keeps two in-memory ID sets in step with shared preferences: the
 * do-not-disturb conversation IDs and the IDs of visits still being served. onCreate fills both
 * sets from their comma-separated stored strings and registers with EventBus, and onLoginSuccess
 * reloads the visit set. Adding or removing a visit ID writes the whole set back to preferences
 * only when the set really changed. isDiagnosisServing therefore answers from memory without
 * reading storage.
 */
package com.evtario.appbase;

import android.content.Context;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class AppBaseApplication extends BaseApplication{

	/** 就诊服务ID分割符 */
	private static final String STRING_SEPARATOR =",";
	
	protected final String TAG = getClass().getSimpleName();

	public abstract boolean isMyServerLogined();

	public void onCreate() {
		super.onCreate();
		//初始化关闭通知的会话ID
		initDisturbIds();

		//初始化就诊服务ID列表
		initDiagnosisServingIdSet();

		EventBus.getDefault().register(this);
	}

	/**
	 * 初始化关闭通知的会话
	 *
	 */
	private void initDisturbIds(){
		// An empty or missing stored string leaves the do-not-disturb set as it is; otherwise each
		// comma-split piece is added untrimmed.
		String ids = AppSharedPreferencesHelper.getDoNotDisturbIds();
		if (!TextUtils.isEmpty(ids)) {
			String[] groupIds = ids.split(",");
			getDoNotDisturbIds().addAll(Arrays.asList(groupIds));
		}
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		EventBus.getDefault().unregister(this);
	}

	
	/**跳转到资讯WEB详情Activity*/
	public abstract void gotoWebViewActivity(String url, String title);
	/**跳转到健康病历页面*/
	public void gotoPatientDetailActivityByXbId(Context context, String xbId){}
	/**跳转到医生首页*/
	public void gotoDoctorHomePageActivity(Context context, String doctorHospitalInfoId){}

	public abstract void receiptMessage(String text);


	/**
	 * 就诊服务ID数据缓存
	 */
	private final Set<String> diagnosisServingIdSet = new HashSet<String>();

	/**onLogin时调用*/
	public void onLoginSuccess(){
		//每次登录更新一下列表
		initDiagnosisServingIdSet();
	}

	/**
	 * 初始化就诊服务ID列表
	 */
	public void initDiagnosisServingIdSet(){
		// Clearing first makes a reload replace the set instead of merging with IDs left from
		// before the login.
		diagnosisServingIdSet.clear();
		String diagnosisServingIdStr = AppSharedPreferencesHelper.getDiagnosisServingIdArray();
		if(TextUtils.isEmpty(diagnosisServingIdStr)){
			Logger.d(TAG, "diagnosisServingIdStr is empty!");
		}else{
			String[] diagnosisServingIdArray = diagnosisServingIdStr.split(STRING_SEPARATOR);
			ArrayList<String> list = new ArrayList<String>();
			list.addAll(Arrays.asList(diagnosisServingIdArray));
			for(String id : list){
				// Trimming is needed because the stored string comes from Set.toString: a set
				// holding a and b is saved as "a, b", which splits into "a" and " b".
				diagnosisServingIdSet.add(id.trim());
			}
		}
	}

	/**
	 * 就诊中缓存--增加
	 *
	 * @param diagnosisServingId    新增的就诊服务的id
	 */
	public void addDiagnosisServingId(String diagnosisServingId){
		if (TextUtils.isEmpty(diagnosisServingId)) {
			Logger.d(TAG, "addDiagnosisServingId: diagnosisServingId is empty!");
			return;
		}
		// Set.add returns false for a duplicate, so preferences are rewritten only when the ID is
		// new.
		if(diagnosisServingIdSet.add(diagnosisServingId)){
			updateDiagnosisServingIdArray(diagnosisServingIdSet);
		}
	}

	/**
	 * 就诊中缓存--删除
	 *
	 * @param diagnosisServingId    已结束的就诊服务的id
	 */
	public void removeDiagnosisServingId(String diagnosisServingId){
		if (TextUtils.isEmpty(diagnosisServingId)){
			Logger.d(TAG, "removeDiagnosisServingId: diagnosisServingId is empty!");
			return;
		}
		if(diagnosisServingIdSet.remove(diagnosisServingId)){
			updateDiagnosisServingIdArray(diagnosisServingIdSet);
		}
	}

	/**
	 * 是否还在就诊中
	 *
	 * @param diagnosisServingId    就诊服务的id
	 * @return true 还在就诊中,false 未在就诊中
	 */
	public boolean isDiagnosisServing(String diagnosisServingId){
		return diagnosisServingIdSet.contains(diagnosisServingId);
	}

	/**
	 * 更新就诊服务ID列表
	 * @param diagnosisServingIdSet
	 */
	private void updateDiagnosisServingIdArray(Set<String> diagnosisServingIdSet){
		String newIdArray = "";
		if (diagnosisServingIdSet != null && !diagnosisServingIdSet.isEmpty()) {
			// Set.toString gives "[a, b]", and cutting the first and last characters stores "a,
			// b"; a null or empty set stores an empty string.
			newIdArray = diagnosisServingIdSet.toString();
			//去掉set的"[" 和"]"符号
			newIdArray = newIdArray.substring(1,newIdArray.length() - 1);
		}
		AppSharedPreferencesHelper.setDiagnosisServingIdArray(newIdArray);
	}
}
