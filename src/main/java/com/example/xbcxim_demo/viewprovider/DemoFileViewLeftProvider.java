/*
 * Renders incoming file messages in a chat list, adding file name, progress bar, status text and
 * an action link inside the common message row. The base provider drives the sequence: it creates
 * the holder with onCreateViewHolder, fills it once in onSetViewHolder, tags its views with
 * onSetViewTag, and refreshes them with onUpdateView. Clicks on tagged views come back through
 * onClick, which notifies the shared listener and keeps the checked-message map in step with the
 * row's checkbox.
 */
package com.example.xbcxim_demo.viewprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.health.im.R;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.im.ui.messageviewprovider.CommonViewProvider;

public class DemoFileViewLeftProvider extends CommonViewProvider {

	/**
	 * Adds the file-specific views to the common row holder; they are set only in onSetViewHolder,
	 * so they are null before that runs.
	 */
	protected static class XFileViewHolder extends CommonViewHolder
	{
		public TextView 	mTextViewName;
		public ProgressBar	mProgressBar;
		public TextView 	mTextViewStatus;
		public TextView 	mTextViewLook;
	}
	
	public DemoFileViewLeftProvider(IMMessageViewProvider.OnViewClickListener l){
		super(l);
	}
	
	@Override
	public boolean acceptHandle(XMessage message) {
		// Claims only messages not sent by the local user whose type code is 5.
		return !message.isFromSelf() && message.getType() == 5;
	}
	
	@Override
	protected CommonViewHolder onCreateViewHolder() {
		return new XFileViewHolder();
	}
	
	@Override
	protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
		super.onSetViewHolder(convertView, viewHolder, xm);
		// Inflates with a null parent, so the root's layout params are not applied until it is
		// added to mContentView below.
		View v = LayoutInflater.from(convertView.getContext()).inflate(R.layout.message_content_file, null);
		XFileViewHolder fViewHolder = (XFileViewHolder)viewHolder;
		fViewHolder.mTextViewName = (TextView) v.findViewById(R.id.tvName);
		fViewHolder.mTextViewStatus = (TextView) v.findViewById(R.id.tvStatus);
		fViewHolder.mProgressBar = (ProgressBar) v.findViewById(R.id.pb);
		fViewHolder.mTextViewLook = (TextView)v.findViewById(R.id.look);
		fViewHolder.mContentView.addView(v);
		// Routes taps on the action link to this provider's onClick, which reads the message from
		// the view's tag set in onSetViewTag.
		fViewHolder.mTextViewLook.setOnClickListener(this);
		fViewHolder.mButton.setVisibility(View.GONE);
	}
	@Override
	protected void onSetViewTag(CommonViewHolder viewHolder, XMessage m) {
		// A delegate that returns true takes over tagging, and none of these views is tagged here;
		// onClick then casts whatever tag the delegate left.
		if(mDelegate==null || !mDelegate.onSetViewTag(viewHolder, m)){
			XFileViewHolder fViewHolder = (XFileViewHolder)viewHolder;
			
			fViewHolder.mImageViewAvatar.setTag(m);
			fViewHolder.mContentView.setTag(m);
			fViewHolder.mButton.setTag(m);
			fViewHolder.mViewWarning.setTag(m);
			fViewHolder.mCheckBox.setTag(m);
			fViewHolder.mTextViewLook.setTag(m);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(mOnViewClickListener!=null){
			mOnViewClickListener.onViewClicked((XMessage)v.getTag(), v.getId());
		}
		// Only the checkbox changes selection: a checked box adds the message to
		// mMapIdToCheckMessage under its id, and an unchecked box removes it.
		if(v.getId() == R.id.cb){
        	CheckBox cb = (CheckBox)v;
			XMessage xm = (XMessage)cb.getTag();
			if(cb.isChecked()){
				mMapIdToCheckMessage.put(xm.getId(), xm);
			}else{
				mMapIdToCheckMessage.remove(xm.getId());
			}
			onCheckChanged(xm);
		}
	}

	@Override
	protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
		XFileViewHolder fViewHolder = (XFileViewHolder)viewHolder;
		fViewHolder.mTextViewName.setText(m.getDisplayName());
		fViewHolder.mTextViewLook.setVisibility(View.VISIBLE);
		// Picks one of four states: downloading shows the progress bar with the percentage, then a
		// file on disk means success, then a finished download with no file means failure, and
		// otherwise the file is still waiting to be received.
		if(m.isFileDownloading()){
			fViewHolder.mProgressBar.setVisibility(View.VISIBLE);
			fViewHolder.mProgressBar.setProgress(m.getFileDownloadPercentage());
			fViewHolder.mTextViewStatus.setText(R.string.receiving);
			fViewHolder.mTextViewStatus.setTextColor(0xff535353);
			fViewHolder.mTextViewLook.setText(R.string.tab_chat_receivecancle);
		}
		else{
			fViewHolder.mProgressBar.setVisibility(View.GONE);
			if(m.isFileExists()){
				fViewHolder.mTextViewStatus.setText(R.string.tab_chat_receivesuccess);
				fViewHolder.mTextViewStatus.setTextColor(0xff535353);
				fViewHolder.mTextViewLook.setText(R.string.tab_chat_looKfile);
			}
			else{
				if(m.isDownloaded()){
					fViewHolder.mTextViewStatus.setText(R.string.tab_chat_receivefail);
					fViewHolder.mTextViewStatus.setTextColor(0xffa40000);
					fViewHolder.mTextViewLook.setText(R.string.tab_chat_rereceive);
				}else{
					fViewHolder.mTextViewStatus.setText(R.string.tab_chat_sendtoyou);
					fViewHolder.mTextViewStatus.setTextColor(0xff535353);
					fViewHolder.mTextViewLook.setText(R.string.tab_chat_receivefile);
				}
			}
		}
	}
	
	protected String getFileSizeShow(long size){
		String s;
		// Integer division drops the remainder: 1023 gives "1023B", and both 1024 and 2047 give
		// "1KB".
		if(size<1024){
			s = size+"B";
		}else{
			long kb = size/1024;
			s = kb+"KB";
		}
		return s;
	}
	
}
