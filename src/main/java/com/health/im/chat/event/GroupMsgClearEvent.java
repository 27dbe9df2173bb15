package com.health.im.chat.event;

/**
 * Posted when the sent group messages were cleared.
 */
public class GroupMsgClearEvent {
}
