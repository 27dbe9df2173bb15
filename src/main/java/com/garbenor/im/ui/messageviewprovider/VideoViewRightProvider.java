/*
 * Renders video messages sent by the current user, replacing the parent's update with its own. It
 * shows the thumbnail or a default drawable, then picks one display state from the message's
 * transfer status.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.im.ui.MessageThumbnailProvider;
import com.garbenor.utils.FindIDUtils;

public class VideoViewRightProvider extends VideoViewLeftProvider{

	public VideoViewRightProvider(IMMessageViewProvider.OnViewClickListener listener) {
		super(listener);
	}

	@Override
	public boolean acceptHandle(XMessage msg) {
		// 4 is the video message type
		return msg.isFromSelf() && msg.getType() == 4;
	}
	
	@Override
	protected void onUpdateView(CommonViewHolder vh, XMessage msg) {
		VideoViewHolder vHolder = (VideoViewHolder) vh;
		
		// When no thumbnail can be loaded, the drawable named msg_video_default is looked up by
		// name and shown instead.
		Bitmap bmp = MessageThumbnailProvider.loadThumbPhoto(msg);
		if (bmp == null) {
			vHolder.mImageViewVideo.setImageResource(
					FindIDUtils.getDrawableResIDByName(vHolder.mImageViewVideo.getContext(), "msg_video_default"));
		} else {
			vHolder.mImageViewVideo.setImageBitmap(bmp);
		}
		// Upload is checked before download, so a message flagged as both shows the upload
		// percentage. In either transfer state the progress bar and mButton are shown and the
		// duration is hidden.
		if (msg.isVideoUploading()) {
			ProgressBar pb = vHolder.mProgressBar;
			pb.setVisibility(View.VISIBLE);
			pb.setProgress(msg.getVideoUploadPercentage());
			vHolder.mTextViewTime.setVisibility(View.GONE);
			vHolder.mButton.setVisibility(View.VISIBLE);
		} else if (msg.isVideoDownloading()) {
			vHolder.mProgressBar.setVisibility(View.VISIBLE);
			vHolder.mProgressBar.setProgress(msg.getVideoDownloadPercentage());
			vHolder.mTextViewTime.setVisibility(View.GONE);
			vHolder.mButton.setVisibility(View.VISIBLE);
		} else {
			if (msg.isUploadSuccess()) {
				vHolder.mProgressBar.setVisibility(View.GONE);
				vHolder.mTextViewTime.setVisibility(View.VISIBLE);
				vHolder.mTextViewTime.setText(getVideoTimeShow(msg.getVideoSeconds()));
				vHolder.mButton.setVisibility(View.GONE);
			} else {
				// The message is neither transferring nor uploaded, so the warning view is
				// switched on through setShowWarningView while the duration still shows.
				vHolder.mProgressBar.setVisibility(View.GONE);
				setShowWarningView(vHolder.mViewWarning, vHolder.mViewSending, true);
				vHolder.mTextViewTime.setVisibility(View.VISIBLE);
				vHolder.mTextViewTime.setText(getVideoTimeShow(msg.getVideoSeconds()));
				vHolder.mButton.setVisibility(View.GONE);
			}
		}
	}
}
