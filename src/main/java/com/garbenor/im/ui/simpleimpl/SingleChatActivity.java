/*
 * Specializes the shared chat screen for one-to-one chats: it picks its layout by resource name,
 * titles the screen with mId and mName, and reports itself as non-group with source type 1; launch
 * starts it with id and name extras.
 */
package com.garbenor.im.ui.simpleimpl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garbenor.core.BaseActivity;
import com.garbenor.event.OnSendMesageEvent;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.BaseChatActivity;
import com.garbenor.utils.FindIDUtils;

public class SingleChatActivity extends BaseChatActivity{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setName(mTextViewTitle, mId, mName);
		
	}


	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}
	
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
		super.onInitAttribute(attribute);
		// The layout is looked up by its name at runtime rather than through a generated resource
		// constant.
		attribute.mActivityLayoutId = FindIDUtils.getLayoutResIDByName(this, "activity_chat_xbcx");
	}
	
	public static void launch(Activity activity,String targetUid,String targetName){
		Intent intent = new Intent(activity, SingleChatActivity.class);
		intent.putExtra("id", targetUid);
		intent.putExtra("name", targetName);
		// With CLEAR_TOP, an instance already in the task comes back to the top and activities
		// above it are closed, so chats do not pile up.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	@Override
	protected int getFromType() {
		// single-chat source type
		return 1;
	}
	
	@Override
	protected boolean isGroupChat() {
		return false;
	}

	
	@Override
	protected void saveAndSendMessage(XMessage msg) {
		super.saveAndSendMessage(msg);
		// Posted only after the base class returns, so listeners hear of the message once it has
		// been saved and sent.
		postEventBus(new OnSendMesageEvent(msg));
	}
}
