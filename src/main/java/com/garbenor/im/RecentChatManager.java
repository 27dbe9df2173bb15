package com.garbenor.im;

import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.EventManager;
import com.garbenor.im.db.XDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The recent chat list of the user logged in, kept in XDB. An object handed to
 * EventCode.HandleRecentChat (a message) updates the entry of its chat through the provider
 * registered for its class. A change of the unread total is told with
 * EventCode.UnreadMessageCountChanged.
 */
public class RecentChatManager {

	/**
	 * Makes a recent chat entry from an object of the class it is registered for.
	 */
	public interface RecentChatProvider {
		/** @return the id of the chat that obj belongs to */
		public String getId(Object obj);

		/** updates rc (new or stored) from obj */
		public void handleRecentChat(RecentChat rc, Object obj);
	}

	private static RecentChatManager sInstance;

	/**
	 * Keyed by class name. findProvider walks up the superclasses, so a provider registered for a
	 * class also serves its subclasses.
	 */
	private final Map<String, RecentChatProvider> mMapClassNameToProvider = new LinkedHashMap<String, RecentChatProvider>();

	/**
	 * Filled lazily from XDB; mLoaded tells whether it holds the stored entries yet.
	 */
	private final Map<String, RecentChat> mMapIdToRecentChat = new LinkedHashMap<String, RecentChat>();

	/** keys of preferences that name chats kept off the recent chat list */
	private final List<String> mIgnoreIMChatIds = new ArrayList<String>();

	private boolean mLoaded;

	public static synchronized RecentChatManager getInstance() {
		if (sInstance == null) {
			sInstance = new RecentChatManager();
		}
		return sInstance;
	}

	private RecentChatManager() {
		// Registered once, when the single instance is created. The event succeeds only when an
		// entry was updated.
		AndroidEventManager.getInstance().registerEventRunner(EventCode.HandleRecentChat, new EventManager.OnEventRunner() {
			@Override
			public void onEventRun(Event event) {
				event.setSuccess(handleRecentChat(event.getParamAtIndex(0)) != null);
			}
		});
	}

	public void registerRecentChatProvider(String className, RecentChatProvider provider) {
		synchronized (mMapClassNameToProvider) {
			mMapClassNameToProvider.put(className, provider);
		}
	}

