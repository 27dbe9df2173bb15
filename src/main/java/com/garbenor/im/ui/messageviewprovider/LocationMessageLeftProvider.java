/*
 * Shows a received location message as one line of text. The location content layout is added to
 * the common bubble once per row, and each update parses the message content as JSON and writes
 * the address it holds.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;

/**
 * Received location message: its content is JSON with "lng", "lat" and the address in
 * "location", as the chat screen's sendLocation writes it; the address is shown.
 */
public class LocationMessageLeftProvider extends CommonViewProvider {

	protected static class LocationViewHolder extends CommonViewHolder {
		public TextView mTextViewLocation;
	}

	public LocationMessageLeftProvider(IMMessageViewProvider.OnViewClickListener listener) {
		super(listener);
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		return message.getType() == XMessage.TYPE_LOCATION && !message.isFromSelf();
	}

	@Override
	protected CommonViewHolder onCreateViewHolder() {
		return new LocationViewHolder();
	}

	@Override
	protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
		// The super call comes first because it finds mContentView, the view the location layout
		// is added to.
		super.onSetViewHolder(convertView, viewHolder, xm);
		LocationViewHolder lHolder = (LocationViewHolder) viewHolder;
		View contentView = LayoutInflater.from(convertView.getContext()).inflate(
				FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_location"), null);
		lHolder.mTextViewLocation = (TextView) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "tvLocation"));
		lHolder.mContentView.addView(contentView);
	}

	@Override
	protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
		LocationViewHolder lHolder = (LocationViewHolder) viewHolder;
		String location = null;
		try {
			// A null parse result or a JSON object without a "location" key leaves location null,
			// and that shows as an empty string so a recycled row drops its old address.
			JSONObject jo = JSONObject.parseObject(m.getContent());
			if (jo != null) {
				location = jo.getString("location");
			}
		} catch (Exception e) {
			// Content that is not JSON is shown as it is.
			location = m.getContent();
		}
		lHolder.mTextViewLocation.setText(location == null ? "" : location);
	}
}
