/*
 * Builds the shared chat row around a message: getView inflates the left or right frame when no
 * row is passed in for reuse, collects its child views into a holder, then on every call re-tags
 * the clickable views with the current message, refreshes avatar, nickname, send state and check
 * box, and last lets the subclass fill its content. Clicks and long clicks on the tagged views
 * come back to this provider and go to the click listener with the message read from the view's
 * tag. The check-mode flag and the id-to-message check map come from the superclass: the row reads
 * the map to tick the box, and the box's clicks write to it.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbenor.im.IMKernel;
import com.garbenor.im.VCardProvider;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;

/**
 * The frame shared by the chat bubbles: a received message gets the left layout, a sent one the
 * right layout. Subclasses add their own content to mContentView in onSetViewHolder and fill it
 * in onUpdateView; avatar, nickname, sending state and the check box are handled here.
 */
public abstract class CommonViewProvider extends IMMessageViewProvider implements View.OnClickListener,
		View.OnLongClickListener {

	/**
	 * Lets the owner of the list tag the clickable views itself; a true return means it did.
	 */
	public interface Delegate {
		/**
		 * Called on every getView before the default tagging; returning true skips that tagging.
		 * Whatever tags it sets must still be XMessage objects, since onClick and onLongClick cast
		 * each tag back to one.
		 */
		boolean onSetViewTag(CommonViewHolder viewHolder, XMessage m);
	}

	/**
	 * Built once per inflated row and kept in the row's tag, so a recycled row skips the
	 * findViewById lookups; subclasses extend it with their own content views.
	 */
	public static class CommonViewHolder {
		public CheckBox     mCheckBox;
		public ImageView    mImageViewAvatar;
		public TextView     mTextViewNickname;
		public LinearLayout mContentView;
		public View         mViewSending;
		public View         mViewWarning;
		public View         mButton;
	}

	/**
	 * Optional; while it is null every clickable view gets the default message tag.
	 */
	protected Delegate mDelegate;

	public CommonViewProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
		super(onViewClickListener);
	}

	public void setDelegate(Delegate delegate) {
		mDelegate = delegate;
	}

	@Override
	public View getView(XMessage m, View convertView, ViewGroup parent) {
		CommonViewHolder viewHolder;
		// A new row takes the side of the message it is first built for. A recycled row keeps that
		// layout and holder, and the cast below expects it to have been built by this provider.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					FindIDUtils.getLayoutResIDByName(parent.getContext(),
							m.isFromSelf() ? "message_common_right" : "message_common_left"), null);
			// The holder is created before onSetViewHolder, so a subclass's holder type exists
			// before its override fills it and casts it.
			viewHolder = onCreateViewHolder();
			onSetViewHolder(convertView, viewHolder, m);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommonViewHolder) convertView.getTag();
		}
		// Runs for new and recycled rows alike, because the tags must point at the current message
		// and not the one the row showed before. The subclass update runs last, so it can override
		// the common send-state views, as VoiceViewRightProvider does.
		onSetViewTag(viewHolder, m);
		onUpdateCommonView(viewHolder, m);
		onUpdateView(viewHolder, m);
		return convertView;
	}

	protected CommonViewHolder onCreateViewHolder() {
		return new CommonViewHolder();
	}

	protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
		viewHolder.mCheckBox = (CheckBox) convertView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "cb"));
		viewHolder.mImageViewAvatar = (ImageView) convertView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "ivAvatar"));
		viewHolder.mTextViewNickname = (TextView) convertView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "tvNickname"));
		viewHolder.mContentView = (LinearLayout) convertView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "viewContent"));
		viewHolder.mViewSending = convertView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "pbSending"));
		viewHolder.mViewWarning = convertView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "viewWarning"));
		viewHolder.mButton = convertView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "btn"));

		// Listeners are attached once per inflated row. The listener is this provider, which finds
		// the message through each view's tag.
		viewHolder.mCheckBox.setOnClickListener(this);
		viewHolder.mImageViewAvatar.setOnClickListener(this);
		viewHolder.mImageViewAvatar.setOnLongClickListener(this);
		viewHolder.mContentView.setOnClickListener(this);
		viewHolder.mContentView.setOnLongClickListener(this);
		viewHolder.mViewWarning.setOnClickListener(this);
		viewHolder.mButton.setOnClickListener(this);
	}

	/**
	 * Every clickable view carries its message in the tag, which onClick hands on.
	 */
	protected void onSetViewTag(CommonViewHolder viewHolder, XMessage m) {
		// Default tagging happens when there is no delegate or when the delegate returns false.
		if (mDelegate == null || !mDelegate.onSetViewTag(viewHolder, m)) {
			viewHolder.mImageViewAvatar.setTag(m);
			viewHolder.mContentView.setTag(m);
			viewHolder.mButton.setTag(m);
			viewHolder.mViewWarning.setTag(m);
			viewHolder.mCheckBox.setTag(m);
		}
	}

	/**
	 * Every branch sets each visibility explicitly, because a recycled row still carries the state
	 * of its previous message.
	 */
	protected void onUpdateCommonView(CommonViewHolder viewHolder, XMessage m) {
		if (m.isFromSelf()) {
			VCardProvider.getInstance().setAvatar(viewHolder.mImageViewAvatar, IMKernel.getLocalUser());
			viewHolder.mTextViewNickname.setVisibility(View.GONE);
			// Not yet sent shows the sending mark; sent without success shows the warning.
			if (!m.isSended()) {
				viewHolder.mViewSending.setVisibility(View.VISIBLE);
				viewHolder.mViewWarning.setVisibility(View.GONE);
			} else {
				setShowWarningView(viewHolder.mViewWarning, viewHolder.mViewSending, !m.isSendSuccess());
			}
		} else {
			VCardProvider.getInstance().setAvatar(viewHolder.mImageViewAvatar, m.getUserId());
			// Only a group chat names the sender above the bubble.
			if (m.getGroupId() != null && m.getGroupId().length() > 0) {
				viewHolder.mTextViewNickname.setVisibility(View.VISIBLE);
				VCardProvider.getInstance().setName(viewHolder.mTextViewNickname, m.getUserId(), m.getUserName());
			} else {
				viewHolder.mTextViewNickname.setVisibility(View.GONE);
			}
			// A received message never shows the sending view or the warning.
			setShowWarningView(viewHolder.mViewWarning, viewHolder.mViewSending, false);
		}
		// Outside check mode the box is hidden. In check mode it is ticked only when the map holds
		// the message id, and a null map leaves every box unticked.
		if (mIsCheck) {
			viewHolder.mCheckBox.setVisibility(View.VISIBLE);
			viewHolder.mCheckBox.setChecked(mMapIdToCheckMessage != null
					&& mMapIdToCheckMessage.containsKey(m.getId()));
		} else {
			viewHolder.mCheckBox.setVisibility(View.GONE);
		}
	}

	protected abstract void onUpdateView(CommonViewHolder viewHolder, XMessage m);

	/**
	 * Shows either the warning (failed) view or neither; the sending view is hidden in both cases.
	 */
	protected void setShowWarningView(View viewWarning, View viewSending, boolean bShowWarning) {
		viewSending.setVisibility(View.GONE);
		viewWarning.setVisibility(bShowWarning ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Every tagged view reports the message together with its own view id, so the listener
		// tells avatar, bubble, warning, button and check box apart by that id.
		if (mOnViewClickListener != null) {
			mOnViewClickListener.onViewClicked((XMessage) v.getTag(), v.getId());
		}
		if (!(v instanceof CheckBox)) {
			return;
		}
		// A CheckBox has already flipped its state by the time onClick runs, so isChecked is the
		// new state. Ticked puts the message under its id, and unticked removes it.
		CheckBox cb = (CheckBox) v;
		XMessage xm = (XMessage) cb.getTag();
		if (mMapIdToCheckMessage != null) {
			if (cb.isChecked()) {
				mMapIdToCheckMessage.put(xm.getId(), xm);
			} else {
				mMapIdToCheckMessage.remove(xm.getId());
			}
		}
		// Called even when there is no check map.
		onCheckChanged(xm);
	}

	@Override
	public boolean onLongClick(View v) {
		// A long click reaches the listener only if it also implements the long-click interface;
		// otherwise returning false leaves the event unconsumed.
		if (mOnViewClickListener instanceof IMMessageViewProvider.OnViewLongClickListener) {
			return ((IMMessageViewProvider.OnViewLongClickListener) mOnViewClickListener)
					.onViewLongClicked((XMessage) v.getTag(), v.getId());
		}
		return false;
	}
}
