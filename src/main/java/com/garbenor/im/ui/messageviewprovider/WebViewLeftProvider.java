/*
 * Draws a received link message. The web content layout is added to the common bubble once per
 * row, and each update parses the message content as JSON and fills the title, summary and picture
 * from it. Content that does not parse falls back to a row that shows only a title.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;
import com.seldavio.utils.ImageUtils;

/**
 * Received web (link) message: its content is JSON with "title", "content", "image" and "url";
 * title, summary and picture are shown, and a click is handed to the chat screen.
 */
public class WebViewLeftProvider extends CommonViewProvider {

	protected static class WebViewHolder extends CommonViewHolder {
		public TextView  mTextViewTitle;
		public TextView  mTextViewContent;
		public ImageView mImageViewPic;
	}

	public WebViewLeftProvider(IMMessageViewProvider.OnViewClickListener listener) {
		super(listener);
	}

	@Override
	public boolean acceptHandle(XMessage message) {
		return message.getType() == XMessage.TYPE_WEB && !message.isFromSelf();
	}

	@Override
	protected CommonViewHolder onCreateViewHolder() {
		return new WebViewHolder();
	}

	@Override
	protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
		super.onSetViewHolder(convertView, viewHolder, xm);
		WebViewHolder wHolder = (WebViewHolder) viewHolder;
		View contentView = LayoutInflater.from(convertView.getContext()).inflate(
				FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_web"), null);
		wHolder.mTextViewTitle = (TextView) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "tvWebTitle"));
		wHolder.mTextViewContent = (TextView) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "tvWebContent"));
		wHolder.mImageViewPic = (ImageView) contentView.findViewById(
				FindIDUtils.getIdResIDByName(convertView.getContext(), "ivWebPic"));
		wHolder.mContentView.addView(contentView);
	}

	@Override
	protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
		WebViewHolder wHolder = (WebViewHolder) viewHolder;
		JSONObject jo = null;
		try {
			// A parse exception and a null result are treated alike, and both lead to the
			// title-only branch below.
			jo = JSONObject.parseObject(m.getContent());
		} catch (Exception e) {
			jo = null;
		}
		if (jo == null) {
			// Content that is not JSON is shown as the title.
			wHolder.mTextViewTitle.setText(m.getContent());
			wHolder.mTextViewContent.setText("");
			// Every view is reset before the early return, because a recycled row may still show a
			// previous link.
			wHolder.mImageViewPic.setVisibility(View.GONE);
			return;
		}
		// A missing key gives null, which the TextView shows as empty.
		wHolder.mTextViewTitle.setText(jo.getString("title"));
		wHolder.mTextViewContent.setText(jo.getString("content"));
		String image = jo.getString("image");
		// The picture is hidden for a missing or empty "image" value. Otherwise it is made visible
		// and the image address is handed to ImageUtils together with the chat_img drawable id.
		if (image == null || image.length() == 0) {
			wHolder.mImageViewPic.setVisibility(View.GONE);
		} else {
			wHolder.mImageViewPic.setVisibility(View.VISIBLE);
			ImageUtils.setImage(image, wHolder.mImageViewPic,
					FindIDUtils.getDrawableResIDByName(wHolder.mImageViewPic.getContext(), "chat_img"));
		}
	}
}
