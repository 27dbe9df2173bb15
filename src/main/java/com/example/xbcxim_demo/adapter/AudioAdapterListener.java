package com.example.xbcxim_demo.adapter;

import com.garbenor.utils.GetLocalFileUtils.AudioInfo;

/**
 * Selection callbacks for audio rows, keyed by AudioInfo.
 */
public interface AudioAdapterListener {

	/**
	 * isSelected reports the current state per item; onSelected and onRemoved report changes.
	 */
	public boolean isSelected(AudioInfo info);
	public void onSelected(AudioInfo info);
	public void onRemoved(AudioInfo info);
}
