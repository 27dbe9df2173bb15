/*
 * Event object wrapping one XMessage in a public field set by the constructor.
 */
package com.garbenor.event;

import com.garbenor.im.XMessage;

public class OnReceiveMesageEvent {
	
	public XMessage mXMessage;
	
	public OnReceiveMesageEvent( XMessage message){
		mXMessage = message;
	}

}
