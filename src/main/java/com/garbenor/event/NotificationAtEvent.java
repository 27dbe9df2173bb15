package com.garbenor.event;

/**
 * 有人@我
 */
public class NotificationAtEvent {
}
