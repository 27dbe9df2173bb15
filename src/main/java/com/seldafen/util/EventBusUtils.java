/*
 * Posts any object to the default greenrobot EventBus in one static call.
 */
package com.seldafen.util;

import de.greenrobot.event.EventBus;

public final class EventBusUtils {
	private EventBusUtils(){
		// OOPS, static use only
	}
	
	public static void postEventBus(Object object) {
		EventBus.getDefault().post(object);
	}
}
