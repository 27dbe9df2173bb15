package com.garbenor.im;

/**
 * A part of the IM framework that the kernel creates, initialises and releases (for example
 * VCardProvider).
 */
public abstract class IMModule {

	/**
	 * Called once, right after creation, while the kernel's lock is held.
	 */
	protected abstract void onInitial(IMKernel kernel);

	/**
	 * Called on logout, and only for modules created when IM started.
	 */
	protected abstract void onRelease();
}
