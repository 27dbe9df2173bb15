package com.garbenor.im.ui;

import android.view.View;
import android.view.ViewGroup;

import com.garbenor.im.XMessage;

import java.util.Map;

/**
 * Builds the row of one kind of chat message. The chat list asks every provider from the
 * application's factory in turn, and the first one whose acceptHandle is true draws the message.
 */
public abstract class IMMessageViewProvider {

	/**
	 * Told about a click on a view of a message row, with the clicked view's id.
	 */
	public interface OnViewClickListener {
		void onViewClicked(XMessage m, int nViewId);
	}

	/**
	 * A click listener that also wants long clicks; a true return consumes the long click.
	 */
	public interface OnViewLongClickListener {
		boolean onViewLongClicked(XMessage m, int nViewId);
	}

	/**
	 * Told when a message's check box changes while the list is in check mode.
	 */
	public interface OnCheckChangedListener {
		void onCheckChanged(XMessage m);
	}

	/**
	 * One factory for the whole process, null until the application sets it.
	 */
	private static IMMessageViewProviderFactory sFactory;

	public static void setIMMessageViewProviderFactory(IMMessageViewProviderFactory factory) {
		sFactory = factory;
	}

	public static IMMessageViewProviderFactory getIMMessageViewProviderFactory() {
		return sFactory;
	}

	protected OnViewClickListener mOnViewClickListener;

	protected OnCheckChangedListener mOnCheckChangedListener;

	/** Whether the list shows check boxes. */
	protected boolean mIsCheck;

	/** The checked messages by id, shared by every provider of one list. */
	protected Map<String, XMessage> mMapIdToCheckMessage;

	public IMMessageViewProvider() {
	}

	public IMMessageViewProvider(OnViewClickListener listener) {
		mOnViewClickListener = listener;
	}

	/**
	 * Must answer the same for the same message each time, because the list derives row types from
	 * it.
	 */
	public abstract boolean acceptHandle(XMessage message);

	/**
	 * convertView is null or a row this same provider built, since each provider has its own view
	 * type.
	 */
	public abstract View getView(XMessage message, View convertView, ViewGroup parent);

	/**
	 * The map is shared with the other providers of the list and is owned by the adapter, which
	 * clears it.
	 */
	public void setCheck(boolean isCheck, Map<String, XMessage> mapIdToCheckMessage) {
		mIsCheck = isCheck;
		mMapIdToCheckMessage = mapIdToCheckMessage;
	}

	public void setOnCheckChangedListener(OnCheckChangedListener listener) {
		mOnCheckChangedListener = listener;
	}

	protected void onCheckChanged(XMessage m) {
		if (mOnCheckChangedListener != null) {
			mOnCheckChangedListener.onCheckChanged(m);
		}
	}
}
