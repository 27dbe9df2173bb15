/*
 * Runs the app's instant messaging over one XMPP connection through Smack. Each IM operation is a
 * runner registered in onCreate under an EventCode: it reads its parameters by index, sets the
 * event's success from its result, and wraps failures as XMPPException. doLogin builds the shared
 * connection and wires listeners that feed incoming stanzas, receipts, invitations, subscription
 * requests and roster changes into the maps of friends, groups and blocked ids, which the list
 * events copy out. Ids are the local parts of JIDs: users sit on the login server and rooms on its
 * conference subdomain. Operations that touch the server go through getConnection, which requires
 * a completed login.
 */
package com.garbenor.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import asmack.org.jivesoftware.smack.XMPPException;

import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.EventManager;
import com.garbenor.core.PicUrlObject;
import com.garbenor.core.XApplication;
import com.garbenor.event.MessageReceiptReceiveEvent;
import com.garbenor.event.OnReceiveMesageEvent;
import com.garbenor.im.db.XDB;
import com.garbenor.im.ui.IMGlobalSetting;
import com.seldafen.event.ImDisconnectedEvent;

import de.greenrobot.event.EventBus;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.PresenceBuilder;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.roster.SubscribeListener;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.XMPPException.StreamErrorException;
import org.jivesoftware.smackx.blocking.BlockingCommandManager;
import org.jivesoftware.smackx.bookmarks.BookmarkManager;
import org.jivesoftware.smackx.bookmarks.BookmarkedConference;
import org.jivesoftware.smackx.muc.Affiliate;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.receipts.ReceiptReceivedListener;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The IM system on XMPP (Smack 4.4): it logs in to the chat server (service SEVER, host IP
 * resolved through InetAddress, port PORT, no TLS), keeps the roster as the friend list, sends
 * and receives the app's messages (their type and fields in an extension element, with delivery
 * receipts), runs group chats on the server's MUC service (the user's groups kept as bookmarks),
 * keeps the black list on the server's block list and loads vCards.
 */
public class XIMSystem extends IMSystem {

	/** the extension element that carries a message's type and fields */
	public static final String ELEMENT = "x";
	/**
	 * Sender and receiver must use the same element name and namespace; processMessageStanza looks
	 * the element up by both, and a message carrying neither it nor a body is dropped.
	 */
	public static final String NAMESPACE = "garbenor:im:message";

	/** error of ImDisconnectedEvent when the account logged in elsewhere */
	public static final int ERROR_CONFLICT = -100001;

	/**
	 * Prefix of the preferences file name, completed with the local user id so each account on the
	 * device keeps its own verify type.
	 */
	private static final String PREFS_VERIFY = "garbenor_im_verify_";
	private static final String KEY_VERIFY = "verifytype";

	/**
	 * Replaced on each login and set to null in onDestroy; methods copy it into a local first
	 * because listener threads and event runners may read it while it changes.
	 */
	protected XMPPTCPConnection mConnection;

	/**
	 * Set by doLogin before connecting, even when that login later fails; getServer reads it, so
	 * userJid and groupJid need a login attempt first.
	 */
	protected IMLoginInfo mLoginInfo;

	/**
	 * Friends keyed by user id (JID local part), rebuilt whole by updateContactsByRoster; a
	 * ConcurrentHashMap because the roster listener and event runners use it from different
	 * threads.
	 */
	protected final Map<String, IMContact> mMapIdToContact = new ConcurrentHashMap<String, IMContact>();

	/**
	 * Groups the user is in, keyed by room id; filled from bookmarks at login, by invitations and
	 * by creation, and read by incoming group messages for the group name.
	 */
	protected final Map<String, IMGroup> mMapIdToGroup = new ConcurrentHashMap<String, IMGroup>();

	/** ids on the server's block list */
	protected final Map<String, String> mMapIdBlackList = new ConcurrentHashMap<String, String>();

	/**
	 * Turns connection state into IM_ConnectionChanged events: true on each authentication,
	 * including after an automatic reconnect, and false on any close.
	 */
	private final ConnectionListener mConnectionListener = new ConnectionListener() {
		@Override
		public void connected(XMPPConnection connection) {
		}

		@Override
		public void authenticated(XMPPConnection connection, boolean resumed) {
			AndroidEventManager.getInstance().pushEvent(EventCode.IM_ConnectionChanged, Boolean.TRUE);
		}

		@Override
		public void connectionClosed() {
			AndroidEventManager.getInstance().pushEvent(EventCode.IM_ConnectionChanged, Boolean.FALSE);
		}

		@Override
		public void connectionClosedOnError(Exception e) {
			AndroidEventManager.getInstance().pushEvent(EventCode.IM_ConnectionChanged, Boolean.FALSE);
			// A conflict stream error means the server ended this session because the same account
			// logged in again, so the app is told with ERROR_CONFLICT besides the plain connection
			// change.
			if (e instanceof StreamErrorException
					&& ((StreamErrorException) e).getStreamError().getCondition() == StreamError.Condition.conflict) {
				EventBus.getDefault().post(new ImDisconnectedEvent(ERROR_CONFLICT));
			}
		}
	};

