/*
 * Renders type 17 messages from others as a diagnosis card. onSetViewHolder inflates the diagnosis
 * layout once per holder and hands it to DiagnosisViewHolder.init. onUpdateView then parses the
 * message content as JSON, maps it to a DiagnosisMsgItemInfo, and binds it. Empty content,
 * malformed JSON or a failed mapping returns early and leaves the views as they were.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.DiagnosisMsgItemInfo;
import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class DiagnosisViewLeftProvider extends CommonViewProvider {
    private final String TAG = getClass().getSimpleName();

    public DiagnosisViewLeftProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
        super(onViewClickListener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // Left side takes only messages from others, and the right subclass takes the same type
        // when sent by the user.
        return message.getType() == 17 && !message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
        DiagnosisViewHolder holder = (DiagnosisViewHolder) viewHolder;

        String contentStr = m.getContent();
        if (StringUtil.isEmpty(contentStr)) {
            Logger.d(TAG, "the content of message is empty, just return." + "contentStr:" + contentStr);
            return;
        }
        JSONObject body;
        try {
            body = JSONObject.parseObject(contentStr);
        } catch (JSONException e) {
            Logger.e("DiagnosisMsgItemInfo content is not valid JSON " + contentStr);
            return;
        }
        if (body == null) {
            return;
        }

        // The parsed object is serialized again and mapped to the bean, and the null check below
        // handles a failed mapping.
        DiagnosisMsgItemInfo diagnosisMsgItemInfo = JSonUtils.parseObjectWithoutException(body.toJSONString(), DiagnosisMsgItemInfo.class);

        if (diagnosisMsgItemInfo == null) {
            Logger.e("DiagnosisMsgItemInfo is null " + contentStr);
            return;
        }

        // The forbid-forward flag is copied onto the message before the content check, so it is
        // set even when the card is not rebound.
        m.setmForbidForward(diagnosisMsgItemInfo.isForbid_forward());

        // Empty content skips bind, so the button and description keep whatever a reused holder
        // showed before.
        if (!TextUtils.isEmpty(diagnosisMsgItemInfo.getContent())) {
            holder.bind(diagnosisMsgItemInfo);
        }
    }

    @Override
    protected CommonViewHolder onCreateViewHolder() {
        return new DiagnosisViewHolder();
    }

    @Override
    protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
        super.onSetViewHolder(convertView, viewHolder, xm);
        DiagnosisViewHolder holder = (DiagnosisViewHolder) viewHolder;
        // Inflated with no parent, so the layout is attached only by the addView below, and init
        // must see it before any onUpdateView calls bind.
        View contentView = LayoutInflater.from(convertView.getContext()).inflate(FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_diagnosis"), null);
        holder.init(contentView);
        holder.mContentView.addView(contentView);
    }
}
