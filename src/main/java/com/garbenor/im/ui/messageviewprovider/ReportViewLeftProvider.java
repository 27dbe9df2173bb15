/*
 * Renders report messages received from other users inside CommonViewProvider's chat row.
 * onSetViewHolder inflates the report layout into a MedalViewHolder. onUpdateView then parses the
 * message content as JSON into a ReportInfo, whose type description, target name and creation time
 * fill those views.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.ReportInfo;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class ReportViewLeftProvider extends CommonViewProvider{
    private static final String TAG = ReportViewLeftProvider.class.getSimpleName();

    public ReportViewLeftProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    /**
     * Accepts only type-12 messages not sent by the current user. ReportViewRightProvider takes
     * the same type when isFromSelf is true, so each report message matches exactly one of the two
     * providers.
     */
    @Override
    public boolean acceptHandle(XMessage msg) {
        // 12 is the report message type
        return msg.getType() == 12
                && msg.isFromSelf() == false;
    }

    @Override
    protected void onUpdateView(CommonViewHolder vh, XMessage msg) {
        MedalViewHolder holder = (MedalViewHolder)vh;
        String contentStr = msg.getContent();
        // Empty content ends the update without touching the views, so they keep whatever the
        // holder last displayed.
        if (StringUtil.isEmpty(contentStr)) {
            Logger.d(TAG, "the content of message is empty, just return." + "contentStr:" + contentStr);
            return;
        }

        // Content is expected to be a JSON object; malformed text is logged and skipped.
        final com.alibaba.fastjson.JSONObject result;
        try {
            result = JSONObject.parseObject(contentStr);
        } catch (JSONException e) {
            Logger.e("ReportInfo content is not valid JSON " + contentStr);
            return;
        }
        // Covers a null result from parseObject, which is handled apart from the parse exception.
        if (result == null) {
            Logger.d(TAG, "ReportInfo data is null: " + result);
            return;
        }

        // The parsed object is turned back into text and mapped onto ReportInfo by JSonUtils; the
        // null check below covers a failed mapping.
        ReportInfo model = JSonUtils.parseObjectWithoutException(result.toJSONString(), ReportInfo.class);
        if (model != null) {
            holder.report_name.getContext();
            holder.report_type.setText(model.getTarget_type_desc());
            holder.report_name.setText(model.getTarget_name());
            // A missing creation time uses INVISIBLE rather than GONE, so the time view still
            // takes its space and the row layout does not shift.
            if (TextUtils.isEmpty(model.getTarget_create_time())) {
                holder.report_time.setVisibility(View.INVISIBLE);
            } else {
                holder.report_time.setVisibility(View.VISIBLE);
            }
            holder.report_time.setText(model.getTarget_create_time());
        } else {
            Logger.d(TAG, "ReportInfo model is null, result = " + result);
        }
    }

    /**
     * This is the only holder this provider creates, which keeps the casts in onUpdateView and
     * onSetViewHolder valid; ReportViewRightProvider inherits it.
     */
    @Override
    protected CommonViewHolder onCreateViewHolder() {
        return new MedalViewHolder();
    }

    @Override
    protected void onSetViewHolder(View view, CommonViewHolder holder, XMessage object) {
        super.onSetViewHolder(view, holder, object);

        MedalViewHolder viewHolder = (MedalViewHolder) holder;
        // Base setup runs first. The report layout is then resolved by resource name through
        // FindIDUtils, inflated without a parent and appended to mContentView.
        View messageView = LayoutInflater.from(view.getContext()).inflate(
                FindIDUtils.getLayoutResIDByName(view.getContext(), "message_content_report"), null);
        viewHolder.report_ll = (LinearLayout)messageView.findViewById(FindIDUtils.getIdResIDByName(view.getContext(), "report_ll"));
        viewHolder.report_icon = (ImageView) messageView.findViewById(FindIDUtils.getIdResIDByName(view.getContext(), "report_icon"));
        viewHolder.report_name = (TextView) messageView.findViewById(FindIDUtils.getIdResIDByName(view.getContext(), "report_name"));
        viewHolder.report_time = (TextView) messageView.findViewById(FindIDUtils.getIdResIDByName(view.getContext(), "report_time"));
        viewHolder.report_type = (TextView) messageView.findViewById(FindIDUtils.getIdResIDByName(view.getContext(), "report_type"));
        viewHolder.mContentView.addView(messageView);
    }

    protected static class MedalViewHolder extends CommonViewHolder {
        public LinearLayout report_ll;
        public ImageView report_icon;
        public TextView report_name;
        public TextView report_time;
        public TextView report_type;
    }
}
