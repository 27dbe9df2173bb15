package com.garbenor.im;

import java.io.Serializable;

/**
 * One entry of the recent chat list: the chat's id, its name, the screen that opens it (an
 * ActivityType code), its local avatar (a LocalAvatar code, 0 for none), the last message's text
 * and time, the unread count and whether it is set on top. Entries are equal when their ids are.
 */
public class RecentChat implements Serializable {

	private static final long serialVersionUID = 1L;

	protected final String mId;

	protected String mName;

	protected int mActivityType;

	protected int mLocalAvatar;

	protected String mContent;

	protected long mTime;

	protected int mUnreadMessageCount;

	protected boolean mIsTop;

	public RecentChat(String id) {
		mId = id;
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public int getActivityType() {
		return mActivityType;
	}

	public void setActivityType(int activityType) {
		mActivityType = activityType;
	}

	public boolean isLocalAvatar() {
		// 0 means no local avatar; any other value is a LocalAvatar code.
		return mLocalAvatar != 0;
	}

	public int getLocalAvatar() {
		return mLocalAvatar;
	}

	public void setLocalAvatar(int localAvatar) {
		mLocalAvatar = localAvatar;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public long getTime() {
		return mTime;
	}

	public void setTime(long time) {
		mTime = time;
	}

	public int getUnreadMessageCount() {
		return mUnreadMessageCount;
	}

	public void setUnreadMessageCount(int count) {
		mUnreadMessageCount = count;
	}

	public void addUnreadMessageCount() {
		// RecentChatManager compares the unread total before and after a provider runs, so a call
		// here during handleRecentChat ends in UnreadMessageCountChanged.
		++mUnreadMessageCount;
	}

	public boolean ismIsTop() {
		return mIsTop;
	}

	public void setmIsTop(boolean isTop) {
		mIsTop = isTop;
	}

	@Override
	public boolean equals(Object o) {
		// Equal by id only, so a stored entry and a fresh one for the same chat match.
		return o instanceof RecentChat && mId != null && mId.equals(((RecentChat) o).mId);
	}

	@Override
	public int hashCode() {
		return mId == null ? 0 : mId.hashCode();
	}
}
