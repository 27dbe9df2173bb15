/*
 * Draws a received text message by adding the text content layout to the common bubble and writing
 * the message text into it on every update.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;

/**
 * Received text message (type 1).
 */
public class TextViewLeftProvider extends CommonViewProvider {

	protected static class TextViewHolder extends CommonViewHolder {
		public TextView mTextViewContent;
	}

	public TextViewLeftProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
		super(onViewClickListener);
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		return message.getType() == 1 && !message.isFromSelf();
	}

	@Override
	protected CommonViewHolder onCreateViewHolder() {
		return new TextViewHolder();
	}

	@Override
	protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
		super.onSetViewHolder(convertView, viewHolder, xm);
		TextViewHolder tHolder = (TextViewHolder) viewHolder;
		View contentView = LayoutInflater.from(convertView.getContext()).inflate(
				FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_text"), null);
		// The content layout's root is the TextView itself, so the inflated view is cast directly
		// rather than searched.
		tHolder.mTextViewContent = (TextView) contentView;
		tHolder.mContentView.addView(contentView);
	}

	@Override
	protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
		TextViewHolder tHolder = (TextViewHolder) viewHolder;
		String content = m.getContent();
		// Null content is shown as an empty string, so a recycled row drops its previous text.
		tHolder.mTextViewContent.setText(content == null ? "" : content);
	}
}
