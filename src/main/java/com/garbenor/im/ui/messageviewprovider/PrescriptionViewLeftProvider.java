/*
 * Renders type 16 messages from others as a prescription card. onSetViewHolder builds the holder
 * once: it inflates the prescription layout and finds the title by resource name. It also gives
 * the content container a full-width layout with 30dp start and end margins and a stroked
 * background. onUpdateView parses the content as JSON into a PrescriptionMsgItemInfo, copies its
 * forbid-forward flag onto the message and shows its prescription text as the title. Empty
 * content, bad JSON or a failed mapping returns before anything is changed.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.PrescriptionMsgItemInfo;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.library.R;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.Utils;

public class PrescriptionViewLeftProvider extends CommonViewProvider {

    private static final String TAG = PrescriptionViewLeftProvider.class.getSimpleName();

    public PrescriptionViewLeftProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
        super(onViewClickListener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // Only messages from others; the right subclass accepts type 16 when sent by the user.
        return message.getType() == 16 && !message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
        PrescriptionViewHolder pHolder = (PrescriptionViewHolder) viewHolder;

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
            Logger.e("PrescriptionMsgItemInfo content is not valid JSON " + contentStr);
            return;
        }
        if (body == null) {
            return;
        }

        // The parsed object is serialized again and mapped to the bean; a null result is logged
        // and ends the update.
        PrescriptionMsgItemInfo prescriptionMsgItemInfo = JSonUtils.parseObjectWithoutException(body.toJSONString(), PrescriptionMsgItemInfo.class);
        if (prescriptionMsgItemInfo == null) {
            Logger.e("prescriptionMsgItemInfo is null " + contentStr);
            return;
        }

        // Set before the text check, so the message gets the flag even when no title is shown.
        m.setmForbidForward(prescriptionMsgItemInfo.getForbid_forward());
        // Empty prescription text leaves the title as a reused holder last set it.
        if (!TextUtils.isEmpty(prescriptionMsgItemInfo.getPrescription_text())) {
            pHolder.prescription_title.setText(prescriptionMsgItemInfo.getPrescription_text());
        }
    }

    @Override
    protected CommonViewHolder onCreateViewHolder() {
        return new PrescriptionViewHolder();
    }

    @Override
    protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
        super.onSetViewHolder(convertView, viewHolder, xm);
        Context context = convertView.getContext();
        PrescriptionViewHolder pHolder = (PrescriptionViewHolder) viewHolder;
        View contentView = LayoutInflater.from(convertView.getContext()).inflate(FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_prescription"), null);
        pHolder.prescription_title = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName(convertView.getContext(), "prescription_title"));
        // These params replace the container's own, making it match the parent's width with equal
        // side margins converted from dp for the device.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        lp.setMarginStart(Utils.dp2px(context, 30));
        lp.setMarginEnd(Utils.dp2px(context, 30));
        pHolder.mContentView.setLayoutParams(lp);
        pHolder.mContentView.addView(contentView);
        // The background is set on the outer container, not the inflated layout, so the stroke
        // wraps the whole card including the margins' inner edge.
        pHolder.mContentView.setBackgroundResource(R.drawable.bg_btn_primary_stroke_white_solid);
    }

    /**
     * Carries the title view found in onSetViewHolder; onUpdateView casts the generic holder back
     * to this type.
     */
    protected static class PrescriptionViewHolder extends CommonViewHolder {
        public TextView prescription_title;
    }
}
