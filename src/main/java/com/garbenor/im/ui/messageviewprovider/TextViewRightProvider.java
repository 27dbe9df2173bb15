package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

/**
 * Sent text message: the left provider's content, matched for messages from self.
 */
public class TextViewRightProvider extends TextViewLeftProvider {

	public TextViewRightProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
		super(onViewClickListener);
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		// Same type as the left provider, for messages from self only.
		return message.getType() == 1 && message.isFromSelf();
	}
}
