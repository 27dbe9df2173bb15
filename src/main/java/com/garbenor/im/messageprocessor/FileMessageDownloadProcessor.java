/*
 * One shared instance fetches a file message's file to the message's path, and once the file is in
 * place marks the message downloaded and saves it.
 */
package com.garbenor.im.messageprocessor;

import com.garbenor.im.XMessage;

/**
 * Downloads file messages' files; a downloaded file marks its message.
 */
public class FileMessageDownloadProcessor extends MessageDownloadProcessor {

	private static FileMessageDownloadProcessor sInstance;

	public static synchronized FileMessageDownloadProcessor getInstance() {
		if (sInstance == null) {
			sInstance = new FileMessageDownloadProcessor();
		}
		return sInstance;
	}

	@Override
	protected String getUrl(XMessage m, boolean bThumb) {
		// bThumb is ignored, so a thumbnail request fetches this same address to the same path
		// under its own key.
		return m.getFileDownloadUrl();
	}

	@Override
	protected String getFilePath(XMessage m, boolean bThumb) {
		return m.getFilePath();
	}

	@Override
	protected void onDownloaded(XMessage m, boolean bThumb) {
		m.setDownloaded();
		m.updateDB();
	}
}
