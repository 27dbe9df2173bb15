/*
 * Event object holding one XMessage in a public field assigned by the constructor.
 */
package com.garbenor.event;

import com.garbenor.im.XMessage;

public class ResendMessageEvent{
	
	public XMessage mMessage;
	
	public ResendMessageEvent(XMessage message){
		mMessage = message;
	}
}
