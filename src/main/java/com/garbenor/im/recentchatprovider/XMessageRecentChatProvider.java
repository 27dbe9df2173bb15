/*
 * getId keys an entry by the message's other side. handleRecentChat then sets the entry's screen
 * type, avatar and name from the message, along with its last line, time and unread count. The
 * friend verify id is checked before the group flag, so that entry keeps its type even for a group
 * message.
 */
package com.garbenor.im.recentchatprovider;

import com.garbenor.im.IMLocalID;
import com.garbenor.im.RecentChat;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.XMessage;

/**
 * Recent chat entries from messages: the chat's name, the screen that opens it, its last
 * message's text and time, and one more unread for each message received.
 */
public class XMessageRecentChatProvider implements RecentChatManager.RecentChatProvider {

	/** ActivityType codes of the chat screens */
	private static final int ACTIVITY_SINGLE = 1;
	private static final int ACTIVITY_GROUP = 2;
	private static final int ACTIVITY_FRIEND_VERIFY = 4;
	private static final int ACTIVITY_NOTICE = 9;

	/** LocalAvatar codes */
	private static final int AVATAR_GROUP = 1;
	private static final int AVATAR_FRIEND_VERIFY = 3;

	@Override
	public String getId(Object obj) {
		return ((XMessage) obj).getOtherSideId();
	}

	@Override
	public void handleRecentChat(RecentChat rc, Object obj) {
		XMessage m = (XMessage) obj;
		if (IMLocalID.ID_FRIEND_VERIFY.equals(rc.getId())) {
			rc.setActivityType(ACTIVITY_FRIEND_VERIFY);
			rc.setLocalAvatar(AVATAR_FRIEND_VERIFY);
			rc.setName(m.getUserName());
		} else if (m.isGroupChat()) {
			rc.setActivityType(ACTIVITY_GROUP);
			rc.setLocalAvatar(AVATAR_GROUP);
			// An empty or missing group name keeps whatever name the entry already had.
			if (m.getGroupName() != null && m.getGroupName().length() > 0) {
				rc.setName(m.getGroupName());
			}
		} else {
			rc.setActivityType(m.getFromType() == XMessage.FROMTYPE_NOTICE ? ACTIVITY_NOTICE : ACTIVITY_SINGLE);
			// Falls back to the user id only when the entry has no name yet, so a known name is
			// never overwritten by an id.
			if (m.getUserName() != null && m.getUserName().length() > 0) {
				rc.setName(m.getUserName());
			} else if (rc.getName() == null) {
				rc.setName(m.getUserId());
			}
		}
		rc.setContent(getContent(m));
		rc.setTime(m.getSendTime());
		// Each received message adds one unread; the user's own messages add none.
		if (!m.isFromSelf()) {
			rc.addUnreadMessageCount();
		}
	}

	/**
	 * The line shown for the chat's last message.
	 */
	protected String getContent(XMessage m) {
		// Only other members' group messages get a sender prefix; e.g. a file from another member
		// shows their name, then ": ", the file label and the display name.
		String prefix = m.isGroupChat() && !m.isFromSelf() && m.getUserName() != null ? m.getUserName() + ": " : "";
		switch (m.getType()) {
		case XMessage.TYPE_VOICE:
			return prefix + "[语音]";
		case XMessage.TYPE_PHOTO:
			return prefix + "[图片]";
		case XMessage.TYPE_VIDEO:
			return prefix + "[视频]";
		case XMessage.TYPE_FILE:
			return prefix + "[文件]" + (m.getDisplayName() == null ? "" : m.getDisplayName());
		case XMessage.TYPE_LOCATION:
			return prefix + "[位置]";
		case XMessage.TYPE_TEXT:
		case XMessage.TYPE_PROMPT:
			return prefix + (m.getContent() == null ? "" : m.getContent());
		default:
			return prefix + "[消息]";
		}
	}
}
