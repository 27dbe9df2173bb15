package com.garbenor.core;

/**
 * Runs events by code: a runner registered for a code does the work, listeners added for a code
 * are told when a run has ended.
 */
public interface EventManager {

	/**
	 * Does the work of an event; it sets the event's success and adds its return values. A thrown
	 * exception ends the run unsuccessfully.
	 */
	public interface OnEventRunner {
		/**
		 * For pushEvent this runs on a worker thread and for runEvent on the caller's thread, so
		 * it must not assume the main thread.
		 */
		public void onEventRun(Event event) throws Exception;
	}

	public interface OnEventListener {
		/**
		 * For pushEvent this is called on the main thread once the runner has finished or thrown.
		 */
		public void eventRunEnd(Event event);
	}

	/**
	 * Runs the event on a worker thread and tells the listeners on the main thread.
	 */
	public Event pushEvent(int eventCode, Object... params);

	/**
	 * Runs the event on the calling thread and returns it when it has ended.
	 */
	public Event runEvent(int eventCode, Object... params);

	/**
	 * One runner per code; a later registration replaces the earlier one.
	 */
	public void registerEventRunner(int eventCode, OnEventRunner runner);

	public void removeEventRunner(int eventCode, OnEventRunner runner);

	/**
	 * @param bOnce true removes the listener after it has been told once.
	 */
	public void addEventListener(int eventCode, OnEventListener listener, boolean bOnce);

	public void removeEventListener(int eventCode, OnEventListener listener);
}
