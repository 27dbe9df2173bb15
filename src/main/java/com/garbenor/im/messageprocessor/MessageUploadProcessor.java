/*
 * Uploads run one at a time on a single thread per subclass, and each is tracked in a map by
 * message id from request until the runner returns. The worker runs HTTP_PostFile with the
 * subclass's type and path and then removes the entry. On success it lets onUploaded keep the
 * returned addresses, marks the upload done, saves the message and pushes IM_SendMessage. On
 * failure or cancel it marks the message sent but not successful.
 */
package com.garbenor.im.messageprocessor;

import android.os.Handler;
import android.os.Looper;

import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.im.XMessage;
import com.garbenor.utils.HttpUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Uploads a message's file through the app's HTTP_PostFile runner, then sends the message with
 * the file's address (IM_SendMessage). A failed upload marks the message as not sent.
 */
public abstract class MessageUploadProcessor {

	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private final Map<String, Upload> mMapIdToUpload = new ConcurrentHashMap<String, Upload>();

	/** @return the HTTP_PostFile type of the file (1 asks for a thumbnail) */
	protected abstract int getUploadType();

	protected abstract String getFilePath(XMessage m);

	/** keeps the addresses the upload returned */
	protected abstract void onUploaded(XMessage m, String url, String thumbUrl);

	public void requestUpload(final XMessage m) {
		// A message that is already queued or uploading is ignored.
		if (mMapIdToUpload.containsKey(m.getId())) {
			return;
		}
		final Upload upload = new Upload();
		mMapIdToUpload.put(m.getId(), upload);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Event event = AndroidEventManager.getInstance().runEvent(EventCode.HTTP_PostFile, getUploadType(),
						getFilePath(m), upload.mProgress, mMainHandler, upload.mCancel);
				// The entry goes before the outcome is handled, so isUploading is already false
				// while onUploaded runs.
				mMapIdToUpload.remove(m.getId());
				// A cancel set before this check counts as failure, even if the runner succeeded.
				if (event.isSuccess() && !upload.mCancel.get()) {
					onUploaded(m, (String) event.getReturnParamAtIndex(0), (String) event.getReturnParamAtIndex(1));
					m.setUploadSuccess(true);
					m.updateDB();
					AndroidEventManager.getInstance().pushEvent(EventCode.IM_SendMessage, m);
				} else {
					m.setSended();
					m.setSendSuccess(false);
					m.updateDB();
				}
			}
		});
	}

	public void stopUpload(XMessage m) {
		Upload upload = mMapIdToUpload.get(m.getId());
		if (upload != null) {
			upload.mCancel.set(true);
		}
	}

	public boolean isUploading(XMessage m) {
		return mMapIdToUpload.containsKey(m.getId());
	}

	public int getPercentage(XMessage m) {
		Upload upload = mMapIdToUpload.get(m.getId());
		return upload == null ? 0 : upload.mProgress.getPercentage();
	}

	private static class Upload {
		final AtomicBoolean mCancel = new AtomicBoolean();
		/**
		 * Passed to the runner with each upload; getPercentage reads its percentage, and its run
		 * body is empty.
		 */
		final HttpUtils.ProgressRunnable mProgress = new HttpUtils.ProgressRunnable() {
			@Override
			public void run() {
			}
		};
	}
}
