/*
 * Message entity with an extra publictype field, which works out where a type-5 message's file
 * lives on disk and asks the photo download processor whether that message is still downloading.
 */
package com.example.xbcxim_demo.app;

import android.database.Cursor;

import com.garbenor.im.IMMessage;
import com.garbenor.im.messageprocessor.PhotoMessageDownloadProcessor;
import com.garbenor.utils.SystemUtils;

import java.io.File;

/**
 * 扩展的消息实体类
 */
public class DemoIMMessage extends IMMessage {

	/** 扩展字段 */
	protected int publictype;
	public DemoIMMessage(String id) {
		super(id);
	}

	public DemoIMMessage(String id, int chatType) {
		super(id, chatType);
	}

	public DemoIMMessage(Cursor cursor) {
		super(cursor);
	}

	/**
	 * 文件存放的地址路径<br></p>
	 * 自己发送的取扩展对象中的路径，接收的是：外部缓存目录下的RecieveFile/id_文件名<br></p>
	 */
	@Override
	public String getFilePath() {
		// Sent messages return the stored extension object as the path; received ones build, for
		// id 42 and display name dir/a.pdf, the path cache/RecieveFile/42_a.pdf. Any other type
		// throws.
		if (getType() == 5) {
			return isFromSelf() ? (String) getExtObj() : SystemUtils
					.getExternalCachePath(DemoApplication.getApplication())
					+ File.separator
					+ "RecieveFile"
					+ File.separator
					+ getId() + "_" + fileNameOf(getDisplayName());
		} else {
			throw new IllegalArgumentException(
					"photoPath juse use type = file");
		}
	}

	private static String fileNameOf(String name) {
		// Keeps only the last path segment; a null name stays null, which the caller's string
		// concatenation turns into "null".
		return name == null ? null : new File(name).getName();
	}

	public boolean isPhotoDownloading() {
		return PhotoMessageDownloadProcessor.getInstance()
				.isDownloading(this);
	}

	/**
	 * @return publictype
	 */
	public int getPublictype() {
		return publictype;
	}

	/**
	 * @param publictype
	 *            要设置的 publictype
	 */
	public void setPublictype(int publictype) {
		this.publictype = publictype;
	}

}
