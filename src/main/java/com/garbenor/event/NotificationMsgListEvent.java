package com.garbenor.event;

/**
 * 显示系统通知列表的消息小红点
 */
public class NotificationMsgListEvent {
}
