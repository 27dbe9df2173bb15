/*
 * Single-method listener interface; implementers react to the confirm click in gotItClicked.
 */
package com.evtario.appbase.view.showtipsview;

/**
 * 代理点击
 */
public interface ShowTipsViewInterface 
{
	public void gotItClicked();
}
