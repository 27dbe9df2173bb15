/*
 * One shared instance uploads a photo message's picture with HTTP_PostFile type 1, which the base
 * class notes asks for a thumbnail, and keeps both returned addresses on the message.
 */
package com.garbenor.im.messageprocessor;

import com.garbenor.im.XMessage;

/**
 * Uploads photo messages' pictures (with a thumbnail made by the server).
 */
public class PhotoMessageUploadProcessor extends MessageUploadProcessor {

	private static PhotoMessageUploadProcessor sInstance;

	public static synchronized PhotoMessageUploadProcessor getInstance() {
		if (sInstance == null) {
			sInstance = new PhotoMessageUploadProcessor();
		}
		return sInstance;
	}

	@Override
	protected int getUploadType() {
		return 1;
	}

	@Override
	protected String getFilePath(XMessage m) {
		return m.getPhotoFilePath();
	}

	@Override
	protected void onUploaded(XMessage m, String url, String thumbUrl) {
		m.setPhotoDownloadUrl(url);
		// The second returned value is the thumbnail's address.
		m.setThumbPhotoDownloadUrl(thumbUrl);
	}
}
