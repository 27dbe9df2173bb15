/*
 * One shared instance uploads a file message's file with HTTP_PostFile type 5 and keeps the
 * returned address on the message, after which the base class sends the message.
 */
package com.garbenor.im.messageprocessor;

import com.garbenor.im.XMessage;

/**
 * Uploads file messages' files.
 */
public class FileMessageUploadProcessor extends MessageUploadProcessor {

	private static FileMessageUploadProcessor sInstance;

	public static synchronized FileMessageUploadProcessor getInstance() {
		if (sInstance == null) {
			sInstance = new FileMessageUploadProcessor();
		}
		return sInstance;
	}

	@Override
	protected int getUploadType() {
		return 5;
	}

	@Override
	protected String getFilePath(XMessage m) {
		return m.getFilePath();
	}

	@Override
	protected void onUploaded(XMessage m, String url, String thumbUrl) {
		// The second returned address is not used.
		m.setFileDownloadUrl(url);
	}
}
