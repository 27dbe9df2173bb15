package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

/**
 * Sent location message, drawn as the left provider draws it.
 */
public class LocationMessageRightProvider extends LocationMessageLeftProvider {

	public LocationMessageRightProvider(IMMessageViewProvider.OnViewClickListener listener) {
		super(listener);
	}

	/**
	 * Same type as the left provider. isFromSelf splits the two, so each location message matches
	 * exactly one.
	 */
	@Override
	public boolean acceptHandle(XMessage message) {
		return message.getType() == XMessage.TYPE_LOCATION && message.isFromSelf();
	}
}
