package com.garbenor.im.ui.messageviewprovider;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;

/**
 * The time line the chat screen puts between messages that are far apart; such a message is
 * only shown, never saved or sent.
 */
public class TimeViewProvider extends IMMessageViewProvider {

	@Override
	public boolean acceptHandle(XMessage message) {
		// Matches time lines from either side.
		return message.getType() == XMessage.TYPE_TIME;
	}

	@Override
	public View getView(XMessage message, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					FindIDUtils.getLayoutResIDByName(parent.getContext(), "message_time"), null);
		}
		TextView tv = (TextView) convertView.findViewById(
				FindIDUtils.getIdResIDByName(parent.getContext(), "tvTime"));
		// getSendTime is read as epoch milliseconds. The date and the time are both shown,
		// formatted for the device's locale.
		tv.setText(DateUtils.formatDateTime(parent.getContext(), message.getSendTime(),
				DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
		return convertView;
	}
}
