package com.garbenor.im.ui.simpleimpl;

import android.os.Bundle;

import com.garbenor.core.BaseActivity;
import com.garbenor.event.ToSelectAtPeopleEvent;
import com.garbenor.im.ui.BaseChatActivity;
import com.garbenor.utils.FindIDUtils;

/**
 * Group chat screen over BaseChatActivity; the "id" extra is the group's id and "name" its name.
 * Typing "@" asks for a member to mention.
 */
public class GroupChatActivity extends BaseChatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null group name gives an empty title.
		mTextViewTitle.setText(getGroupTitleStr());
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
		super.onInitAttribute(attribute);
		// Uses the same layout as the notice screen.
		attribute.mActivityLayoutId = FindIDUtils.getLayoutResIDByName(this, "activity_chat_xbcx");
	}

	protected String getGroupTitleStr() {
		return mName == null ? "" : mName;
	}

	@Override
	protected int getFromType() {
		// group-chat source type
		return 2;
	}

	@Override
	protected boolean isGroupChat() {
		// Marks this screen as a group chat for BaseChatActivity.
		return true;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		// A single "@" typed (not pasted or deleted) opens the member picker.
		if (count == 1 && s.charAt(start) == '@') {
			postEventBus(new ToSelectAtPeopleEvent());
		}
	}
}
