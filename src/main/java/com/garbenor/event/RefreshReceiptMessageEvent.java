/*
 * Event object whose single state is one message id string, assigned by the constructor.
 */
package com.garbenor.event;

/**
 * 消息已读回执更新
 * 根据id来刷新已经发送的消息回执情况
 */
public class RefreshReceiptMessageEvent {

    public String messageId;

    public RefreshReceiptMessageEvent(String messageId) {
        this.messageId = messageId;
    }
}
