/*
 * Downloads run on a two-thread pool, and each one is tracked in a map, keyed by message id plus a
 * thumbnail suffix, from request until it ends. requestDownload asks the subclass for the address
 * and path and queues the transfer. It calls onDownloaded only when the file was renamed into
 * place. stopDownload, isDownloading and getPercentage read the same map entry, so once a download
 * ends they report nothing, false and 0.
 */
package com.garbenor.im.messageprocessor;

import com.garbenor.core.XApplication;
import com.garbenor.im.XMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Downloads a message's file (or its thumbnail) from the address it carries to the path the
 * message names, through a temporary file so that a broken download leaves no file behind.
 */
public abstract class MessageDownloadProcessor {

	private static final int TIMEOUT = 30000;

	/**
	 * Each subclass instance has its own pool, so at most two of its downloads run at once and
	 * later ones wait in the queue.
	 */
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);

	private final Map<String, Download> mMapKeyToDownload = new ConcurrentHashMap<String, Download>();

	protected abstract String getUrl(XMessage m, boolean bThumb);

	protected abstract String getFilePath(XMessage m, boolean bThumb);

	/** called once the file is in place */
	protected void onDownloaded(XMessage m, boolean bThumb) {
	}

	private static String key(XMessage m, boolean bThumb) {
		// A picture and its thumbnail get different keys, e.g. id 42 gives "42" and "42#thumb", so
		// both can run together.
		return m.getId() + (bThumb ? "#thumb" : "");
	}

	public void requestDownload(final XMessage m, final boolean bThumb) {
		final String key = key(m, bThumb);
		final String url = getUrl(m, bThumb);
		// A request with no address, or with a download already running under this key, is
		// dropped.
		if (url == null || url.length() == 0 || mMapKeyToDownload.containsKey(key)) {
			return;
		}
		final Download download = new Download();
		mMapKeyToDownload.put(key, download);
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					if (download(url, getFilePath(m, bThumb), download)) {
						onDownloaded(m, bThumb);
					}
				} catch (IOException e) {
					XApplication.getLogger().warning("download of " + url + " failed: " + e);
				} finally {
					// Removed on success, failure and cancel alike, so a later request for the
					// same key can start again.
					mMapKeyToDownload.remove(key);
				}
			}
		});
	}

	private static boolean download(String url, String path, Download download) throws IOException {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		// Bytes go to the path plus ".download", and the finally block deletes that file, so a
		// cancelled, failed or non-200 transfer leaves nothing at the path.
		File temp = new File(path + ".download");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			long length = connection.getContentLengthLong();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					if (download.mCancel.get()) {
						return false;
					}
					out.write(buffer, 0, n);
					done += n;
					if (length > 0) {
						// done is a long, so done * 100 can't overflow; e.g. 50000 of 200000 bytes
						// gives 25. An unknown length of -1 leaves the percentage at 0.
						download.mPercentage = (int) (done * 100 / length);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			// After a successful rename the temp file is gone, so the delete in the finally block
			// finds nothing.
			return temp.renameTo(file);
		} finally {
			connection.disconnect();
			temp.delete();
		}
	}

	public void stopDownload(XMessage m, boolean bThumb) {
		Download download = mMapKeyToDownload.get(key(m, bThumb));
		if (download != null) {
			download.mCancel.set(true);
		}
	}

	public boolean isDownloading(XMessage m, boolean bThumb) {
		return mMapKeyToDownload.containsKey(key(m, bThumb));
	}

	public int getPercentage(XMessage m, boolean bThumb) {
		Download download = mMapKeyToDownload.get(key(m, bThumb));
		return download == null ? 0 : download.mPercentage;
	}

	private static class Download {
		final AtomicBoolean mCancel = new AtomicBoolean();
		volatile int mPercentage;
	}
}
