package com.garbenor.event;

/**
 *
 * 重发消息结束
 *
 */
public class ResendOtherPeopleEndEvent {
}
