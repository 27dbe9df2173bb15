package com.garbenor.im.ui;

import android.view.View;
import android.view.ViewGroup;

import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.im.XMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message list of a chat screen. Each row is drawn by the first provider that accepts the
 * message, and the provider's index is the row's view type, so recycled rows stay with their
 * provider.
 */
public class IMMessageAdapter extends SetBaseAdapter<XMessage> {

	protected final List<IMMessageViewProvider> mProviders;

	protected boolean mIsCheck;

	/**
	 * Insertion order keeps the checked messages in the order they were checked.
	 */
	protected final Map<String, XMessage> mMapIdToCheckMessage = new LinkedHashMap<String, XMessage>();

	public IMMessageAdapter(List<IMMessageViewProvider> providers) {
		mProviders = providers;
		for (IMMessageViewProvider provider : mProviders) {
			// Every provider gets this same map, so a check made in any row shows in
			// getCheckedMessages.
			provider.setCheck(false, mMapIdToCheckMessage);
		}
	}

	@Override
	public int getViewTypeCount() {
		// One more type for messages that no provider takes.
		return mProviders.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		XMessage m = (XMessage) getItem(position);
		// Providers are asked in list order, so an earlier provider wins a message that several
		// accept.
		for (int i = 0; i < mProviders.size(); i++) {
			if (mProviders.get(i).acceptHandle(m)) {
				return i;
			}
		}
		// Index size is the extra view type counted in getViewTypeCount.
		return mProviders.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The type is worked out again here, so acceptHandle must give the same answer every time
		// for the same message.
		int type = getItemViewType(position);
		if (type == mProviders.size()) {
			// Unknown kinds take no room in the list.
			return convertView != null ? convertView : new View(parent.getContext());
		}
		return mProviders.get(type).getView((XMessage) getItem(position), convertView, parent);
	}

	public boolean isCheck() {
		return mIsCheck;
	}

	/**
	 * Switches the check boxes on or off; switching clears the checked messages.
	 */
	public void setCheck(boolean isCheck) {
		mIsCheck = isCheck;
		// Checks are dropped both when entering and when leaving check mode.
		mMapIdToCheckMessage.clear();
		for (IMMessageViewProvider provider : mProviders) {
			provider.setCheck(isCheck, mMapIdToCheckMessage);
		}
		notifyDataSetChanged();
	}

	/**
	 * This is the adapter's own map, which the next setCheck clears.
	 */
	public Map<String, XMessage> getCheckedMessages() {
		return mMapIdToCheckMessage;
	}

	public void setOnCheckChangedListener(IMMessageViewProvider.OnCheckChangedListener listener) {
		for (IMMessageViewProvider provider : mProviders) {
			provider.setOnCheckChangedListener(listener);
		}
	}

	/**
	 * Finds the listed message with the receipt's id and marks it sent successfully; false when
	 * the message is not in this list.
	 */
	public boolean updateMessageStatusAfterReceipt(XMessage receiptMsg) {
		for (XMessage m : mListObject) {
			// Every listed message needs a non-null id. Only the first message with a matching id
			// is updated.
			if (m.getId().equals(receiptMsg.getId())) {
				// The list is not notified here; callers refresh it if the row must change.
				m.setSendSuccess(true);
				return true;
			}
		}
		return false;
	}

	/**
	 * The listed message with this id, or null.
	 */
	public XMessage findMessage(String id) {
		for (XMessage m : mListObject) {
			if (m.getId().equals(id)) {
				return m;
			}
		}
		return null;
	}

	public void removeItem(XMessage m) {
		mListObject.remove(m);
		notifyDataSetChanged();
	}

	public void addItem(int index, XMessage m) {
		mListObject.add(index, m);
		notifyDataSetChanged();
	}
}
