package com.garbenor.im.ui.simpleimpl;

import android.os.Bundle;
import android.view.View;

import com.garbenor.core.BaseActivity;
import com.garbenor.im.ui.BaseChatActivity;
import com.garbenor.utils.FindIDUtils;

/**
 * Notices (activity type 9): the messages of a notice sender, read-only, so the edit view is
 * hidden.
 */
public class NoticeChatActivity extends BaseChatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title goes through setName with the sender's id, with mName passed alongside.
		setName(mTextViewTitle, mId, mName);
		// Hiding the edit view leaves nothing to type or send on this screen.
		mEditView.setVisibility(View.GONE);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
		super.onInitAttribute(attribute);
		attribute.mActivityLayoutId = FindIDUtils.getLayoutResIDByName(this, "activity_chat_xbcx");
	}

	@Override
	protected int getFromType() {
		// notice source type
		return 5;
	}

	@Override
	protected boolean isGroupChat() {
		return false;
	}
}
