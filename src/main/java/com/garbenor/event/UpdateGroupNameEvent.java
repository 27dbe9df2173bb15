/*
 * Event object that carries one RecentChat in a public field set at construction.
 */
package com.garbenor.event;

import com.garbenor.im.RecentChat;

public class UpdateGroupNameEvent {

    public RecentChat mChat;

    public UpdateGroupNameEvent(RecentChat mChat) {
        this.mChat = mChat;
    }
}
