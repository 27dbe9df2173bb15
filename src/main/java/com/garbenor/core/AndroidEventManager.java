/*
 * Runs events by code through one runner registered per code, then tells the listeners registered
 * for that code. pushEvent queues each run in mMapCodeToQueue and only the head of a code's queue
 * executes on the cached pool. When it ends it starts the next, so runs of one code are serial
 * while different codes may run in parallel. runEvent instead runs on the caller's thread with no
 * queue. Each map is guarded by synchronizing on the map itself.
 */
package com.garbenor.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event manager. Pushed events run on worker threads, one at a time per event code (so
 * messages are sent in the order they were pushed); listeners are always told on the main thread.
 */
public class AndroidEventManager implements EventManager {

	/**
	 * Made lazily under the class lock in getInstance.
	 */
	private static AndroidEventManager sInstance;

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	private final ExecutorService mExecutor = Executors.newCachedThreadPool();

	/**
	 * One runner per code; registering again replaces the runner.
	 */
	private final Map<Integer, OnEventRunner> mMapCodeToRunner = new HashMap<Integer, OnEventRunner>();

	/**
	 * A listener appears at most once per code, as addEventListener checks identity before adding.
	 */
	private final Map<Integer, List<ListenerEntry>> mMapCodeToListeners = new HashMap<Integer, List<ListenerEntry>>();

	/** per code, the pushed runs still waiting for the one before them */
	private final Map<Integer, ArrayDeque<Runnable>> mMapCodeToQueue = new HashMap<Integer, ArrayDeque<Runnable>>();

	public static synchronized AndroidEventManager getInstance() {
		if (sInstance == null) {
			sInstance = new AndroidEventManager();
		}
		return sInstance;
	}

	protected AndroidEventManager() {
	}

	@Override
	public Event pushEvent(final int eventCode, Object... params) {
		// Returned at once while the run may still be waiting; execute marks the same object as
		// failed if the runner throws.
		final Event event = new Event(eventCode, params);
		Runnable run = new Runnable() {
			@Override
			public void run() {
				try {
					execute(event);
				} finally {
					// In finally so the queue moves on even if execute throws; otherwise the
					// finished head would stay and block every later push of this code. The next
					// run starts before this event's listeners are told.
					scheduleNext(eventCode);
				}
				notifyListeners(event);
			}
		};
		synchronized (mMapCodeToQueue) {
			ArrayDeque<Runnable> queue = mMapCodeToQueue.get(eventCode);
			if (queue == null) {
				queue = new ArrayDeque<Runnable>();
				mMapCodeToQueue.put(eventCode, queue);
			}
			queue.add(run);
			// Size 1 means nothing of this code was running. E.g. A and B pushed for code 5: A
			// starts here, B waits, and A's scheduleNext polls A and executes B.
			if (queue.size() == 1) {
				mExecutor.execute(run);
			}
		}
		return event;
	}

	private void scheduleNext(int eventCode) {
		synchronized (mMapCodeToQueue) {
			ArrayDeque<Runnable> queue = mMapCodeToQueue.get(eventCode);
			// The head is the run that has just ended.
			queue.poll();
			Runnable next = queue.peek();
			if (next != null) {
				mExecutor.execute(next);
			}
		}
	}

	@Override
	public Event runEvent(int eventCode, Object... params) {
		Event event = new Event(eventCode, params);
		execute(event);
		notifyListeners(event);
		return event;
	}

	private void execute(Event event) {
		OnEventRunner runner;
		synchronized (mMapCodeToRunner) {
			runner = mMapCodeToRunner.get(event.getEventCode());
		}
		if (runner != null) {
			try {
				// An exception from the runner is logged and recorded on the event, and listeners
				// are still told.
				runner.onEventRun(event);
			} catch (Exception e) {
				XApplication.getLogger().warning("event " + event.getEventCode() + " failed: " + e);
				event.setFailException(e);
				event.setSuccess(false);
			}
		}
	}

	private void notifyListeners(final Event event) {
		// Already on the main thread, delivery happens before this call returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			deliver(event);
		} else {
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					deliver(event);
				}
			});
		}
	}

	private void deliver(Event event) {
		List<ListenerEntry> copy;
		synchronized (mMapCodeToListeners) {
			List<ListenerEntry> listeners = mMapCodeToListeners.get(event.getEventCode());
			if (listeners == null || listeners.isEmpty()) {
				return;
			}
			// Listeners are called on a copy, outside the lock, so they may add or remove
			// listeners during eventRunEnd.
			copy = new ArrayList<ListenerEntry>(listeners);
			for (ListenerEntry entry : copy) {
				// A once-listener is removed before it is called, so it gets exactly this one
				// event.
				if (entry.mOnce) {
					listeners.remove(entry);
				}
			}
		}
		for (ListenerEntry entry : copy) {
			entry.mListener.eventRunEnd(event);
		}
	}

	@Override
	public void registerEventRunner(int eventCode, OnEventRunner runner) {
		synchronized (mMapCodeToRunner) {
			mMapCodeToRunner.put(eventCode, runner);
		}
	}

	@Override
	public void removeEventRunner(int eventCode, OnEventRunner runner) {
		synchronized (mMapCodeToRunner) {
			// Removes only if this runner is still the registered one, so an earlier owner cannot
			// drop a runner registered after it.
			if (mMapCodeToRunner.get(eventCode) == runner) {
				mMapCodeToRunner.remove(eventCode);
			}
		}
	}

	@Override
	public void addEventListener(int eventCode, OnEventListener listener, boolean bOnce) {
		synchronized (mMapCodeToListeners) {
			List<ListenerEntry> listeners = mMapCodeToListeners.get(eventCode);
			if (listeners == null) {
				listeners = new ArrayList<ListenerEntry>();
				mMapCodeToListeners.put(eventCode, listeners);
			}
			// A repeated add is ignored and keeps the first entry's once flag.
			for (ListenerEntry entry : listeners) {
				if (entry.mListener == listener) {
					return;
				}
			}
			listeners.add(new ListenerEntry(listener, bOnce));
		}
	}

	@Override
	public void removeEventListener(int eventCode, OnEventListener listener) {
		synchronized (mMapCodeToListeners) {
			List<ListenerEntry> listeners = mMapCodeToListeners.get(eventCode);
			if (listeners != null) {
				// Walks backwards so a removal does not shift entries not yet checked.
				for (int i = listeners.size() - 1; i >= 0; i--) {
					if (listeners.get(i).mListener == listener) {
						listeners.remove(i);
					}
				}
			}
		}
	}

	private static class ListenerEntry {
		final OnEventListener mListener;
		final boolean mOnce;

		ListenerEntry(OnEventListener listener, boolean once) {
			mListener = listener;
			mOnce = once;
		}
	}
}
