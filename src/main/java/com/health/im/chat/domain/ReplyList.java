/*
 * Wraps a list of reply items under reply_array; it is Serializable only and has no Parcel
 * support.
 */
package com.health.im.chat.domain;

import java.io.Serializable;
import java.util.List;

public class ReplyList implements Serializable {
	private static final long serialVersionUID = 2319948835839001384L;
	private List<ReplyInfo> reply_array;

	public List<ReplyInfo> getReply_array() {
		return reply_array;
	}

	public void setReply_array(List<ReplyInfo> reply_array) {
		this.reply_array = reply_array;
	}

}
