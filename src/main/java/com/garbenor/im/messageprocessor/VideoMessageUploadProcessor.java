/*
 * One shared instance uploads a video message's video with HTTP_PostFile type 4. Then, still on
 * the upload thread, it posts the thumbnail file before the base class saves and sends the
 * message.
 */
package com.garbenor.im.messageprocessor;

import android.os.Handler;
import android.os.Looper;

import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.im.XMessage;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Uploads video messages' videos, their thumbnail picture first.
 */
public class VideoMessageUploadProcessor extends MessageUploadProcessor {

	private static VideoMessageUploadProcessor sInstance;

	public static synchronized VideoMessageUploadProcessor getInstance() {
		if (sInstance == null) {
			sInstance = new VideoMessageUploadProcessor();
		}
		return sInstance;
	}

	@Override
	protected int getUploadType() {
		return 4;
	}

	@Override
	protected String getFilePath(XMessage m) {
		return m.getVideoFilePath();
	}

	@Override
	protected void onUploaded(XMessage m, String url, String thumbUrl) {
		m.setVideoDownloadUrl(url);
		if (m.isVideoThumbFileExists()) {
			// Type 3, with no progress and a fresh flag that stopUpload never sees, so this
			// thumbnail post can't be cancelled.
			Event event = AndroidEventManager.getInstance().runEvent(EventCode.HTTP_PostFile, 3, m.getVideoThumbFilePath(),
					null, new Handler(Looper.getMainLooper()), new AtomicBoolean());
			// If the thumbnail post fails, its address stays unset, but the message is still sent.
			if (event.isSuccess()) {
				m.setVideoThumbDownloadUrl((String) event.getReturnParamAtIndex(0));
			}
		}
	}
}
