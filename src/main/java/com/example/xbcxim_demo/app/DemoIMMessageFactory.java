/*
 * Supplies the IM library's message objects, passing each requested id and type straight into a
 * new DemoIMMessage.
 */
package com.example.xbcxim_demo.app;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMGlobalSetting;

/**
 * 消息实体工厂：聊天界面和IM系统创建的消息都是DemoIMMessage
 */
public class DemoIMMessageFactory implements IMGlobalSetting.MessageFactory {

	@Override
	public XMessage createXMessage(String id, int type) {
		return new DemoIMMessage(id, type);
	}
}
