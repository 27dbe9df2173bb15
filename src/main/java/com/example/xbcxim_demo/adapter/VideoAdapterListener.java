package com.example.xbcxim_demo.adapter;

import com.garbenor.utils.GetLocalFileUtils.VideoInfo;

/**
 * Selection callbacks for video rows, keyed by VideoInfo.
 */
public interface VideoAdapterListener {

	/**
	 * isSelected reports the current state per item; onSelected and onRemoved report changes.
	 */
	public boolean isSelected(VideoInfo info);
	public void onSelected(VideoInfo info);
	public void onRemoved(VideoInfo info);
}
