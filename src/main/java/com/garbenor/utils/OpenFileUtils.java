package com.garbenor.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Intents that open a local file in another app, one for each kind of file.
 */
public class OpenFileUtils {

	private OpenFileUtils() {
	}

	private static Intent getViewIntent(String filePath, String mimeType) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(filePath)), mimeType);
		return intent;
	}

	public static Intent getWordFileIntent(String filePath) {
		return getViewIntent(filePath, "application/msword");
	}

	public static Intent getAudioFileIntent(String filePath) {
		return getViewIntent(filePath, "audio/*");
	}

	public static Intent getPdfFileIntent(String filePath) {
		return getViewIntent(filePath, "application/pdf");
	}

	public static Intent getImageFileIntent(String filePath) {
		return getViewIntent(filePath, "image/*");
	}

	public static Intent getPPTFileIntent(String filePath) {
		return getViewIntent(filePath, "application/vnd.ms-powerpoint");
	}

	public static Intent getTextFileIntent(String filePath) {
		return getViewIntent(filePath, "text/plain");
	}

	public static Intent getVideoFileIntent(String filePath) {
		return getViewIntent(filePath, "video/*");
	}

	public static Intent getExcelFileIntent(String filePath) {
		return getViewIntent(filePath, "application/vnd.ms-excel");
	}

	public static Intent getChmFileIntent(String filePath) {
		return getViewIntent(filePath, "application/x-chm");
	}

	public static Intent getApkFileIntent(String filePath) {
		return getViewIntent(filePath, "application/vnd.android.package-archive");
	}
}
