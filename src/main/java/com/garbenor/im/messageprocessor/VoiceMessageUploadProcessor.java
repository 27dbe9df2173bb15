/*
 * One shared instance uploads a voice message's recording with HTTP_PostFile type 2 and keeps the
 * returned address on the message; a second returned address is ignored.
 */
package com.garbenor.im.messageprocessor;

import com.garbenor.im.XMessage;

/**
 * Uploads voice messages' recordings.
 */
public class VoiceMessageUploadProcessor extends MessageUploadProcessor {

	private static VoiceMessageUploadProcessor sInstance;

	public static synchronized VoiceMessageUploadProcessor getInstance() {
		if (sInstance == null) {
			sInstance = new VoiceMessageUploadProcessor();
		}
		return sInstance;
	}

	@Override
	protected int getUploadType() {
		return 2;
	}

	@Override
	protected String getFilePath(XMessage m) {
		return m.getVoiceFilePath();
	}

	@Override
	protected void onUploaded(XMessage m, String url, String thumbUrl) {
		m.setVoiceDownloadUrl(url);
	}
}
