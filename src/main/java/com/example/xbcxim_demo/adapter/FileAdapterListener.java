/*
 * Callbacks through which SelectRecieveAdapter reads and changes which MyFile rows are selected.
 */
package com.example.xbcxim_demo.adapter;

public interface FileAdapterListener {

	public boolean isSelected(SelectRecieveAdapter.MyFile audioInfo);
	public void onSelected(SelectRecieveAdapter.MyFile audioInfo);
	public void onRemoved(SelectRecieveAdapter.MyFile audioInfo);
}
