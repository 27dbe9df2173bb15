/*
 * Wraps a list of group messages under message_array; it is Serializable only and has no Parcel
 * support.
 */
package com.health.im.chat.domain;

import java.io.Serializable;
import java.util.List;

public class GroupMsgList implements Serializable {

	private static final long serialVersionUID = 410301863821690337L;
	private List<GroupMsgInfo> message_array;

	public List<GroupMsgInfo> getMessage_array() {
		return message_array;
	}

	public void setMessage_array(List<GroupMsgInfo> message_array) {
		this.message_array = message_array;
	}

}
