/*
 * Draws a received photo message's thumbnail inside the common bubble. When no bitmap is available
 * it falls back to a placeholder drawable and may request the thumbnail. The progress bar follows
 * the thumbnail download percentage while the message reports that download as running.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.garbenor.im.XMessage;
import com.garbenor.im.messageprocessor.PhotoMessageDownloadProcessor;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.im.ui.MessageThumbnailProvider;
import com.garbenor.utils.FindIDUtils;

/**
 * Received photo message (type 3): the thumbnail, downloaded when missing, with its progress.
 */
public class PhotoViewLeftProvider extends CommonViewProvider {

	protected static class PhotoViewHolder extends CommonViewHolder {
		public ImageView   mImageViewPhoto;
		public ProgressBar mProgressBar;
	}

	public PhotoViewLeftProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
		super(onViewClickListener);
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		return message.getType() == 3 && !message.isFromSelf();
	}

	@Override
	protected CommonViewHolder onCreateViewHolder() {
		return new PhotoViewHolder();
	}

	@Override
	protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
		// The super call fills the common holder first; the photo layout is then added into its
		// mContentView.
		super.onSetViewHolder(convertView, viewHolder, xm);
		PhotoViewHolder pHolder = (PhotoViewHolder) viewHolder;
		View contentView = LayoutInflater.from(convertView.getContext()).inflate(
				FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_photo"), null);
		pHolder.mImageViewPhoto = (ImageView) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "ivPhoto"));
		pHolder.mProgressBar = (ProgressBar) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "pbPhoto"));
		pHolder.mContentView.addView(contentView);
	}

	@Override
	protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
		PhotoViewHolder pHolder = (PhotoViewHolder) viewHolder;
		Bitmap bmp = MessageThumbnailProvider.loadThumbPhoto(m);
		// With no bitmap, the placeholder replaces whatever the recycled row showed. If the
		// thumbnail file exists but still gives no bitmap, no download is requested and the
		// placeholder stays.
		if (bmp == null) {
			pHolder.mImageViewPhoto.setImageResource(
					FindIDUtils.getDrawableResIDByName(pHolder.mImageViewPhoto.getContext(), "chat_img"));
			// A missing thumbnail is fetched once; the list redraws the row as it arrives.
			if (!m.isThumbPhotoDownloading() && !m.isThumbPhotoFileExists()) {
				PhotoMessageDownloadProcessor.getInstance().requestDownload(m, true);
			}
		} else {
			pHolder.mImageViewPhoto.setImageBitmap(bmp);
		}
		// Visibility is set in both branches because the row may be recycled. The bar's value is
		// the percentage the message reports for its thumbnail download.
		if (m.isThumbPhotoDownloading()) {
			pHolder.mProgressBar.setVisibility(View.VISIBLE);
			pHolder.mProgressBar.setProgress(m.getThumbPhotoDownloadPercentage());
		} else {
			pHolder.mProgressBar.setVisibility(View.GONE);
		}
	}
}
