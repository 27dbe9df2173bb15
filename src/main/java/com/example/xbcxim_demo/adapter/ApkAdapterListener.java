package com.example.xbcxim_demo.adapter;

import com.garbenor.utils.GetLocalFileUtils.ApkInfo;

/**
 * Selection callbacks for installed app rows, keyed by ApkInfo.
 */
public interface ApkAdapterListener {

	/**
	 * isSelected reports the current state per item; onSelected and onRemoved report changes.
	 */
	public boolean isSelected(ApkInfo info);
	public void onSelected(ApkInfo info);
	public void onRemoved(ApkInfo info);
}
