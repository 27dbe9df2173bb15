/*
 * Carries no data; only its type distinguishes it from other events.
 */
package com.health.im.event;

public class CreateGroupChatSuccessEvent {

}
