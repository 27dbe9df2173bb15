/*
 * Renders type 13 messages from others as a reminder card with a title, subtitle, icon and a list
 * of label and value rows. onSetViewHolder inflates the remind layout once, finds its four views
 * by resource name, and gives the container full width with 30dp side margins and a bubble
 * background. It also hides the avatar and nickname. onUpdateView parses the content JSON into a
 * RemindInfo, sets the title and subtitle, rebuilds the rows from remind_info and loads the icon.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.RemindInfo;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class RemindViewLeftProvider extends CommonViewProvider {

    private static final String TAG = RemindViewLeftProvider.class.getSimpleName();

    public RemindViewLeftProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
        super(onViewClickListener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // Only messages from others; the right subclass handles type 13 sent by the user.
        return message.getType() == 13 && !message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
        WebViewHolder pHolder = (WebViewHolder) viewHolder;
        String contentStr = m.getContent();
        if (StringUtil.isEmpty(contentStr)) {
            Logger.d(TAG, "the content of message is empty, just return." + "contentStr:" + contentStr);
            return;
        }
        // A JSON null body gives null here; malformed JSON is logged and skipped.
        JSONObject body;
        try {
            body = JSONObject.parseObject(contentStr);
        } catch (JSONException e) {
            Logger.e("RemindInfo content is not valid JSON " + contentStr);
            return;
        }
        if (body == null) {
            Logger.d(TAG, "ReportInfo data is null: " + body);
            return;
        }
        RemindInfo remindInfo = JSonUtils.parseObjectWithoutException(body.toJSONString(), RemindInfo.class);
        // A failed mapping is only logged, and every view keeps what a reused holder showed
        // before.
        if (remindInfo != null) {
            Context context = pHolder.remind_content.getContext();

            pHolder.remind_title.setText(remindInfo.getRemind_title());
            pHolder.remind_subtitle.setText(remindInfo.getRemind_subtitle());
            // Rows from an earlier bind of this reused holder are removed first; without this,
            // each update would append another full set.
            pHolder.remind_content.removeAllViews();

            // remind_info holds "key":"value" pairs separated by commas
            String content = remindInfo.getRemind_info();
            ArrayList<String> items = new ArrayList<>();
            // A null remind_info gives no rows. Commas inside a value split it too, e.g.
            // "a":"1,2" gives the rows a:1 and 2.
            if (content != null) {
                items.addAll(Arrays.asList(content.split(",")));
            }
            for (String keyValue : items) {
                // Each row is a fresh remind_item view added to remind_content, one per
                // comma-separated piece.
                View v = LayoutInflater.from(context).inflate(R.layout.remind_item, null);
                TextView mTitleTextView = v.findViewById(R.id.title);
                TextView mContentTextView = v.findViewById(R.id.content);
                pHolder.remind_content.addView(v);
                // Quotes and braces are stripped, then the split stops at the first colon. For
                // example, the piece {"time":"10:30" becomes time:10:30 and splits into title time
                // and content 10:30, so later colons stay in the value.
                String[] arrays = keyValue.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "").split(":", 2);
                mTitleTextView.setText(arrays[0]);
                // A piece with no colon, such as note, yields one element, so its content is shown
                // empty.
                mContentTextView.setText(arrays.length > 1 ? arrays[1] : "");
            }
            // The icon is loaded from remind_iconUrl, with icon_appointment_remind passed as the
            // drawable argument.
            ImageUtils.setImage(remindInfo.getRemind_iconUrl(), pHolder.remind_icon, R.drawable.icon_appointment_remind);
        } else {
            Logger.d(TAG, "ReportInfo model is null, result = " + body);
        }
    }

    @Override
    protected CommonViewHolder onCreateViewHolder() {
        return new WebViewHolder();
    }

    @Override
    protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
        super.onSetViewHolder(convertView, viewHolder, xm);
        Context context = convertView.getContext();
        WebViewHolder pHolder = (WebViewHolder) viewHolder;
        View contentView = LayoutInflater.from(convertView.getContext()).inflate(FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_remind"), null);
        pHolder.remind_title = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName
                (convertView.getContext(), "remind_title"));
        pHolder.remind_content = (LinearLayout) contentView.findViewById(FindIDUtils
                .getIdResIDByName(convertView.getContext(), "remind_content"));
        pHolder.remind_subtitle = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName
                (convertView.getContext(), "remind_subtitle"));
        pHolder.remind_icon = (ImageView) contentView.findViewById(FindIDUtils.getIdResIDByName
                (convertView.getContext(), "remind_icon"));
        // The container takes the full width minus 30dp on each side, converted to pixels for the
        // device.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        lp.setMarginStart(Utils.dp2px(context, 30));
        lp.setMarginEnd(Utils.dp2px(context, 30));
        pHolder.mContentView.setLayoutParams(lp);
        pHolder.mContentView.addView(contentView);
        pHolder.mContentView.setBackgroundResource(R.drawable.chat_bubble_bg);
        // Avatar and nickname are hidden for every remind card, including those of the right
        // subclass, which inherits this setup.
        viewHolder.mImageViewAvatar.setVisibility(View.GONE);
        viewHolder.mTextViewNickname.setVisibility(View.GONE);
    }

    /**
     * Carries the four remind views found in onSetViewHolder, which onUpdateView fills on each
     * bind.
     */
    protected static class WebViewHolder extends CommonViewHolder {
        public LinearLayout remind_content;
        public TextView     remind_title;
        public TextView     remind_subtitle;
        public ImageView    remind_icon;
    }
}
