package com.health.im.event;

/**
 * Posted when a conversation's settings (top, notifications) changed, so the list reloads.
 */
public class NotificationConversationEvent {
}
