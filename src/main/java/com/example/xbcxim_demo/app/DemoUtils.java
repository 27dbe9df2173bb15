/*
 * Static file helpers: extracting an extension, choosing a viewer Intent by type code, formatting
 * byte counts and formatting timestamps. The nested FileType class turns a lowercase extension
 * into a type code and an upload folder prefix through one shared extensions table. It also builds
 * a unique upload path from that prefix and a SHA-1-based name.
 */
package com.example.xbcxim_demo.app;

import android.content.Intent;
import android.text.TextUtils;

import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.garbenor.utils.Encrypter;
import com.garbenor.utils.OpenFileUtils;
import com.garbenor.utils.SystemUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DemoUtils {
	
	private static final String FORMAT = "yyyy-MM-dd HH:mm";

	private DemoUtils() {
	}

	/**
	 * Returns the text after the last '.', or "" for empty input, for no dot, or when the last '/'
	 * comes after the last dot. Examples: "photo.JPG" gives "JPG", and "/sd/a.b/file" gives "".
	 */
	public static String getExtention(String filepath) {
		if (TextUtils.isEmpty(filepath)) {
			return "";
		} else {
			if (filepath.lastIndexOf('/') >= filepath
					.lastIndexOf('.')) {
				return "";
			}
			return filepath.substring(filepath.lastIndexOf('.') + 1);
		}
	}
	
	/**
	 * Returns null for codes without a branch, such as ZIP or OTHER.
	 */
	public static Intent getOpentFileIntent(int type,String filepath){
		Intent intent = null;
		if (type == FileType.DOC){//word
			intent = OpenFileUtils.getWordFileIntent(filepath);
		}else if(type == FileType.AUDIO){
			intent = OpenFileUtils.getAudioFileIntent(filepath);
		}else if(type == FileType.PDF){
			intent = OpenFileUtils.getPdfFileIntent(filepath);
		}else if(type == FileType.PIC){
			intent = OpenFileUtils.getImageFileIntent(filepath);
		}else if(type == FileType.PPT){
			intent = OpenFileUtils.getPPTFileIntent(filepath);
		}else if(type == FileType.TXT){
			intent = OpenFileUtils.getTextFileIntent(filepath);
		}else if(type == FileType.VEDIO){
			intent = OpenFileUtils.getVideoFileIntent(filepath);
		}else if(type == FileType.XLS){
			intent = OpenFileUtils.getExcelFileIntent(filepath);
		}else if(type == FileType.CHM){
			intent = OpenFileUtils.getChmFileIntent(filepath);
		}else if(type == FileType.APK){
			intent = OpenFileUtils.getApkFileIntent(filepath);
		}
		return intent;
	}
	
	/**
	 * Shows one decimal digit, truncated. Example: 1536 gives 1536/1024 = 1 and (512*10)/1024 = 5,
	 * so "1.5KB". Negative values fall into the first branch.
	 */
	public static String getSize(long size) {
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			int i = (int) (size % 1024L * 10);
			return size / 1024 + "." + i / 1024 + "KB";
		} else if (size < 1073741824) {
			int i = (int) (size % 1048576L * 10);
			return size / 1048576 + "." + i / 1048576 + "MB";
		} else {
			// The division happens in long before the cast because the remainder times 10 can
			// exceed the int range in this branch.
			int i = (int) (size % 1073741824L * 10 / 1073741824L);
			return size / 1073741824 + "." + i + "GB";
		}
	}
	
	public static String getTime(long millions){
		String time;
		// A new formatter is created on each call, using the default locale and time zone.
		SimpleDateFormat timeFormat = new SimpleDateFormat(FORMAT, Locale.getDefault());
		time = timeFormat.format(new Date(millions));
		return time;
	}
	
	public static class FileType {
		public static final int TXT 	= 1;
		public static final int DOC 	= 2;
		public static final int PIC	= 3;
		public static final int AUDIO 	= 4;
		public static final int PDF  	= 5;
		public static final int OTHER	= -1;
		public static final int XLS 	= 6;
		public static final int ZIP 	= 7;
		public static final int VEDIO = 8;
		public static final int PPT = 9;
		public  static final int CHM = 10;
		public  static final int APK = 11;
		
		private static final String TYPE_FILE = "file/";
		private static final String TYPE_PIC = "pic/";
		private static final String TYPE_VOICE = "voice/";
		private static final String TYPE_VIDEO = "video/";
		private static final String TYPE_OTHER = "other/";
		
		private FileType() {

		}
		
		/**
		 * Returns "" unless the path is an existing regular file. The folder comes from the
		 * lowercased extension, but the name keeps the original extension's case. Example:
		 * "/sd/a.PNG" gives "pic/" followed by a hash and ".PNG".
		 */
		public static String getUploadFileUniqueSavePath(String localFilePath) {
			if (!(new File(localFilePath)).isFile()) {
				return "";
			}

			String result;
			String extention = DemoUtils.getExtention(localFilePath).toLowerCase(Locale.getDefault());
			String path = getPathByFileType(extention);
			if (path.equals(TYPE_FILE) )
			{
				result = TYPE_FILE+ getUniqueSaveName(localFilePath);
			}
			else if (path.equals(TYPE_PIC) )
			{
				result = TYPE_PIC + getUniqueSaveName(localFilePath);
			}	
			else if( path.equals(TYPE_VIDEO))
			{
				result = TYPE_VIDEO + getUniqueSaveName(localFilePath);
			}
			else if( path.equals(TYPE_VOICE))
			{
				result = TYPE_VOICE + getUniqueSaveName(localFilePath);
			}
			else if( path.equals(TYPE_OTHER))
			{
				result = TYPE_OTHER + getUniqueSaveName(localFilePath);
			}
			else
			{
				result = "";
			}
			return result;
		}

		/**
		 * Hashes the device UUID, local user, current time, a random number and the path, so
		 * repeated uploads of the same file get different names.
		 */
		private static String getUniqueSaveName(String strFilePath) {
			if (TextUtils.isEmpty(strFilePath)) {
				return "";
			}
			String strFileFinalName;
			String strDeviceUUID = SystemUtils.getDeviceUUID(XApplication
					.getApplication());
			String strUser = IMKernel.getLocalUser();
			long lTime = System.currentTimeMillis();
			double dRandom = Math.random();
			strFileFinalName = strDeviceUUID + strUser + lTime + dRandom
					+ strFilePath;
			strFileFinalName = Encrypter.encryptBySHA1(strFileFinalName);
			String strExtent = DemoUtils.getExtention(strFilePath);
			if (!TextUtils.isEmpty(strExtent)) {
				strFileFinalName += "." + strExtent;
			}
			return strFileFinalName;
		}


		/**
		 * Row i maps to type code i+1 in gettype, and the row order must stay aligned with the
		 * switches in both methods below. Example: "mp4" is in row 7, giving VEDIO and "video/".
		 */
		private static String[][] extensions = {
			{"txt","xml"},
			{"doc","docx","dotx"},
			{"gif","jpg","png","bmp"},
			{"mp3","wma","amr"},
			{"pdf"},
			{"xls","xlsx"},
			{"rar","zip"},
			{"avi","rmvb","3gp","flv","wav","mp4"},
			{"ppt","pptx"},
			{"chm"},
			{"apk"}
		};

		
		/**
		 * gettype:获取发送的文件类型
		 * 
		 * @param extention 文件的拓展名
		 * @note 拓展名必须为小写
		 */
		public static int gettype(String extention) {
			// Matching is exact and case-sensitive; an empty or unknown extension gives OTHER.
			if (!TextUtils.isEmpty(extention))
			{
				for (int i = 0; i < extensions.length; i++)
				{
					String[] extension = extensions[i];
					for (int j = 0; j < extension.length; j++)
					{
						if (extension[j].equals(extention))
						{
							switch(i)
							{
							case 0: return TXT;
							case 1: return DOC;
							case 2: return PIC;
							case 3: return AUDIO;
							case 4: return PDF;
							case 5: return XLS;
							case 6: return ZIP;
							case 7: return VEDIO;
							case 8: return PPT;
							case 9: return CHM;
							case 10: return APK;
							}
						}
					}
				}
			}
			return OTHER;
		}
		
		/**
		 * getPathByFileType:根据扩展名按类型得到保存路径。
		 * 
		 * @param fileExtension ：文件的扩展名
		 * @return String 返回文件的保存路径
		 */
		public static String getPathByFileType(String fileExtension)
		{
			// Audio maps to "voice/", pictures to "pic/" and video to "video/"; every other known
			// type goes to "file/", and an empty or unknown extension goes to "other/".
			if (TextUtils.isEmpty(fileExtension))
				return TYPE_OTHER;
			else
			{
				for (int i = 0; i < extensions.length; i++)
				{
					String[] extension = extensions[i];
					for (int j = 0; j < extension.length; j++)
					{
						if (extension[j].equals(fileExtension))
						{
							switch(i)
							{
							case 0: return TYPE_FILE;
							case 1: return TYPE_FILE;
							case 2: return TYPE_PIC;
							case 3: return TYPE_VOICE;
							case 4: return TYPE_FILE;
							case 5: return TYPE_FILE;
							case 6: return TYPE_FILE;
							case 7: return TYPE_VIDEO;
							case 8: return TYPE_FILE;
							case 9: return TYPE_FILE;
							case 10: return TYPE_FILE;
							}
						}
					}
				}
				return TYPE_OTHER;
			}
		}
	}
}
