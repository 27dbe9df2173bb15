package com.health.im.event;

/**
 * Asks the conversation list to refresh.
 */
public class RefreshConversationEvent {
}
