/*
 * Holds one RecentChat, given at construction, in a public reassignable field.
 */
package com.health.im.event;

import com.garbenor.im.RecentChat;

public class DismissGroupEvent {

    public RecentChat mChat;

    public DismissGroupEvent(RecentChat chat) {
        mChat = chat;
    }
}
