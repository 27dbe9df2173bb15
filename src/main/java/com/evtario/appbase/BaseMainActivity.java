/*
 * Abstract main tab screen that checks for app updates, shows an unread message count, and uploads
 * the push client ID to the server. onCreate starts push, the update check, EventBus and the
 * presenter; onContentChanged binds views, and onDestroy cancels the update and unbinds both. The
 * push and user IDs are static, so after a successful upload they outlive activity recreation and
 * later resumes skip the post. A failed upload or a new client ID event clears them so the next
 * attempt posts again. It also serves as the group chat view, copying do-not-disturb IDs into the
 * application set and preferences.
 */
package com.evtario.appbase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.UpdateUtil;
import com.push.wrapper.PushUtil;
import com.evtario.appbase.event.ConversationTabSwitchEvent;
import com.evtario.mvp.getUserGroupChat.GetGroupChatPresenterImpl;
import com.evtario.mvp.getUserGroupChat.GetGroupChatView;
import com.evtario.mvp.main.MainContact;
import com.evtario.mvp.main.MainPresenterImpl;
import com.evtario.statistics.BaseTabActivity;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.app.BaseApplication;
import com.seldafen.event.ImDisconnectedEvent;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.event.ReceivePushClientIdEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import de.greenrobot.event.EventBus;

public abstract class BaseMainActivity extends BaseTabActivity implements MainContact.MainView, GetGroupChatView {
		
	private static final String TAG = BaseMainActivity.class.getSimpleName();

	/**
	 * 版本更新
	 */
	private UpdateUtil updateUtil;
	
	private TextView tvTipMsgcnt;
	
	private Unbinder unbinder;
	
	/** 消息界面提示消息数更新的对象 */
	private MainContact.MainPresenter mPresenter;

	private long mLastClickTime;
    
    /**
     * Static so the last uploaded ID is shared by all instances; an empty value means an upload is
     * still needed.
     */
    private static String mPushClientId;
    private static String mPushUserId;
    private final Object mUploadPushIdLock = new Object();
    /**
     * Guarded by mUploadPushIdLock; true from the moment a post starts until PushClientIdResult
     * receives its answer.
     */
    private boolean mIsBusyUpload = false;
    /**
     * Shared callback for push token updates; it only logs the result.
     */
    private final EvtarioHttpRequestUtil.BooleanResult booleanResult = new MyBooleanResult();

    private static void updatePushClientId(String pushClientId){
        mPushClientId = pushClientId;
    }

    private static void updatePushUserId(String userId){
        mPushUserId = userId;
    }

	protected abstract String getRoleType();

	protected void setRecentChatUnreadNumber(int recentChatUnreadNumber){
		mPresenter.setRecentChatUnreadNumber(recentChatUnreadNumber);
	}

	protected void bindUnreadCountTextView(int resId){
		tvTipMsgcnt = ButterKnife.findById(this, resId);
	}

	protected void bindUnreadCountTextView(View v, int resId){
		tvTipMsgcnt = ButterKnife.findById(v, resId);
	}