	/**
	 * A runner of an IM operation: onExecute's result is the event's success.
	 */
	protected abstract class IMEventRunner implements EventManager.OnEventRunner {
		@Override
		public void onEventRun(Event event) throws Exception {
			// An exception from onExecute leaves here before setSuccess, so the event's success is
			// not set by this runner.
			event.setSuccess(onExecute(event));
		}

		protected abstract boolean onExecute(Event event) throws XMPPException;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		managerRegisterRunner(EventCode.IM_Login, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				doLogin((IMLoginInfo) event.getParamAtIndex(0));
				// Returns the full JID the server bound, including the resource set in doLogin.
				event.addReturnParam(mConnection.getUser().toString());
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_SendMessage, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				return doSendMessage((XMessage) event.getParamAtIndex(0));
			}
		});
		managerRegisterRunner(EventCode.IM_GetFriendList, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) {
				// Copies so the caller gets a snapshot that later roster updates do not change.
				event.addReturnParam(new ArrayList<IMContact>(mMapIdToContact.values()));
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_GetGroupChatList, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) {
				event.addReturnParam(new ArrayList<IMGroup>(mMapIdToGroup.values()));
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_GetGroup, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				IMGroup group = doGetGroup((String) event.getParamAtIndex(0));
				event.addReturnParam(group);
				return group != null;
			}
		});
		managerRegisterRunner(EventCode.IM_CreateGroupChat, new IMEventRunner() {
			@SuppressWarnings("unchecked")
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				// Returns the new room id created by doCreateGroupChat, which the caller needs to
				// address the group.
				event.addReturnParam(doCreateGroupChat((String) event.getParamAtIndex(0), (List<String>) event.getParamAtIndex(1)));
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_AddGroupChatMember, new IMEventRunner() {
			@SuppressWarnings("unchecked")
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				doAddGroupChatMember((String) event.getParamAtIndex(0), (List<String>) event.getParamAtIndex(1));
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_QuitGroupChat, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				doExQuitGroupChat((String) event.getParamAtIndex(0));
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_AddFriendApply, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				doAddFriendApply((String) event.getParamAtIndex(0), (String) event.getParamAtIndex(1));
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_AddFriendConfirm, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				// Accepting a request that onSubscribe left unanswered: the subscribed presence
				// grants the other user sight of this user's presence.
				sendPresence((String) event.getParamAtIndex(0), Presence.Type.subscribed);
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_DeleteFriend, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				doDeleteFriend((String) event.getParamAtIndex(0));
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_GetVerifyType, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) {
				event.addReturnParam(getVerifyType());
				return true;
			}
		});
		managerRegisterRunner(EventCode.IM_SetVerifyType, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) {
				VerifyType type = (VerifyType) event.getParamAtIndex(0);
				// The event succeeds only if commit wrote the preference; getVerifyType reads it
				// on every later friend request.
				return getVerifyPrefs().edit().putString(KEY_VERIFY, type.getValue()).commit();
			}
		});
		managerRegisterRunner(EventCode.IM_LoadVCard, new IMEventRunner() {
			@Override
			protected boolean onExecute(Event event) throws XMPPException {
				PicUrlObject vcard = doLoadVCard((String) event.getParamAtIndex(0));
				event.addReturnParam(vcard);
				return vcard != null;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mConnection is cleared first so concurrent callers stop using it; the listener is
		// removed before disconnect, so this close pushes no IM_ConnectionChanged false.
		XMPPTCPConnection connection = mConnection;
		mConnection = null;
		if (connection != null) {
			connection.removeConnectionListener(mConnectionListener);
			connection.disconnect();
		}
		mMapIdToContact.clear();
		mMapIdToGroup.clear();
		mMapIdBlackList.clear();
	}

	@Override
	public void requestLogin(IMLoginInfo info) {
		// Queued as an event; the IM_Login runner registered in onCreate then calls doLogin.
		AndroidEventManager.getInstance().pushEvent(EventCode.IM_Login, info);
	}

	@Override
	public boolean isConnectionAvailable() {
		XMPPTCPConnection connection = mConnection;
		// A connected but not yet authenticated connection counts as unavailable, the same test
		// getConnection applies.
		return connection != null && connection.isAuthenticated();
	}

	@Override
	public boolean isFriend(String id) {
		// Checked for null because ConcurrentHashMap.containsKey throws on a null key.
		return id != null && mMapIdToContact.containsKey(id);
	}

	protected XMPPTCPConnection getConnection() throws XMPPException {
		XMPPTCPConnection connection = mConnection;
		// Throwing instead of returning null makes every server operation fail its event the same
		// way when there is no login.
		if (connection == null || !connection.isAuthenticated()) {
			throw new XMPPException("not logged in");
		}
		return connection;
	}

	protected String getServer() {
		return mLoginInfo.getServer();
	}

	protected EntityBareJid userJid(String id) throws XMPPException {
		try {
			// Example: id alice with server srv gives the bare JID alice@srv; a malformed result
			// is rethrown as XMPPException.
			return JidCreate.entityBareFrom(id + "@" + getServer());
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	protected EntityBareJid groupJid(String id) throws XMPPException {
		try {
			return JidCreate.entityBareFrom(id + "@conference." + getServer());
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	protected static String idOf(Jid jid) {
		// Takes the local part of any JID, dropping domain and resource: alice@srv/android gives
		// alice, while a domain-only JID such as srv has none and comes back whole.
		return jid.getLocalpartOrNull() == null ? jid.toString() : jid.getLocalpartOrNull().toString();
	}

	// ---- login ----

	/**
	 * Connects and logs in with info (logging out a connection of another account first).
	 */
	protected void doLogin(IMLoginInfo info) throws XMPPException {
		XMPPTCPConnection old = mConnection;
		// Logging in again as the user who is already authenticated keeps the session; any other
		// case, including a different user, drops the old connection first.
		if (old != null && old.isAuthenticated() && mLoginInfo != null && mLoginInfo.getUser().equals(info.getUser())) {
			return;
		}
		if (old != null) {
			// Removing the listener before disconnecting keeps the old connection's close from
			// pushing a false IM_ConnectionChanged about the new login.
			old.removeConnectionListener(mConnectionListener);
			old.disconnect();
		}
		mLoginInfo = info;
		try {
			XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
					.setUsernameAndPassword(info.getUser(), info.getPwd())
					.setXmppDomain(info.getServer())
					.setHostAddress(InetAddress.getByName(info.getIP()))
					.setPort(info.getPort())
					.setSecurityMode(SecurityMode.disabled)
					.setResource("android")
					.build();
			XMPPTCPConnection connection = new XMPPTCPConnection(config);
			// Stored before connecting, so while the login runs or after it fails the field holds
			// a connection that isConnectionAvailable reports as not available.
			mConnection = connection;
			connection.addConnectionListener(mConnectionListener);
			// A synchronous listener hands message stanzas to processMessageStanza one at a time,
			// in the order they arrive.
			connection.addSyncStanzaListener(new StanzaListener() {
				@Override
				public void processStanza(Stanza stanza) {
					processMessageStanza(stanza);
				}
			}, StanzaTypeFilter.MESSAGE);
			DeliveryReceiptManager receipts = DeliveryReceiptManager.getInstanceFor(connection);
			// Always answering receipt requests lets senders see delivery; the listener below
			// passes receipts for this user's own messages on by id.
			receipts.setAutoReceiptMode(DeliveryReceiptManager.AutoReceiptMode.always);
			receipts.addReceiptReceivedListener(new ReceiptReceivedListener() {
				@Override
				public void onReceiptReceived(Jid from, Jid to, String receiptId, Stanza receipt) {
					XIMSystem.this.onReceiptReceived(receiptId);
				}
			});
			// The previous account's groups are dropped before loadGroups and invitations fill the
			// map for this one.
			mMapIdToGroup.clear();
			// in place before the login, which delivers the invitations kept while logged out
			MultiUserChatManager.getInstanceFor(connection).addInvitationListener(new InvitationListener() {
				@Override
				public void invitationReceived(XMPPConnection conn, MultiUserChat room, EntityJid inviter, String reason,
						String password, Message message, MUCUser.Invite invitation) {
					try {
						String id = idOf(room.getRoom());
						joinGroup(id, reason);
						// The inviter's doAddGroupChatMember passes the group name as the reason,
						// so here it becomes the bookmark's name, with the room id when none is
						// given; the bookmark makes loadGroups rejoin on the next login.
						BookmarkManager.getBookmarkManager(conn).addBookmarkedConference(reason == null ? id : reason, room.getRoom(), true, null, null);
						notifyGroupsChanged();
					} catch (Exception e) {
						XApplication.getLogger().warning("invitation to " + room + " not taken: " + e);
					}
				}
			});
			Roster roster = Roster.getInstanceFor(connection);
			// Manual mode leaves each subscription request to the listener below, which answers by
			// the user's verify type through onSubscribe.
			roster.setSubscriptionMode(Roster.SubscriptionMode.manual);
			roster.addSubscribeListener(new SubscribeListener() {
				@Override
				public SubscribeAnswer processSubscribe(Jid from, Presence subscribeRequest) {
					return onSubscribe(idOf(from));
				}
			});
			// Any roster change rebuilds the whole friend list instead of patching single entries.
			roster.addRosterListener(new RosterListener() {
				@Override
				public void entriesAdded(Collection<Jid> addresses) {
					updateContactsByRoster();
				}

				@Override
				public void entriesUpdated(Collection<Jid> addresses) {
					updateContactsByRoster();
				}

				@Override
				public void entriesDeleted(Collection<Jid> addresses) {
					updateContactsByRoster();
				}

				@Override
				public void presenceChanged(Presence presence) {
				}
			});
			// Listeners are all in place before connect and login, so no stanza or roster push of
			// this session is missed; reloadAndWait has the roster loaded before the friend list
			// is built from it.
			ReconnectionManager.getInstanceFor(connection).enableAutomaticReconnection();
			connection.connect();
			connection.login();
			roster.reloadAndWait();
			updateContactsByRoster();
			loadGroups();
		} catch (Exception e) {
			// Checked exceptions from connecting, DNS lookup or interrupts come out as
			// XMPPException, the one type runners declare.
			throw e instanceof XMPPException ? (XMPPException) e : new XMPPException(e);
		}
	}

	// ---- friends ----

	/**
	 * Makes the friend list from the roster (entries whose presence the user may see) and tells
	 * IM_FriendListChanged.
	 */
	protected void updateContactsByRoster() {
		XMPPTCPConnection connection = mConnection;
		if (connection == null) {
			return;
		}
		Roster roster = Roster.getInstanceFor(connection);
		// Built in a separate map, then copied into mMapIdToContact, so entries removed from the
		// roster do not stay behind.
		Map<String, IMContact> contacts = new ConcurrentHashMap<String, IMContact>();
		for (RosterEntry entry : roster.getEntries()) {
			RosterPacket.ItemType type = entry.getType();
			// Only entries this user is subscribed to count: both or to means the other user
			// accepted, while a pending or from-only entry is left out.
			if (type == RosterPacket.ItemType.both || type == RosterPacket.ItemType.to) {
				String id = idOf(entry.getJid());
				// The roster name is shown when set, else the id.
				contacts.put(id, new IMContact(id, TextUtils.isEmpty(entry.getName()) ? id : entry.getName()));
			}
		}
		mMapIdToContact.clear();
		mMapIdToContact.putAll(contacts);
		AndroidEventManager.getInstance().pushEvent(EventCode.IM_FriendListChanged, new ArrayList<IMContact>(contacts.values()));
	}

	protected void doAddFriendApply(String id, String name) throws XMPPException {
		try {
			// Adds the roster item under name and sends a subscription request; the contact
			// becomes a friend only when a roster push shows it as to or both.
			Roster.getInstanceFor(getConnection()).createItemAndRequestSubscription(userJid(id), name, null);
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	protected void doDeleteFriend(String id) throws XMPPException {
		try {
			Roster roster = Roster.getInstanceFor(getConnection());
			// A missing roster entry is not an error; the id is still dropped from the friend map,
			// and the roster listener rebuilds the list when the server confirms the removal.
			RosterEntry entry = roster.getEntry(userJid(id));
			if (entry != null) {
				roster.removeEntry(entry);
			}
			mMapIdToContact.remove(id);
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	protected void sendPresence(String id, Presence.Type type) throws XMPPException {
		try {
			XMPPTCPConnection connection = getConnection();
			// Used by IM_AddFriendConfirm with subscribed; the presence goes to the user's bare
			// JID.
			PresenceBuilder builder = connection.getStanzaFactory().buildPresenceStanza().ofType(type).to(userJid(id));
			connection.sendStanza(builder.build());
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	private SharedPreferences getVerifyPrefs() {
		return XApplication.getApplication().getSharedPreferences(PREFS_VERIFY + IMKernel.getLocalUser(), Context.MODE_PRIVATE);
	}

	protected VerifyType getVerifyType() {
		// An unset or unknown stored value falls back to TYPE_NONE, so by default every request is
		// accepted.
		return VerifyType.fromValue(getVerifyPrefs().getString(KEY_VERIFY, VerifyType.TYPE_NONE.getValue()));
	}

	/**
	 * A friend request: accepted at once (NONE), kept as a friend verify message for the user to
	 * answer (AUTH), or refused (FORBID). Requests from friends are accepted.
	 */
	protected SubscribeListener.SubscribeAnswer onSubscribe(String fromId) {
		VerifyType type = getVerifyType();
		// Someone already a friend is approved whatever the setting;
		// ApproveAndAlsoRequestIfRequired also sends this user's own request back when it is
		// needed.
		if (isFriend(fromId) || type == VerifyType.TYPE_NONE) {
			return SubscribeListener.SubscribeAnswer.ApproveAndAlsoRequestIfRequired;
		}
		if (type == VerifyType.TYPE_FORBID) {
			return SubscribeListener.SubscribeAnswer.Deny;
		}
		// The request shows up as a text message in the local friend verify group, with the
		// requester as sender, so the user can answer it with IM_AddFriendConfirm.
		XMessage m = createMessage(XMessage.buildMessageId(), XMessage.TYPE_TEXT);
		m.setFromType(XMessage.FROMTYPE_GROUP);
		m.setGroupId(IMLocalID.ID_FRIEND_VERIFY);
		m.setUserId(fromId);
		m.setUserName(fromId);
		m.setSendTime(System.currentTimeMillis());
		onReceiveMessage(m);
		// Returning null gives Smack no answer, so the request stays unanswered until the user
		// confirms.
		return null;
	}

	// ---- black list ----

	/**
	 * Reads the server's block list into mMapIdBlackList.
	 */
	protected void loadBlackList() throws XMPPException {
		try {
			List<Jid> list = BlockingCommandManager.getInstanceFor(getConnection()).getBlockList();
			// Cleared only after the server returned the list, so a failed request keeps the old
			// contents.
			mMapIdBlackList.clear();
			for (Jid jid : list) {
				String id = idOf(jid);
				mMapIdBlackList.put(id, id);
			}
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	protected void doAddBlackList(List<String> ids) throws XMPPException {
		try {
			List<Jid> jids = new ArrayList<Jid>();
			for (String id : ids) {
				jids.add(userJid(id));
			}
			// The local map changes only after the server accepted the block; a failure before it
			// leaves the map as it was.
			BlockingCommandManager.getInstanceFor(getConnection()).blockContacts(jids);
			for (String id : ids) {
				mMapIdBlackList.put(id, id);
			}
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	protected void doDeleteBlackList(List<String> ids) throws XMPPException {
		try {
			List<Jid> jids = new ArrayList<Jid>();
			for (String id : ids) {
				jids.add(userJid(id));
			}
			// Same order as doAddBlackList: server first, then the map.
			BlockingCommandManager.getInstanceFor(getConnection()).unblockContacts(jids);
			for (String id : ids) {
				mMapIdBlackList.remove(id);
			}
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	// ---- group chat ----

	private MultiUserChat joinGroup(String id, String name) throws Exception {
		XMPPTCPConnection connection = getConnection();
		// Smack keeps one MultiUserChat per room JID, so repeated calls return the same object and
		// isJoined below reflects earlier joins.
		MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(groupJid(id));
		// known before the join, whose room history arrives as the group's messages
		IMGroup group = mMapIdToGroup.get(id);
		if (group == null) {
			group = new IMGroup(id, name == null ? id : name);
			mMapIdToGroup.put(id, group);
		}
		if (!muc.isJoined()) {
			try {
				// The nickname is the local user id; processMessageStanza reads senders from this
				// nickname and skips its own.
				muc.join(Resourcepart.from(IMKernel.getLocalUser()));
			} catch (Exception e) {
				// A failed join drops the id from the map even when it was known before the call,
				// so the group leaves the list.
				mMapIdToGroup.remove(id);
				throw e;
			}
		}
		return muc;
	}

	/**
	 * Joins the groups kept as bookmarks and tells IM_GroupChatListChanged.
	 */
	protected void loadGroups() throws Exception {
		XMPPTCPConnection connection = getConnection();
		// One room that cannot be joined is logged and skipped, and the others still join; the
		// list event goes out once at the end.
		for (BookmarkedConference conference : BookmarkManager.getBookmarkManager(connection).getBookmarkedConferences()) {
			try {
				joinGroup(idOf(conference.getJid()), conference.getName());
			} catch (Exception e) {
				XApplication.getLogger().warning("group " + conference.getJid() + " not joined: " + e);
			}
		}
		notifyGroupsChanged();
	}

	private void notifyGroupsChanged() {
		// Sends a copy, so listeners do not see later changes to the map.
		AndroidEventManager.getInstance().pushEvent(EventCode.IM_GroupChatListChanged, new ArrayList<IMGroup>(mMapIdToGroup.values()));
	}

	/**
	 * @return the group with its members (the room's owners, admins and members as far as the
	 *         user may see them, else those in the room now), or null when the user is not in it.
	 */
	protected IMGroup doGetGroup(String id) throws XMPPException {
		// Only groups already known are looked up; an unknown id returns null, which the
		// IM_GetGroup runner reports as failure.
		IMGroup group = mMapIdToGroup.get(id);
		if (group == null) {
			return null;
		}
		try {
			MultiUserChat muc = joinGroup(id, group.getName());
			List<Affiliate> affiliates = new ArrayList<Affiliate>();
			// Reading affiliation lists may be refused to a plain member; any failure clears the
			// partial list so members never come from a mix of both sources.
			try {
				affiliates.addAll(muc.getOwners());
				affiliates.addAll(muc.getAdmins());
				affiliates.addAll(muc.getMembers());
			} catch (Exception e) {
				affiliates.clear();
			}
			IMGroup result = new IMGroup(id, group.getName());
			if (affiliates.isEmpty()) {
				for (org.jxmpp.jid.EntityFullJid occupant : muc.getOccupants()) {
					// In the occupant fallback the member id is the nickname, which this app sets
					// to the user id on join.
					String member = occupant.getResourceOrEmpty().toString();
					result.addMember(new IMContact(member, member));
				}
			} else {
				for (Affiliate affiliate : affiliates) {
					String member = idOf(affiliate.getJid());
					result.addMember(new IMContact(member, TextUtils.isEmpty(affiliate.getNick()) ? member : affiliate.getNick().toString()));
				}
			}
			return result;
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	/**
	 * Creates a room named name, the user its owner, with the members invited.
	 * 
	 * @return the new group's id
	 */
	protected String doCreateGroupChat(String name, List<String> memberIds) throws XMPPException {
		try {
			XMPPTCPConnection connection = getConnection();
			// A fresh message id serves as the room's local part, making a new room JID each time.
			String id = XMessage.buildMessageId();
			MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(groupJid(id));
			// Members-only means only JIDs granted membership may enter, which is why
			// doAddGroupChatMember grants it before inviting.
			muc.create(Resourcepart.from(IMKernel.getLocalUser()))
					.getConfigFormManager()
					.makeMembersOnly()
					.submitConfigurationForm();
			// The name is set as the room subject and stored in the bookmark, from which
			// loadGroups takes it on later logins.
			muc.changeSubject(name);
			mMapIdToGroup.put(id, new IMGroup(id, name));
			BookmarkManager.getBookmarkManager(connection).addBookmarkedConference(name, groupJid(id), true, null, null);
			// The creator is already in the room after create, so joinGroup there returns the same
			// room without joining again.
			doAddGroupChatMember(id, memberIds);
			notifyGroupsChanged();
			return id;
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	protected void doAddGroupChatMember(String groupId, List<String> memberIds) throws XMPPException {
		try {
			IMGroup group = mMapIdToGroup.get(groupId);
			// Joining first also puts the group in the map, so the get below finds it.
			MultiUserChat muc = joinGroup(groupId, group == null ? groupId : group.getName());
			List<Jid> jids = new ArrayList<Jid>();
			for (String id : memberIds) {
				jids.add(userJid(id));
			}
			// Membership is granted before invitations go out, so invitees can enter the
			// members-only room when their invitation listener joins.
			muc.grantMembership(jids);
			String name = mMapIdToGroup.get(groupId).getName();
			for (String id : memberIds) {
				// The group name goes as the invitation reason, which the invitee's invitation
				// listener uses as the group's name.
				muc.invite(userJid(id), name);
			}
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	/**
	 * Leaves the group: out of the room, its bookmark dropped, the group list told.
	 */
	protected void doExQuitGroupChat(String groupId) throws XMPPException {
		try {
			XMPPTCPConnection connection = getConnection();
			MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(groupJid(groupId));
			// Leaving is skipped when not in the room, but the bookmark and the map entry still
			// go, so loadGroups will not rejoin it.
			if (muc.isJoined()) {
				muc.leave();
			}
			BookmarkManager.getBookmarkManager(connection).removeBookmarkedConference(groupJid(groupId));
			mMapIdToGroup.remove(groupId);
			notifyGroupsChanged();
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	// ---- vCards ----

	/**
	 * @return the user's name (nickname, else full name) and picture address (the vCard's URL).
	 */
	protected PicUrlObject doLoadVCard(String id) throws XMPPException {
		try {
			VCard card = VCardManager.getInstanceFor(getConnection()).loadVCard(userJid(id));
			PicUrlObject vcard = new PicUrlObject(id);
			// Nickname first, then the FN field, then the id: a card with neither name gives the
			// id as the name.
			String name = card.getNickName();
			if (TextUtils.isEmpty(name)) {
				name = card.getField("FN");
			}
			vcard.setName(TextUtils.isEmpty(name) ? id : name);
			// The picture address is the card's URL field, which may be null.
			vcard.setPicUrl(card.getField("URL"));
			return vcard;
		} catch (XMPPException e) {
			throw e;
		} catch (Exception e) {
			throw new XMPPException(e);
		}
	}

	// ---- messages ----

	protected XMessage createMessage(String id, int type) {
		// An app-wide factory, when set, decides the XMessage subclass for both sent-side and
		// received messages.
		if (IMGlobalSetting.msgFactory != null) {
			return IMGlobalSetting.msgFactory.createXMessage(id, type);
		}
		return new IMMessage(id, type);
	}

	/**
	 * Sends m (to the other user, or to its group's room) with a delivery receipt request, and
	 * saves its state.
	 */
	protected boolean doSendMessage(XMessage m) throws XMPPException {
		try {
			XMPPTCPConnection connection = getConnection();
			// The stanza id is the message id, so receipts name it and receivers can use it to
			// recognise repeats.
			MessageBuilder builder = StanzaBuilder.buildMessage(m.getId());
			if (m.isGroupChat()) {
				// Joining first makes sure this user is in the room before sending to it.
				joinGroup(m.getGroupId(), m.getGroupName());
				builder.to(groupJid(m.getGroupId())).ofType(Message.Type.groupchat);
			} else {
				builder.to(userJid(m.getUserId())).ofType(Message.Type.chat);
			}
			builder.setBody(m.getContent() == null ? "" : m.getContent());
			builder.addExtension(toExtension(m));
			builder.addExtension(new DeliveryReceiptRequest());
			// Registered before sending so a receipt that comes back at once finds the message.
			IMSystem.mAllReceiptMessagePacketMap.put(m.getId(), m);
			connection.sendStanza(builder.build());
			m.setSended();
			m.setSendSuccess(true);
			m.updateDB();
			return true;
		} catch (Exception e) {
			// On failure the message is taken out of the receipt map, marked sent but failed and
			// saved before the exception goes up.
			IMSystem.mAllReceiptMessagePacketMap.remove(m.getId());
			m.setSended();
			m.setSendSuccess(false);
			m.updateDB();
			throw e instanceof XMPPException ? (XMPPException) e : new XMPPException(e);
		}
	}

	protected ExtensionElement toExtension(XMessage m) {
		StandardExtensionElement.Builder b = StandardExtensionElement.builder(ELEMENT, NAMESPACE);
		// type and time are always set; the other fields are added only when present, and the
		// receiver reads a missing one as null or 0.
		b.addAttribute("type", String.valueOf(m.getType()));
		b.addAttribute("time", String.valueOf(m.getSendTime()));
		addElement(b, "groupname", m.getGroupName());
		addElement(b, "displayname", m.getDisplayName());
		addElement(b, "url", m.getPhotoDownloadUrl());
		addElement(b, "thumburl", m.getThumbPhotoDownloadUrl());
		// Zero sizes and counts are left out; processMessageStanza turns a missing filesize into 0
		// again.
		if (m.getFileSize() > 0) {
			addElement(b, "filesize", String.valueOf(m.getFileSize()));
		}
		if (m.getVoiceFrameCount() > 0) {
			addElement(b, "voiceframes", String.valueOf(m.getVoiceFrameCount()));
		}
		if (m.getVideoSeconds() > 0) {
			addElement(b, "videoseconds", String.valueOf(m.getVideoSeconds()));
		}
		if (m.ismForbidForward()) {
			addElement(b, "forbidforward", "1");
		}
		return b.build();
	}

	private static void addElement(StandardExtensionElement.Builder b, String name, String value) {
		if (!TextUtils.isEmpty(value)) {
			b.addElement(name, value);
		}
	}

	private void processMessageStanza(Stanza stanza) {
		Message message = (Message) stanza;
		// Error replies and stanzas with no sender cannot become messages.
		if (message.getType() == Message.Type.error || message.getFrom() == null) {
			return;
		}
		MUCUser muc = MUCUser.from(message);
		// Room invitations come as messages too; the invitation listener handles them, so they are
		// not shown as chat.
		if (muc != null && muc.getInvite() != null) {
			return;
		}
		ExtensionElement element = message.getExtension(ELEMENT, NAMESPACE);
		StandardExtensionElement ext = element instanceof StandardExtensionElement ? (StandardExtensionElement) element : null;
		// A message with neither the app's element nor a body carries nothing to show, such as a
		// bare receipt.
		if (ext == null && message.getBody() == null) {
			return;
		}
		// The stanza id set by doSendMessage is the message id; a stanza without one gets a fresh
		// id and so cannot be recognised as a repeat.
		String id = message.getStanzaId() != null ? message.getStanzaId() : XMessage.buildMessageId();
		// a room's history, which each join replays, brings messages already kept
		if (XDB.getInstance().readMessage(id) != null) {
			return;
		}
		// Without the app's element the message is plain text; an unparsable type also falls back
		// to text.
		int type = ext == null ? XMessage.TYPE_TEXT : parseInt(ext.getAttributeValue("type"), XMessage.TYPE_TEXT);
		XMessage m = createMessage(id, type);
		if (message.getType() == Message.Type.groupchat) {
			String sender = message.getFrom().getResourceOrEmpty().toString();
			// A message with no nickname comes from the room itself; one under this user's
			// nickname is the room echoing the user's own message back.
			if (sender.length() == 0 || IMKernel.isLocalUser(sender)) {
				return;
			}
			String groupId = idOf(message.getFrom());
			IMGroup group = mMapIdToGroup.get(groupId);
			m.setFromType(XMessage.FROMTYPE_GROUP);
			m.setGroupId(groupId);
			// The known group's name wins over the name carried in the message.
			m.setGroupName(group != null ? group.getName() : elementText(ext, "groupname"));
			m.setUserId(sender);
			IMContact contact = mMapIdToContact.get(sender);
			m.setUserName(contact != null ? contact.getName() : nameOf(sender));
		} else {
			String sender = idOf(message.getFrom());
			m.setFromType(XMessage.FROMTYPE_SINGLE);
			m.setUserId(sender);
			IMContact contact = mMapIdToContact.get(sender);
			m.setUserName(contact != null ? contact.getName() : nameOf(sender));
		}
		m.setContent(message.getBody());
		long time = ext == null ? 0 : parseLong(ext.getAttributeValue("time"), 0);
		// A missing or non-positive send time is replaced by the receive time.
		m.setSendTime(time > 0 ? time : System.currentTimeMillis());
		if (ext != null) {
			m.setDisplayName(elementText(ext, "displayname"));
			m.setPhotoDownloadUrl(elementText(ext, "url"));
			m.setThumbPhotoDownloadUrl(elementText(ext, "thumburl"));
			m.setFileSize(parseLong(elementText(ext, "filesize"), 0));
			// Parsed as long and cast, so a value outside the int range wraps.
			m.setVoiceFrameCount((int) parseLong(elementText(ext, "voiceframes"), 0));
			m.setVideoSeconds((int) parseLong(elementText(ext, "videoseconds"), 0));
			m.setmForbidForward("1".equals(elementText(ext, "forbidforward")));
		}
		m.setFromSelf(false);
		if (message.getType() == Message.Type.groupchat) {
			// Group messages are marked sent; for single chats the flag is left as createMessage
			// made it.
			m.setSendSuccess(true);
		}
		onReceiveMessage(m);
	}

	/** the name that the vCard provider knows (or loads now) for a sender not in the roster, else the account */
	private static String nameOf(String id) {
		// The local store comes first; only a miss asks the network, and no name there falls back
		// to the id.
		PicUrlObject vcard = VCardProvider.getInstance().loadVCardFromDB(id);
		if (vcard == null) {
			vcard = VCardProvider.getInstance().loadVCardFromNetNow(id);
		}
		return vcard == null || TextUtils.isEmpty(vcard.getName()) ? id : vcard.getName();
	}

	private static String elementText(StandardExtensionElement ext, String name) {
		if (ext == null) {
			return null;
		}
		StandardExtensionElement element = ext.getFirstElement(name);
		return element == null ? null : element.getText();
	}

	private static int parseInt(String s, int def) {
		// The cast truncates: "4294967297" parses to 4294967297 and becomes 1.
		return (int) parseLong(s, def);
	}

	private static long parseLong(String s, long def) {
		try {
			// A null or non-numeric string gives def instead of an exception, so bad fields never
			// drop a message.
			return s == null ? def : Long.parseLong(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * A message received: saved, put on the recent chat list, told with IM_ReceiveMessage and
	 * posted as OnReceiveMesageEvent.
	 */
	protected void onReceiveMessage(XMessage message) {
		// Saved first, then put on the recent chat list, then announced to listeners.
		AndroidEventManager.getInstance().runEvent(EventCode.DB_SaveMessage, message);
		AndroidEventManager.getInstance().runEvent(EventCode.HandleRecentChat, message);
		AndroidEventManager.getInstance().pushEvent(EventCode.IM_ReceiveMessage, message);
		EventBus.getDefault().post(new OnReceiveMesageEvent(message));
	}

	protected void onReceiptReceived(String receiptId) {
		// The receipt id is the acknowledged message's stanza id, which doSendMessage set to the
		// message id.
		EventBus.getDefault().post(new MessageReceiptReceiveEvent(receiptId));
	}
}
