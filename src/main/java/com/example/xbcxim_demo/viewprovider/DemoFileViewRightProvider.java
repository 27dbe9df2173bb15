package com.example.xbcxim_demo.viewprovider;

import android.view.View;

import com.health.im.R;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

/**
 * Renders file messages sent by the current user: the file row of the left provider, showing the
 * upload state instead of the receive state.
 */
public class DemoFileViewRightProvider extends DemoFileViewLeftProvider {

	public DemoFileViewRightProvider(IMMessageViewProvider.OnViewClickListener l){
		super(l);
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		// Type 5 is the file message type; only messages sent by the current user match.
		return message.isFromSelf() && message.getType() == 5;
	}

	@Override
	protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
		XFileViewHolder fViewHolder = (XFileViewHolder)viewHolder;
		fViewHolder.mTextViewName.setText(m.getDisplayName());
		// The look label is always visible; only its text changes with the state.
		fViewHolder.mTextViewLook.setVisibility(View.VISIBLE);
		// The chat screen reacts to the look label the same way: a transfer in progress is
		// stopped, an uploaded file is opened, a failed one is uploaded again.
		if(m.isFileUploading() || m.isFileDownloading()){
			fViewHolder.mProgressBar.setVisibility(View.VISIBLE);
			// Upload percentage wins when both flags are set.
			fViewHolder.mProgressBar.setProgress(m.isFileUploading() ?
					m.getFileUploadPercentage() : m.getFileDownloadPercentage());
			// The same upload-first rule picks the status text.
			fViewHolder.mTextViewStatus.setText(m.isFileUploading() ?
					R.string.tab_chat_sending : R.string.receiving);
			// Grey status text; only the failure branch uses red.
			fViewHolder.mTextViewStatus.setTextColor(0xff535353);
			fViewHolder.mTextViewLook.setText(R.string.tab_chat_receivecancle);
		}
		else{
			// The progress bar is hidden in both finished states.
			fViewHolder.mProgressBar.setVisibility(View.GONE);
			// Any finished state that is not a success, including no upload at all, takes the
			// failure branch.
			if(m.isUploadSuccess()){
				fViewHolder.mTextViewStatus.setText(R.string.tab_chat_sendsuccess);
				fViewHolder.mTextViewStatus.setTextColor(0xff535353);
				fViewHolder.mTextViewLook.setText(R.string.tab_chat_looKfile);
			}
			else{
				// A finished upload without success shows the warning view and a resend action.
				setShowWarningView(fViewHolder.mViewWarning, fViewHolder.mViewSending, true);
				fViewHolder.mTextViewStatus.setText(R.string.tab_chat_sendfail);
				fViewHolder.mTextViewStatus.setTextColor(0xffa40000);
				fViewHolder.mTextViewLook.setText(R.string.tab_chat_resend);
			}
		}
	}
}
