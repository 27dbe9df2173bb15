/*
 * One shared instance fetches a video message's video or, with bThumb, its thumbnail picture, each
 * from its own address to its own path, with nothing recorded once done.
 */
package com.garbenor.im.messageprocessor;

import com.garbenor.im.XMessage;

/**
 * Downloads video messages' videos and thumbnails.
 */
public class VideoMessageDownloadProcessor extends MessageDownloadProcessor {

	private static VideoMessageDownloadProcessor sInstance;

	public static synchronized VideoMessageDownloadProcessor getInstance() {
		if (sInstance == null) {
			sInstance = new VideoMessageDownloadProcessor();
		}
		return sInstance;
	}

	@Override
	protected String getUrl(XMessage m, boolean bThumb) {
		return bThumb ? m.getVideoThumbDownloadUrl() : m.getVideoDownloadUrl();
	}

	@Override
	protected String getFilePath(XMessage m, boolean bThumb) {
		return bThumb ? m.getVideoThumbFilePath() : m.getVideoFilePath();
	}
}
