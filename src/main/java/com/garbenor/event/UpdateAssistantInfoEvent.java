/*
 * Event with no fields, so it signals only by its type; the constructor does nothing.
 */
package com.garbenor.event;

/***
 * 体验小助手的功能
 */
public class UpdateAssistantInfoEvent {

    public UpdateAssistantInfoEvent() {
    }
}
