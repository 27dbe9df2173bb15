/*
 * IM system that adds to the base one by registering runners that check, add, delete and list
 * blacklisted ids and that quit a group, and by reloading the blacklist after each roster update.
 * The check and list runners read mMapIdBlackList, which the base class supplies. The add and
 * delete runners pass the id list to the server-side calls and report success only if those calls
 * return without throwing.
 */
package com.example.xbcxim_demo.app;

import asmack.org.jivesoftware.smack.XMPPException;

import com.garbenor.core.Event;
import com.garbenor.core.EventManager;
import com.garbenor.im.XIMSystem;
import com.garbenor.im.XMessage;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * IM系统。在XIMSystem的基础上注册黑名单和退出群组的事件处理
 */
public class DemoIMSystem extends XIMSystem {
	private static final String TAG = DemoIMSystem.class.getSimpleName();

	@Override
	public void onCreate() {
		// Base setup runs first, then these runners are bound to the DemoEventCoce codes and to
		// IM_QuitGroupChat.
		super.onCreate();

		managerRegisterRunner(DemoEventCoce.IM_CHECK_ID_IN_BLACK,
				new CheckeIdInBlack());
		managerRegisterRunner(DemoEventCoce.IM_ADD_ID_TO_BLACK,
				new AddIdToBlack());
		managerRegisterRunner(DemoEventCoce.IM_DELETE_ID_FROM_BLACK,
				new DeleteIdFromBlack());
		managerRegisterRunner(DemoEventCoce.IM_GET_BLACK_MEMBE,
				new GetBlackMember());
		managerRegisterRunner(DemoEventCoce.IM_QuitGroupChat,
				new ExQuitGroupChatRunner());

	}

	@Override
	protected void updateContactsByRoster() {
		super.updateContactsByRoster();
		// A failed blacklist load is logged and swallowed, so the roster update itself still
		// completes.
		try {
			loadBlackList();
		} catch (Exception e) {
			Logger.e(TAG, "updateContactsByRoster, exception: " + e.getMessage());
		}
	}

	@Override
	protected void onReceiveMessage(XMessage message) {
		super.onReceiveMessage(message);
		// After the base handling, only type-5 messages are logged, by display name.
		if (message.getType() == 5) {
			Logger.d(TAG, "onReceiveMessage: " + message.getDisplayName());
		}
	}

	/**
	 * 退出群组聊天
	 * 
	 */
	private class ExQuitGroupChatRunner extends IMEventRunner {
		@Override
		protected boolean onExecute(Event event) throws XMPPException {
			// Param 0 is the group JID; true is returned only after doExQuitGroupChat returns, and
			// an XMPPException from it propagates instead.
			String group_jid = (String) event.getParamAtIndex(0);
			doExQuitGroupChat(group_jid);
			return true;
		}
	}
	/**
	 * 从服务端删除黑名单
	 * 
	 * @event param[0] List<String> 黑名单[id list]
	 * @event success? true:false;
	 * 
	 */
	private class DeleteIdFromBlack implements EventManager.OnEventRunner {
		@Override
		public void onEventRun(Event event) throws XMPPException {
			@SuppressWarnings("unchecked")
			List<String> ids = (List<String>) event.getParamAtIndex(0);
			doDeleteBlackList(ids);
			// Reached only if doDeleteBlackList returns; an XMPPException skips it and propagates
			// out of the runner.
			event.setSuccess(true);
		}
	}

	/**
	 * 从服务端添加至黑名单
	 * 
	 * @event param[0] List<String> 黑名单[id list]
	 * @event success? true:false;
	 * 
	 */
	private class AddIdToBlack implements EventManager.OnEventRunner {
		@Override
		public void onEventRun(Event event) throws XMPPException {
			@SuppressWarnings("unchecked")
			List<String> ids = (List<String>) event.getParamAtIndex(0);
			doAddBlackList(ids);
			event.setSuccess(true);
		}
	}

	/**
	 * 判断目标ID是否在黑名单中
	 * 
	 * @event param[0] String 目标ID
	 * @event success? true:false;
	 * 
	 */
	private class CheckeIdInBlack implements EventManager.OnEventRunner {
		public void onEventRun(Event event) {
			String id = (String) event.getParamAtIndex(0);
			// Success means the id is a key of the blacklist map; no server call is made.
			event.setSuccess(mMapIdBlackList.containsKey(id));
		}
	}

	/**
	 * 获取黑名单列表<br>
	 * 
	 * @event success? true:false;
	 */
	private class GetBlackMember implements EventManager.OnEventRunner {
		public void onEventRun(Event event) {
			// The ids are copied into a new list, so later blacklist changes leave the returned
			// list unchanged.
			event.addReturnParam(new ArrayList<String>(mMapIdBlackList.keySet()));
			event.setSuccess(true);
		}
	}

}
