/*
 * Draws a received video message in the common bubble. The bubble shows a thumbnail, with a
 * placeholder and a download request while it is missing, and then either the video download
 * progress with the common button or the video's length. Two separate download states drive the
 * row: the thumbnail flags decide whether to request a thumbnail, and the video flags decide
 * between showing progress and showing the length.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.messageprocessor.VideoMessageDownloadProcessor;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.im.ui.MessageThumbnailProvider;
import com.garbenor.utils.FindIDUtils;

/**
 * Received video message (type 4): thumbnail, length, and the download progress with its cancel
 * button.
 */
public class VideoViewLeftProvider extends CommonViewProvider {

	protected static class VideoViewHolder extends CommonViewHolder {
		public ImageView   mImageViewVideo;
		public ProgressBar mProgressBar;
		public TextView    mTextViewTime;
	}

	public VideoViewLeftProvider(IMMessageViewProvider.OnViewClickListener listener) {
		super(listener);
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		return message.getType() == 4 && !message.isFromSelf();
	}

	@Override
	protected CommonViewHolder onCreateViewHolder() {
		return new VideoViewHolder();
	}

	@Override
	protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
		super.onSetViewHolder(convertView, viewHolder, xm);
		VideoViewHolder vHolder = (VideoViewHolder) viewHolder;
		View contentView = LayoutInflater.from(convertView.getContext()).inflate(
				FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_video"), null);
		vHolder.mImageViewVideo = (ImageView) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "ivVideo"));
		vHolder.mProgressBar = (ProgressBar) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "pbVideo"));
		vHolder.mTextViewTime = (TextView) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "tvVideoTime"));
		vHolder.mContentView.addView(contentView);
	}

	@Override
	protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
		VideoViewHolder vHolder = (VideoViewHolder) viewHolder;
		Bitmap bmp = MessageThumbnailProvider.loadThumbPhoto(m);
		// With no bitmap, the default video drawable is shown. A thumbnail download is asked of
		// the video download processor only when the thumbnail is not already downloading and its
		// file is missing.
		if (bmp == null) {
			vHolder.mImageViewVideo.setImageResource(
					FindIDUtils.getDrawableResIDByName(vHolder.mImageViewVideo.getContext(), "msg_video_default"));
			if (!m.isThumbPhotoDownloading() && !m.isVideoThumbFileExists()) {
				VideoMessageDownloadProcessor.getInstance().requestDownload(m, true);
			}
		} else {
			vHolder.mImageViewVideo.setImageBitmap(bmp);
		}
		// While the video downloads, the length is hidden and the common button is shown; that
		// button is tagged with the message, so its clicks reach the listener. Otherwise the
		// reverse holds, and the length is rewritten each time.
		if (m.isVideoDownloading()) {
			vHolder.mProgressBar.setVisibility(View.VISIBLE);
			vHolder.mProgressBar.setProgress(m.getVideoDownloadPercentage());
			vHolder.mTextViewTime.setVisibility(View.GONE);
			vHolder.mButton.setVisibility(View.VISIBLE);
		} else {
			vHolder.mProgressBar.setVisibility(View.GONE);
			vHolder.mTextViewTime.setVisibility(View.VISIBLE);
			vHolder.mTextViewTime.setText(getVideoTimeShow(m.getVideoSeconds()));
			vHolder.mButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Minutes and seconds, for example 65 gives "1:05".
	 */
	protected String getVideoTimeShow(int seconds) {
		// Integer division and remainder, with minutes not capped at 60: 3725 gives 62 and 5,
		// shown as "62:05". Seconds under 10 get a leading zero, so 9 gives "0:09".
		int minute = seconds / 60;
		int second = seconds % 60;
		return minute + ":" + (second < 10 ? "0" + second : String.valueOf(second));
	}
}
