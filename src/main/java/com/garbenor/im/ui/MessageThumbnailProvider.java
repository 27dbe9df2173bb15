package com.garbenor.im.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.garbenor.im.XMessage;

import java.io.File;

/**
 * Loads the thumbnail of a photo (type 3) or video (type 4) message from its thumbnail file and
 * keeps recent ones in memory; null while the file is not there yet.
 */
public class MessageThumbnailProvider {

	/** Longest side of a decoded thumbnail, in pixels. */
	private static final int MAX_SIDE = 240;

	/**
	 * The limit is 4 MiB in bytes, because sizeOf measures each bitmap in bytes.
	 */
	private static LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private MessageThumbnailProvider() {
	}

	public static Bitmap loadThumbPhoto(XMessage m) {
		String path;
		if (m.getType() == 3) {
			path = m.getThumbPhotoFilePath();
		} else if (m.getType() == 4) {
			path = m.getVideoThumbFilePath();
		} else {
			return null;
		}
		if (path == null) {
			return null;
		}
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		// The key carries the file's time, so a rewritten thumbnail is decoded again.
		String key = path + "#" + file.lastModified();
		Bitmap bmp = sCache.get(key);
		if (bmp == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int sample = 1;
			// The sample doubles while half the current size still reaches MAX_SIDE. For 1000x800
			// it goes 2, then 4, and stops because 1000/8 = 125 is below 240; the result decodes
			// to 250x200.
			while (options.outWidth / (sample * 2) >= MAX_SIDE || options.outHeight / (sample * 2) >= MAX_SIDE) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			bmp = BitmapFactory.decodeFile(path, options);
			// A failed decode is not cached, so the next call tries the file again.
			if (bmp != null) {
				sCache.put(key, bmp);
			}
		}
		return bmp;
	}
}
