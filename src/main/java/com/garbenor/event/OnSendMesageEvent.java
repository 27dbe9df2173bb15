/*
 * Event object wrapping one XMessage in a final field, read back only through getMessage().
 */
package com.garbenor.event;

import com.garbenor.im.XMessage;

public class OnSendMesageEvent{
	
	private final XMessage mXMessage;
	
	public XMessage getMessage(){
		return mXMessage;
	}
	
	public OnSendMesageEvent(XMessage xMessage){
		mXMessage = xMessage;
	}
}
