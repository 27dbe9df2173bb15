package com.example.xbcxim_demo.adapter;

import com.garbenor.utils.GetLocalFileUtils.PictureInfo;

/**
 * Selection callbacks for picture rows, keyed by PictureInfo.
 */
public interface PicAdapterListener {

	/**
	 * isSelected reports the current state per item; onSelected and onRemoved report changes.
	 */
	public boolean isSelected(PictureInfo info);
	public void onSelected(PictureInfo info);
	public void onRemoved(PictureInfo info);
}
