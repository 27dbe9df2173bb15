/*
 * A list row that shows one recent chat's avatar and name. init inflates the row layout and binds
 * its two views, then setUI fills them. Three special accounts get a known nickname and a fixed
 * drawable avatar, and every other chat is passed to onSetName and onSetAvatar, which subclasses
 * may override. setItemInfo points a reused row at another chat and redraws it.
 */
package com.garbenor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.utils.ImageUtils;
import com.garbenor.core.XApplication;
import com.garbenor.im.RecentChat;
import com.garbenor.im.VCardProvider;
import com.garbenor.im.ui.LocalAvatar;
import com.garbenor.library.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class ResendPeopleItemView extends SNSItemView {

	private RecentChat mRecentChat;
	private TextView recent_name;
	private ImageView iv_recent_header;
	
	/**
	 * Builds the views at once, so a later setItemInfo call finds them in place.
	 */
	public ResendPeopleItemView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * The chat is stored before init, so the first setUI already fills the row.
	 */
	public ResendPeopleItemView(Context context,RecentChat rc){
		super(context);
		mRecentChat = rc;
		init();
	}
	
	/**
	 * The views already exist here because each constructor runs init.
	 */
	public void setItemInfo (RecentChat rc){
		mRecentChat = rc;
		setUI();
	}
	
	public RecentChat getItemInfo (){
		return mRecentChat;
	}
	
	@Override
	protected void onFinishInflate() {
		
		super.onFinishInflate();
		init();	
	}

	private void init(){
		// Clearing children first lets init run from a constructor and again from onFinishInflate
		// without leaving two copies of the row layout.
		removeAllViews();
		LayoutInflater factory = LayoutInflater.from(mContext);
		View convertView = factory.inflate(R.layout.activity_resend_select_people_item,null);
		recent_name = (TextView)convertView.findViewById(R.id.tv_chat_name);
		iv_recent_header = (ImageView)convertView.findViewById(R.id.iv_chat_header);
		addView(convertView);
		setUI();
	}
	
	public void setUI(){
		// With no chat the row keeps whatever it showed before and only logs an error.
		if (mRecentChat != null){
			String imId = mRecentChat.getId();//imID
			if (AppSharedPreferencesHelper.isXbkpAssistant(imId)) {//特定的人
				String xbkpAssisaLink = AppSharedPreferencesHelper.getAssistantAvatar();
				ImageUtils.setAvatar(xbkpAssisaLink, iv_recent_header, R.drawable.icon_taogu_assistant);
				recent_name.setText(AppSharedPreferencesHelper.getKnownNickName(imId));
			} else if (AppSharedPreferencesHelper.isOfficeAssistant(imId)) {
				String officeAssistantLink = AppSharedPreferencesHelper.getOfficeAssistantAvatar();
				ImageUtils.setAvatar(officeAssistantLink, iv_recent_header, R.drawable.icon_office_assistant);
				recent_name.setText(AppSharedPreferencesHelper.getKnownNickName(imId));
			} else if (AppSharedPreferencesHelper.isOnlineXbkpServiceUser(imId)) {
				ImageUtils.setAvatar(null, iv_recent_header, R.drawable.icon_customer_service);
				recent_name.setText(AppSharedPreferencesHelper.getKnownNickName(imId));
			}else{
				onSetName(recent_name, mRecentChat);
				onSetAvatar(iv_recent_header, mRecentChat);
			}
		}else{
			Logger.e("mUser is null");
		}
	}
	
    protected void onSetName(TextView tv, RecentChat rc){
    	// Type 2 chats show their stored name directly; others show it too when the avatar is
    	// local, then call setName with a null id; the rest let VCardProvider set the name by chat
    	// id.
    	if (rc.getActivityType() == 2){
    		tv.setText(rc.getName());
    	}else{
    		if (rc.isLocalAvatar()){
    			tv.setText(rc.getName());
    			VCardProvider.getInstance().setName(tv, null);
    		}else{
    			VCardProvider.getInstance().setName(tv, rc.getId(), rc.getName(),false, XApplication.showChatRole());
    		}
    	}
    }
    
    protected void onSetAvatar(ImageView iv, RecentChat rc){
    	if (rc.isLocalAvatar()){
    		// Type 5 passes both the chat room picture and the local avatar resource id to
    		// setBitmapEx.
    		if (rc.getActivityType() == 5){
    			XApplication.setBitmapEx(iv, VCardProvider.getInstance().getChatRoomPic(rc.getId()), LocalAvatar.getAvatarResId(rc.getLocalAvatar()));
    		}else if (rc.getActivityType() == 2){
    			VCardProvider.getInstance().setGroupAvatar(iv, rc.getId());
    		}
    		else{
    			try {
    				iv.setImageResource(LocalAvatar.getAvatarResId(rc.getLocalAvatar()));
				} catch (Exception e) {
					iv.setImageBitmap(null);
				}
    		}
    		// This runs after whichever local branch was taken, always with a null id.
    		VCardProvider.getInstance().setAvatar(iv, null);
    	}else{
    		VCardProvider.getInstance().setAvatar(iv, rc.getId(), true,XApplication.showChatRole());
    	}
    }
}
