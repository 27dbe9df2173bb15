/*
 * One shared instance fetches a photo message's picture or, with bThumb, its thumbnail, each from
 * its own address to its own path; nothing is recorded once a file lands.
 */
package com.garbenor.im.messageprocessor;

import com.garbenor.im.XMessage;

/**
 * Downloads photo messages' pictures and thumbnails.
 */
public class PhotoMessageDownloadProcessor extends MessageDownloadProcessor {

	private static PhotoMessageDownloadProcessor sInstance;

	public static synchronized PhotoMessageDownloadProcessor getInstance() {
		if (sInstance == null) {
			sInstance = new PhotoMessageDownloadProcessor();
		}
		return sInstance;
	}

	/** @return whether the picture (not its thumbnail) is being downloaded */
	public boolean isDownloading(XMessage m) {
		return isDownloading(m, false);
	}

	@Override
	protected String getUrl(XMessage m, boolean bThumb) {
		// The two requests use separate base-class keys, so a picture and its thumbnail can
		// download at once.
		return bThumb ? m.getThumbPhotoDownloadUrl() : m.getPhotoDownloadUrl();
	}

	@Override
	protected String getFilePath(XMessage m, boolean bThumb) {
		return bThumb ? m.getThumbPhotoFilePath() : m.getPhotoFilePath();
	}
}
