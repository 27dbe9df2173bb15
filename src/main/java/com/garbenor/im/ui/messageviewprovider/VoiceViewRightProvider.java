package com.garbenor.im.ui.messageviewprovider;

import android.content.Context;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

/**
 * Sent voice message: the left provider's bubble, with the upload shown as sending and a failed
 * upload as the warning.
 */
public class VoiceViewRightProvider extends VoiceViewLeftProvider {

	public VoiceViewRightProvider(Context ctx, IMMessageViewProvider.OnViewClickListener listener) {
		super(ctx, listener);
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		return message.getType() == 2 && message.isFromSelf();
	}

	@Override
	protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
		// This runs after the frame has set the send state. An upload in progress shows sending,
		// and a failed upload shows the warning. Otherwise the frame's state stays.
		super.onUpdateView(viewHolder, m);
		if (m.isVoiceUploading()) {
			viewHolder.mViewSending.setVisibility(android.view.View.VISIBLE);
			viewHolder.mViewWarning.setVisibility(android.view.View.GONE);
		} else if (!m.isUploadSuccess()) {
			setShowWarningView(viewHolder.mViewWarning, viewHolder.mViewSending, true);
		}
	}
}
