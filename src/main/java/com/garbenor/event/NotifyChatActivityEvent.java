package com.garbenor.event;

/***
 * 聊天列表出现在前台时，就不需要在发送通知栏通知给普通通知了
 *
 */
public class NotifyChatActivityEvent {

}
