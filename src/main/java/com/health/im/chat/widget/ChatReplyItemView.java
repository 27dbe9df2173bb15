/*
 * Shows one reply as a list row: its text, plus a checkbox that appears only in edit mode.
 * Checking or unchecking posts a ChatReplySelectEvent through the event bus with the new state and
 * the row's current reply. The three-argument constructor inflates the layout at once. The
 * one-argument constructor leaves that to onFinishInflate.
 */
package com.health.im.chat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.health.im.R;
import com.health.im.chat.domain.ReplyInfo;
import com.health.im.chat.event.ChatReplySelectEvent;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;

public class ChatReplyItemView extends SNSItemView {

	private CheckBox select_item;//选择该选项
	private TextView content;//消息内容
	private ReplyInfo mChat;
	private boolean mIsEdit;//是否可编辑
	public ChatReplyItemView(Context context) {
		super(context);
	}
	
	public ChatReplyItemView(Context context,ReplyInfo chat,boolean isEdit){
		super(context);
		this.mChat = chat;
		this.mIsEdit = isEdit;
		init();
	}
	
	public void setChat(ReplyInfo chat){
		mChat = chat;
		setUI();
	}
	
	public ReplyInfo getChat(){
		return mChat;
	}
	
	/**
	 * Only stores the flag; the checkbox visibility changes on the next setChat, which calls
	 * setUI.
	 */
	public void setIsEdit(boolean isEdit){
		this.mIsEdit = isEdit;
	}
	
	protected void onFinishInflate(){
		super.onFinishInflate();
		init();
	}
	private void init(){
		LayoutInflater factory = LayoutInflater.from(mContext);
		// Passing this as the root attaches the inflated layout to this view, and the returned
		// view is used to find the children.
		View convertView = factory.inflate(R.layout.row_chat_reply_item, this);
		select_item = (CheckBox)convertView.findViewById(R.id.select_item);
		content = (TextView)convertView.findViewById(R.id.content);
		select_item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// mChat is read when the box changes, so the event carries whatever reply setChat
				// set last.
				EventBusUtils.postEventBus(new ChatReplySelectEvent(isChecked,mChat));
			}
		});
		setUI();
	}
	
	private void setUI(){
		// A null reply logs and returns, so the row keeps the text and checkbox state it had
		// before.
		if(this.mChat == null){
			Logger.e( "mchat is null");
			return ;
		}else{
			content.setText(mChat.getContent());
			if(mIsEdit){
				select_item.setVisibility(View.VISIBLE);
			}else{
				select_item.setVisibility(View.GONE);
			}
		}
	}
	
}
