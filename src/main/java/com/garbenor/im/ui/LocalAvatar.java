package com.garbenor.im.ui;

import android.util.SparseIntArray;

/**
 * Local avatar codes (for example 1 group, 3 friend) mapped to the drawable the application
 * registered; an unregistered code gives 0.
 */
public class LocalAvatar {

	private static SparseIntArray sMapCodeToResId = new SparseIntArray();

	private LocalAvatar() {
	}

	public static void registerAvatarResId(int localAvatar, int resId) {
		sMapCodeToResId.put(localAvatar, resId);
	}

	public static int getAvatarResId(int localAvatar) {
		// SparseIntArray gives 0 for a missing key, and 0 is never a valid resource id.
		return sMapCodeToResId.get(localAvatar);
	}
}
