package com.garbenor.im.ui;

import android.content.Context;

import java.util.List;

/**
 * Supplies the message view providers of one chat list, bound to that list's context and click
 * listener; the application registers its factory with IMMessageViewProvider.
 */
public abstract class IMMessageViewProviderFactory {

	/**
	 * Called for each chat list. The order of the returned list decides which provider wins a
	 * message.
	 */
	public abstract List<IMMessageViewProvider> createIMMessageViewProviders(Context ctx,
			IMMessageViewProvider.OnViewClickListener listener);
}