	private RecentChatProvider findProvider(Object obj) {
		synchronized (mMapClassNameToProvider) {
			// The nearest class wins: a provider for the exact class is used before one for a
			// superclass. Interfaces are not looked at.
			for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
				RecentChatProvider provider = mMapClassNameToProvider.get(c.getName());
				if (provider != null) {
					return provider;
				}
			}
		}
		return null;
	}

	/**
	 * Updates and saves the entry of obj's chat.
	 * 
	 * @return the entry, or null when no provider is registered for obj's class.
	 */
	public RecentChat handleRecentChat(Object obj) {
		if (obj == null) {
			return null;
		}
		RecentChatProvider provider = findProvider(obj);
		if (provider == null) {
			return null;
		}
		// Without a chat id nothing is created or stored.
		String id = provider.getId(obj);
		if (id == null) {
			return null;
		}
		int oldTotal;
		RecentChat rc;
		synchronized (this) {
			loadIfNeeded();
			// Taken under the same lock as the update, so this is the total before the provider
			// ran.
			oldTotal = getUnreadMessageTotalCount();
			rc = mMapIdToRecentChat.get(id);
			if (rc == null) {
				rc = new RecentChat(id);
				// A new entry goes into the map before the provider fills it, so the provider gets
				// an entry with only its id set.
				mMapIdToRecentChat.put(id, rc);
			}
			provider.handleRecentChat(rc, obj);
			// Saved on every call, whether the provider changed anything or not.
			XDB.getInstance().saveRecentChat(rc);
		}
		// Told only when the total changed, for example 3 before and 4 after one new message. The
		// event is pushed after the lock is released.
		if (oldTotal != getUnreadMessageTotalCount()) {
			notifyUnreadChanged();
		}
		return rc;
	}

	private void notifyUnreadChanged() {
		// pushEvent, so listeners are told later on the main thread, not inside this call.
		AndroidEventManager.getInstance().pushEvent(EventCode.UnreadMessageCountChanged);
	}

	private synchronized void loadIfNeeded() {
		if (!mLoaded) {
			reLoadAllRecentChat();
		}
	}

	/**
	 * Reads the recent chats of the user logged in from XDB again.
	 */
	public synchronized void reLoadAllRecentChat() {
		// Entries that callers still hold are not updated; after a reload they are no longer the
		// ones in the map.
		mMapIdToRecentChat.clear();
		for (RecentChat rc : XDB.getInstance().readAllRecentChat()) {
			mMapIdToRecentChat.put(rc.getId(), rc);
		}
		mLoaded = true;
	}

	/**
	 * @return the recent chats, those set on top first, then the latest first.
	 */
	public synchronized List<RecentChat> getAllRecentChat() {
		loadIfNeeded();
		List<RecentChat> list = new ArrayList<RecentChat>(mMapIdToRecentChat.values());
		Collections.sort(list, new Comparator<RecentChat>() {
			@Override
			public int compare(RecentChat a, RecentChat b) {
				// Entries set on top come first; within each group the newest time comes first.
				// For example, a top entry at time 5 and others at 9 and 7 sort as 5, 9, 7.
				if (a.ismIsTop() != b.ismIsTop()) {
					return a.ismIsTop() ? -1 : 1;
				}
				// Comparing b against a gives descending time.
				return Long.valueOf(b.getTime()).compareTo(a.getTime());
			}
		});
		return list;
	}

	public synchronized RecentChat getRecentChat(String id) {
		loadIfNeeded();
		return mMapIdToRecentChat.get(id);
	}

	public void deleteRecentChat(String id) {
		RecentChat rc;
		synchronized (this) {
			loadIfNeeded();
			rc = mMapIdToRecentChat.remove(id);
			// The id is deleted from XDB even when it was not in the map.
			XDB.getInstance().deleteRecentChat(id);
		}
		// Told only when the removed entry had unread messages.
		if (rc != null && rc.getUnreadMessageCount() > 0) {
			notifyUnreadChanged();
		}
	}

	/**
	 * Forgets every recent chat of the user logged in.
	 */
	public void deleteAllRecentChat() {
		synchronized (this) {
			mMapIdToRecentChat.clear();
			XDB.getInstance().deleteAllRecentChat();
			// The empty map is now the true state, so setting mLoaded stops a later reload from
			// XDB.
			mLoaded = true;
		}
		// Always told, even when nothing was unread.
		notifyUnreadChanged();
	}

	/**
	 * Marks the chat's messages read; a null chat changes nothing.
	 */
	public void clearUnreadMessageCount(RecentChat rc) {
		// When the count is already 0, nothing is saved and no event is sent.
		if (rc == null || rc.getUnreadMessageCount() == 0) {
			return;
		}
		synchronized (this) {
			rc.setUnreadMessageCount(0);
			// rc may be an object outside the map; the stored entry is reset too, so the total
			// counts it as 0.
			RecentChat stored = mMapIdToRecentChat.get(rc.getId());
			if (stored != null && stored != rc) {
				stored.setUnreadMessageCount(0);
			}
			// There is no loadIfNeeded here, so before the first load only rc is saved.
			XDB.getInstance().saveRecentChat(stored != null ? stored : rc);
		}
		notifyUnreadChanged();
	}

	public synchronized int getUnreadMessageTotalCount() {
		loadIfNeeded();
		int total = 0;
		for (RecentChat rc : mMapIdToRecentChat.values()) {
			total += rc.getUnreadMessageCount();
		}
		return total;
	}

	public synchronized void updateRecentChatTop(String id, boolean top) {
		loadIfNeeded();
		RecentChat rc = mMapIdToRecentChat.get(id);
		if (rc != null) {
			// For an unknown id nothing is saved.
			rc.setmIsTop(top);
			XDB.getInstance().saveRecentChat(rc);
		}
	}

	public List<String> getIgnoreIMChatIds() {
		// The list itself is returned, so callers change it in place.
		return mIgnoreIMChatIds;
	}
}
