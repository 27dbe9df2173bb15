package com.garbenor.im.ui;

import com.garbenor.im.XMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the application configures for the chat screens at start: the message factory, the
 * expression providers of the edit view and the send plugin behind each edit view button id.
 */
public class IMGlobalSetting {

	/**
	 * Creates the application's message objects, so chat screens build messages of its class.
	 */
	public interface MessageFactory {
		XMessage createXMessage(String id, int type);
	}

	public static MessageFactory msgFactory;

	/**
	 * Read only while a ChatEditView is built, so providers added later do not reach views that
	 * already exist.
	 */
	public static List<Class<? extends EditViewExpressionProvider>> editViewExpProviders =
			new ArrayList<Class<? extends EditViewExpressionProvider>>();

	/**
	 * Keys are view ids in the chat_edit_view layout. The same ids decide in onClick that a tap
	 * sends through the plugin.
	 */
	public static Map<Integer, SendPlugin> mapEditViewBtnIdToSendPlugin = new HashMap<Integer, SendPlugin>();

	private IMGlobalSetting() {
	}
}
