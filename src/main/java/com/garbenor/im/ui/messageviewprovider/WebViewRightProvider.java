package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

/**
 * Sent web (link) message, drawn as the left provider draws it.
 */
public class WebViewRightProvider extends WebViewLeftProvider {

	public WebViewRightProvider(IMMessageViewProvider.OnViewClickListener listener) {
		super(listener);
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		// Same type as the left provider, for messages from self only.
		return message.getType() == XMessage.TYPE_WEB && message.isFromSelf();
	}
}
