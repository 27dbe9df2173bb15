/*
 * Draws a system prompt message as a single line of text, inflating the prompt layout only when no
 * row is passed in for reuse.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;

/**
 * A system prompt in the chat, shown as a centred line of its content.
 */
public class PromptViewProvider extends IMMessageViewProvider {

	@Override
	public boolean acceptHandle(XMessage message) {
		return message.getType() == XMessage.TYPE_PROMPT;
	}

	@Override
	public View getView(XMessage message, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					FindIDUtils.getLayoutResIDByName(parent.getContext(), "message_prompt"), null);
		}
		// No holder is kept, so the text view is looked up on every call, and a reused row must
		// come from this same layout.
		TextView tv = (TextView) convertView.findViewById(
				FindIDUtils.getIdResIDByName(parent.getContext(), "tvPrompt"));
		tv.setText(message.getContent());
		return convertView;
	}
}
