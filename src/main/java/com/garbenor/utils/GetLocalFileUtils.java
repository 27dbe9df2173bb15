package com.garbenor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.EnvironmentCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone's pictures, audio and videos (from MediaStore), its installed apps and its storage
 * volumes, for the file pickers.
 */
public class GetLocalFileUtils {

	private GetLocalFileUtils() {
	}

	// ////////////////////////////// pictures //////////////////////////////

	public static class PictureInfo {
		private final long _id;
		private final String data;
		private final long size;
		private Bitmap thumb;

		PictureInfo(long _id, String data, long size) {
			this._id = _id;
			this.data = data;
			this.size = size;
		}

		public long get_id() {
			return _id;
		}

		public String getData() {
			return data;
		}

		public long getSize() {
			return size;
		}

		/**
		 * @return the thumbnail once getBitmapIfneed has loaded it, else null
		 */
		public Bitmap getThumb() {
			return thumb;
		}
	}

	private static final String[] PICTURE_COLUMNS = { MediaStore.Images.Media._ID,
			MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE };

	/**
	 * Every picture on the phone, newest first, without thumbnails.
	 */
	public static List<PictureInfo> getAllPic(Context context) {
		return query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				PICTURE_COLUMNS, null, null, NEWEST_FIRST, new RowReader<PictureInfo>() {
					@Override
					public PictureInfo read(Cursor cursor) {
						return new PictureInfo(cursor.getLong(0), cursor.getString(1), cursor.getLong(2));
					}
				});
	}

	public static int getAllPicSize(Context context) {
		return count(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	/**
	 * Loads the picture's MediaStore mini thumbnail into it when it has none yet. Slow: call it
	 * off the main thread.
	 * 
	 * @return true when the picture has a thumbnail afterwards
	 */
	public static boolean getBitmapIfneed(PictureInfo info, Context context) {
		if (info.thumb == null) {
			info.thumb = MediaStore.Images.Thumbnails.getThumbnail(
					context.getContentResolver(), info._id,
					MediaStore.Images.Thumbnails.MINI_KIND, null);
		}
		return info.thumb != null;
	}

	// ////////////////////////////// audio //////////////////////////////

	public static class AudioInfo {
		private final long _id;
		private final String data;
		private final String display_name;
		private final long size;
		private final long time;

		AudioInfo(long _id, String data, String display_name, long size, long time) {
			this._id = _id;
			this.data = data;
			this.display_name = display_name;
			this.size = size;
			this.time = time;
		}

		public long get_id() {
			return _id;
		}

		public String getData() {
			return data;
		}

		public String getDisplay_name() {
			return display_name;
		}

		public long getSize() {
			return size;
		}

		/**
		 * @return when the file was added, in seconds since 1970 (MediaStore's date_added)
		 */
		public long getTime() {
			return time;
		}
	}

	private static final String[] AUDIO_COLUMNS = { MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
			MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED };

	/**
	 * Every audio file on the phone, newest first.
	 */
	public static List<AudioInfo> getAllAudio(Context context) {
		return query(context.getContentResolver(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				AUDIO_COLUMNS, null, null, NEWEST_FIRST, new RowReader<AudioInfo>() {
					@Override
					public AudioInfo read(Cursor cursor) {
						return new AudioInfo(cursor.getLong(0), cursor.getString(1),
								cursor.getString(2), cursor.getLong(3), cursor.getLong(4));
					}
				});
	}

	public static int GetAllAudioSize(Context context) {
		return count(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
	}

	// ////////////////////////////// video //////////////////////////////

	public static class VideoInfo {
		private final long _id;
		private final String data;
		private final long size;
		private final String thumb_data;
		private final Bitmap thumb;

		VideoInfo(long _id, String data, long size, String thumb_data, Bitmap thumb) {
			this._id = _id;
			this.data = data;
			this.size = size;
			this.thumb_data = thumb_data;
			this.thumb = thumb;
		}

		public long get_id() {
			return _id;
		}

		public String getData() {
			return data;
		}

		public long getSize() {
			return size;
		}

		/**
		 * @return the path of the thumbnail MediaStore keeps for the video, or null
		 */
		public String getThumb_data() {
			return thumb_data;
		}

		/**
		 * @return the thumbnail made for a video that MediaStore keeps none for, or null
		 */
		public Bitmap getThumb() {
			return thumb;
		}
	}

	private static final String[] VIDEO_COLUMNS = { MediaStore.Video.Media._ID,
			MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE };

	/**
	 * Every video on the phone, newest first, with the path of its stored thumbnail; a video
	 * without one gets a mini thumbnail made from it.
	 */
	public static List<VideoInfo> getAllVideo(Context context) {
		final ContentResolver resolver = context.getContentResolver();
		return query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_COLUMNS, null, null,
				NEWEST_FIRST, new RowReader<VideoInfo>() {
					@Override
					public VideoInfo read(Cursor cursor) {
						long id = cursor.getLong(0);
						String thumbData = getVideoThumbData(resolver, id);
						Bitmap thumb = null;
						if (thumbData == null) {
							thumb = MediaStore.Video.Thumbnails.getThumbnail(resolver, id,
									MediaStore.Video.Thumbnails.MINI_KIND, null);
						}
						return new VideoInfo(id, cursor.getString(1), cursor.getLong(2), thumbData, thumb);
					}
				});
	}

	private static String getVideoThumbData(ContentResolver resolver, long videoId) {
		List<String> paths = query(resolver, MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Thumbnails.DATA }, MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
				new String[] { String.valueOf(videoId) }, null, new RowReader<String>() {
					@Override
					public String read(Cursor cursor) {
						return cursor.getString(0);
					}
				});
		return paths.isEmpty() ? null : paths.get(0);
	}

	public static int getAllVideoSize(Context context) {
		return count(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
	}

	// ////////////////////////////// apps //////////////////////////////

	public static class ApkInfo {
		private final String packagename;
		private final String appname;
		private final String resource;
		private final Drawable icon;
		private final long size;
		private final long time;

		ApkInfo(String packagename, String appname, String resource, Drawable icon,
				long size, long time) {
			this.packagename = packagename;
			this.appname = appname;
			this.resource = resource;
			this.icon = icon;
			this.size = size;
			this.time = time;
		}

		public String getPackagename() {
			return packagename;
		}

		public String getAppname() {
			return appname;
		}

		/**
		 * @return the path of the app's installed APK file
		 */
		public String getResource() {
			return resource;
		}

		public Drawable getIcon() {
			return icon;
		}

		public long getSize() {
			return size;
		}

		/**
		 * @return when the app was last installed or updated, in milliseconds since 1970
		 */
		public long getTime() {
			return time;
		}
	}

	/**
	 * The apps the user installed (not the system's), each with its APK file.
	 */
	public static List<ApkInfo> getAllPackage(Context context) {
		PackageManager pm = context.getPackageManager();
		List<ApkInfo> list = new ArrayList<ApkInfo>();
		for (PackageInfo info : getUserPackages(pm)) {
			ApplicationInfo app = info.applicationInfo;
			File apk = new File(app.sourceDir);
			list.add(new ApkInfo(info.packageName, String.valueOf(app.loadLabel(pm)),
					app.sourceDir, app.loadIcon(pm), apk.length(), info.lastUpdateTime));
		}
		return list;
	}

	public static int getAllPackageSize(Context context) {
		return getUserPackages(context.getPackageManager()).size();
	}

	private static List<PackageInfo> getUserPackages(PackageManager pm) {
		List<PackageInfo> list = new ArrayList<PackageInfo>();
		for (PackageInfo info : pm.getInstalledPackages(0)) {
			ApplicationInfo app = info.applicationInfo;
			if (app != null && app.sourceDir != null
					&& (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				list.add(info);
			}
		}
		return list;
	}

	// ////////////////////////////// storage //////////////////////////////

	public static class SDCardInfo {
		private final String mountPoint;
		private final boolean internal;
		private final boolean mounted;

		SDCardInfo(String mountPoint, boolean internal, boolean mounted) {
			this.mountPoint = mountPoint;
			this.internal = internal;
			this.mounted = mounted;
		}

		public String getMountPoint() {
			return mountPoint;
		}

		/**
		 * @return true for storage built into the phone, false for a removable card
		 */
		public boolean isInternal() {
			return internal;
		}

		public boolean isMounted() {
			return mounted;
		}
	}

	/**
	 * The phone's shared storage volumes, the primary one first. A volume's mount point is the
	 * part of the app's files folder on it before "/Android/data".
	 */
	public static List<SDCardInfo> getAllSDCard(Context context) {
		List<SDCardInfo> list = new ArrayList<SDCardInfo>();
		File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
		for (int i = 0; i < dirs.length; i++) {
			File dir = dirs[i];
			if (dir == null) {
				continue;
			}
			String path = dir.getAbsolutePath();
			int end = path.indexOf(File.separator + "Android" + File.separator + "data");
			String mountPoint = end > 0 ? path.substring(0, end) : path;
			if (i == 0) {
				list.add(new SDCardInfo(mountPoint, !Environment.isExternalStorageRemovable(),
						Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())));
			} else {
				list.add(new SDCardInfo(mountPoint, false, Environment.MEDIA_MOUNTED
						.equals(EnvironmentCompat.getStorageState(dir))));
			}
		}
		return list;
	}

	/** Reads one row of a MediaStore query. */
	private interface RowReader<T> {
		T read(Cursor cursor);
	}

	private static final String NEWEST_FIRST = MediaStore.MediaColumns.DATE_ADDED + " DESC";

	/** Every row of the MediaStore query, in the order asked for, as the reader makes them. */
	private static <T> List<T> query(ContentResolver resolver, Uri uri, String[] columns,
			String selection, String[] selectionArgs, String sortOrder, RowReader<T> reader) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = resolver.query(uri, columns, selection, selectionArgs, sortOrder);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					list.add(reader.read(cursor));
				}
			} finally {
				cursor.close();
			}
		}
		return list;
	}

	private static int count(Context context, Uri uri) {
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns._ID }, null, null, null);
		if (cursor == null) {
			return 0;
		}
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}
}