	/**
	 * 隐藏提示消息数
	 */
	public void hideUnreadNumberUi(){
		if (tvTipMsgcnt!= null) {
			tvTipMsgcnt.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 显示提示消息数
	 */
	public void showUnreadNumberUi(){
		if (tvTipMsgcnt != null) {
			tvTipMsgcnt.setVisibility(View.VISIBLE);
		}
	}

	public void setUnreadNumber(String unreadNumber){
		if (tvTipMsgcnt != null) {
			tvTipMsgcnt.setText(unreadNumber);
		}
	}
	
	/**
	 * 
	 * @title initVersionUpdateCheck 
	 * @desc 版本升级检查
	 */
	protected void initVersionUpdateCheck( String roleType ){
		updateUtil = new UpdateUtil(this);
		if(isNetworkAvailable()){
			AppSharedPreferencesHelper.setUpgrade(this, false); //判断是否需要给个小红点
			updateUtil.checkUp(false, false);
		}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		PushUtil.init(this);
		initVersionUpdateCheck(getRoleType());
		EventBus.getDefault().register(this);//注册EventBus
		mPresenter = new MainPresenterImpl(this);
    }
    
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// Binding here runs after each setContentView, so views set by subclasses are found; the
		// Unbinder is released in onDestroy.
		unbinder = ButterKnife.bind(this);
	}

	protected void requestGroupChatSetting() {
		GetGroupChatPresenterImpl presenter = new GetGroupChatPresenterImpl(this, this);
		presenter.getGroupChat("do_not_disturb");
	}

    @Override
    protected void onResume() {
        super.onResume();
		if(Utils.isNetworkAvailable(this)){
			tryUploadPushId();
		}
		// Resuming restarts the timer that reportTabClickEvent reports.
		mLastClickTime = System.currentTimeMillis();

    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(updateUtil != null){
			updateUtil.cancel();
		}
		EventBus.getDefault().unregister(this);
		//解绑
		if(unbinder != null){
			unbinder.unbind();
			unbinder = null;
		}
	}

    private void tryUploadPushId(){
    	Logger.d(TAG, "tryUploadPushId, saved client id = " + mPushClientId + ", saved user id = " + mPushUserId );
		synchronized (mUploadPushIdLock){
			// A post already in flight makes this call a no-op; its result decides whether a later
			// call retries.
			if(mIsBusyUpload){
				Logger.d(TAG, "tryUploadPushId, skip with ongoing task." );
				return;
			}
		}

		// Upload happens only when no ID is recorded and the user is logged in to the server; a
		// recorded ID means an earlier post succeeded or is pending.
		if(TextUtils.isEmpty(mPushClientId) && isMyServerLogined()){
			updatePushClientId(PushUtil.getClientId(this));
			updatePushUserId(getCurrentUid());

			if(!TextUtils.isEmpty(mPushClientId)){
				EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(this);
				PushClientIdResult booleanResult = new PushClientIdResult();
				synchronized (mUploadPushIdLock){
					mIsBusyUpload =true;
				}
				Logger.d(TAG, "tryUploadPushId, updating client id = " + mPushClientId + ", saved user id = " + mPushUserId );
				request.postPushClientId(mPushClientId, getRoleType(), mPushUserId, getAppToken(), booleanResult);
			}
		}
	}

	private void onClientIdPushResult(boolean result){
		// On failure both IDs are cleared so the next onResume or login tries again; on success
		// they stay and block a re-upload.
		if(!result){
			updatePushClientId(null);
			updatePushUserId(null);
			Logger.e(TAG, "tryUploadPushId, reset with error result." );
		}
	}
    
    private class PushClientIdResult implements EvtarioHttpRequestUtil.BooleanResult{

		@Override
		public void onBooleanResult(boolean result) {
			onClientIdPushResult(result);
	    	synchronized (mUploadPushIdLock){
		    	mIsBusyUpload = false;
	    	}
		}
		
	}

	/**获取用户唯一ID*/
    private String getCurrentUid(){
		return AppSharedPreferencesHelper.getCurrentUid();
	}

    private String getAppToken(){
		return AppBaseApplication.getInstance().getAppToken();
	}
    
    private static class MyBooleanResult implements EvtarioHttpRequestUtil.BooleanResult{

		@Override
		public void onBooleanResult(boolean result) {
			Logger.d(TAG, "tryUpdatePushToken: result: " + result);
		}
    	
    }
    
    /**
	 * 退出至登录界面
	 */
	protected void gotoLoginActivity() {

	}
	
	protected void parseNewIntent(Intent intent) {
		if (intent != null) {
			int im_error = intent.getIntExtra("im_error", 0);
			// A nonzero im_error extra (the default 0 means none) broadcasts an
			// ImDisconnectedEvent and closes this screen.
			if (im_error != 0) {
				postEventBus(new ImDisconnectedEvent(im_error));
				finish();
			}
		}
	}

	protected void reportTabClickEvent(int index) {
		// The report gets the time of the previous tab click or resume, then the clock restarts,
		// so each report covers the interval since the last one.
		StatisticsUtils.reportMainTabEvent(this, index, mLastClickTime);
        mLastClickTime = System.currentTimeMillis();
	}

	protected void postEventBus(Object obj){
		EventBusUtils.postEventBus(obj);
	}

	public void onEventMainThread(Object event) {
		if (event instanceof OnLoginEvent) {
			OnLoginEvent loginEvent = (OnLoginEvent) event;
			String result = (String) loginEvent.mMoInfoModel;
			onLoginCompleted(result);
			// The stored IDs may still be empty after login, so the upload is retried with the new
			// user ID.
			tryUploadPushId();
		} else if (event instanceof ConversationTabSwitchEvent) {
			int result = ((ConversationTabSwitchEvent) event).imOriginalStatus;
			switchConversationTab(result);
		}
		// 个推的clientid监听
		else if(event instanceof ReceivePushClientIdEvent){
			ReceivePushClientIdEvent rpce = (ReceivePushClientIdEvent) event;
			String pushClientId = rpce.getClientId();
			// Clearing the stored ID forces tryUploadPushId to re-read it from PushUtil and post
			// it; the new ID is also sent as a push token, whose result is only logged.
			updatePushClientId(null);
			tryUploadPushId();
			tryUpdatePushToken(pushClientId);
		}
	}
	
	protected void onLoginCompleted(String result){
	}
	
	protected void switchConversationTab(int originaValue){
	}
	
	/**
	 * 动态更新push的token
	 * @param pushClientId
	 */
	private void tryUpdatePushToken(String pushClientId){
        EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(this);
        request.postUpdatePushToken(pushClientId, getAppToken(), booleanResult);
	}

	/**
	 * 判断是否服务器登录
	 * @return
	 */
	public boolean isMyServerLogined(){
		// Delegates to the application, which must be an AppBaseApplication or the cast fails.
		return ((AppBaseApplication) getApplication()).isMyServerLogined();
	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	@Override
	public void setHttpException(String errorMsg) {
		Logger.e("getGroupChatEnd" + errorMsg);
	}

	@Override
	public void showNullModelErrorMessage() {
		Logger.e(TAG, "noNotificationModel is null");
	}

	@Override
	public void resetDisturbIds() {
		// These three methods let the group chat result replace the application's do-not-disturb
		// set and persist it as a string.
		BaseApplication.getInstance().getDoNotDisturbIds().clear();
	}

	@Override
	public void addDisturbId(String id) {
		BaseApplication.getInstance().getDoNotDisturbIds().add(id);
	}

	@Override
	public void saveDisturbIds(String ids) {
		AppSharedPreferencesHelper.setDoNotDisturbIds(ids);
	}
}
