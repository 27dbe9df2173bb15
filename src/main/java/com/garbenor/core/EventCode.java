package com.garbenor.core;

/**
 * Event codes of the framework. Subclasses add their own codes from CODE_INC, so every code stays
 * distinct.
 */
public class EventCode {

	/**
	 * Shared counter: each code takes the next value, so here AppForceground is 0 and
	 * HTTP_PostFile is 28, leaving CODE_INC at 29. A superclass is initialised before its
	 * subclass, so subclass codes start at 29. Inserting or moving a code here shifts the value of
	 * every code after it, and of every subclass code.
	 */
	protected static int CODE_INC = 0;

	/** the app came to the foreground (its first screen started) */
	public static final int AppForceground = CODE_INC++;
	/** the app went to the background (its last screen stopped) */
	public static final int AppBackground = CODE_INC++;
	/** the login screen is opened; screens of the logged-in user close */
	public static final int LoginActivityLaunched = CODE_INC++;
	/** the total of unread messages changed */
	public static final int UnreadMessageCountChanged = CODE_INC++;

	/** param[0] XMessage: saves it, inserting or updating */
	public static final int DB_SaveMessage = CODE_INC++;
	/** param[0] DBReadMessageParam: fills its mMessages */
	public static final int DB_ReadMessage = CODE_INC++;
	/** param[0] DBReadMessageCountParam: fills its mReturnCount */
	public static final int DB_ReadMessageCount = CODE_INC++;
	/**
	 * no param: deletes every message and recent chat; param[0] chat id: deletes that chat's
	 * messages; param[0] chat id, param[1] message id: deletes one message
	 */
	public static final int DB_DeleteMessage = CODE_INC++;
	/** param[0] RecentChat: saves it */
	public static final int DB_SaveRecentChat = CODE_INC++;
	/** param[0] object with a registered RecentChatProvider: updates its recent chat */
	public static final int HandleRecentChat = CODE_INC++;

	/** param[0] IMLoginInfo: logs in; return[0] the connection's full JID */
	public static final int IM_Login = CODE_INC++;
	/** param[0] Boolean connected */
	public static final int IM_ConnectionChanged = CODE_INC++;
	/** param[0] XMessage: sends it */
	public static final int IM_SendMessage = CODE_INC++;
	/** param[0] XMessage just received and saved */
	public static final int IM_ReceiveMessage = CODE_INC++;
	/** return[0] Collection&lt;IMContact&gt; */
	public static final int IM_GetFriendList = CODE_INC++;
	/** param[0] Collection&lt;IMContact&gt; */
	public static final int IM_FriendListChanged = CODE_INC++;
	/** return[0] Collection&lt;IMGroup&gt; */
	public static final int IM_GetGroupChatList = CODE_INC++;
	/** param[0] Collection&lt;IMGroup&gt; */
	public static final int IM_GroupChatListChanged = CODE_INC++;
	/** param[0] group id; return[0] IMGroup */
	public static final int IM_GetGroup = CODE_INC++;
	/** param[0] name, param[1] List&lt;String&gt; member ids; return[0] new group id */
	public static final int IM_CreateGroupChat = CODE_INC++;
	/** param[0] group id, param[1] List&lt;String&gt; member ids */
	public static final int IM_AddGroupChatMember = CODE_INC++;
	/** param[0] group id */
	public static final int IM_QuitGroupChat = CODE_INC++;
	/** param[0] user id, param[1] name */
	public static final int IM_AddFriendApply = CODE_INC++;
	/** param[0] user id */
	public static final int IM_AddFriendConfirm = CODE_INC++;
	/** param[0] user id */
	public static final int IM_DeleteFriend = CODE_INC++;
	/** return[0] VerifyType */
	public static final int IM_GetVerifyType = CODE_INC++;
	/** param[0] VerifyType */
	public static final int IM_SetVerifyType = CODE_INC++;
	/** param[0] user id; return[0] PicUrlObject */
	public static final int IM_LoadVCard = CODE_INC++;

	/**
	 * param[0] type (1 = picture, with thumbnail), param[1] file path, param[2]
	 * HttpUtils.ProgressRunnable, param[3] Handler, param[4] AtomicBoolean cancel; return[0] url,
	 * return[1] thumbnail url
	 */
	public static final int HTTP_PostFile = CODE_INC++;

	/**
	 * Protected so subclasses can add codes; the class holds only statics and is never created
	 * itself.
	 */
	protected EventCode() {
	}
}
