/*
 * Renders type 11 messages from others as a medal bubble. onSetViewHolder inflates the medal
 * layout once per holder and finds its image and text views by resource name. onUpdateView then
 * writes the message content into the text view. The right subclass reuses all of this for
 * messages the user sent.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.StringUtil;

public class MedalViewLeftProvider extends CommonViewProvider {
    public MedalViewLeftProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
        super(onViewClickListener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        return message.getType() == 11 && !message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
        MedalViewHolder pHolder = (MedalViewHolder) viewHolder;

        String contentStr = m.getContent();
        // Empty content is turned into an empty string, so a reused holder's old medal text is
        // always replaced.
        if (StringUtil.isEmpty(contentStr)) {
            contentStr = "";
        }
        pHolder.medal_text.setText(contentStr);
    }

    @Override
    protected CommonViewHolder onCreateViewHolder() {
        return new MedalViewHolder();
    }

    @Override
    protected void onSetViewHolder(View convertView, CommonViewHolder viewHolder, XMessage xm) {
        super.onSetViewHolder(convertView, viewHolder, xm);
        MedalViewHolder pHolder = (MedalViewHolder) viewHolder;
        View contentView = LayoutInflater.from(convertView.getContext()).inflate(FindIDUtils.getLayoutResIDByName(convertView.getContext(), "message_content_medal"), null);
        // View IDs are resolved by name through FindIDUtils, so the layout must define medal_image
        // and medal_text or the lookups fail.
        pHolder.medal_image = (ImageView) contentView.findViewById(FindIDUtils.getIdResIDByName(convertView.getContext(), "medal_image"));
        pHolder.medal_text = (TextView) contentView.findViewById(FindIDUtils.getIdResIDByName(convertView.getContext(), "medal_text"));
        pHolder.mContentView.addView(contentView);
    }

    /**
     * Carries the two medal views found in onSetViewHolder; the right subclass casts to this same
     * type.
     */
    protected static class MedalViewHolder extends CommonViewHolder {
        public ImageView medal_image;
        public TextView  medal_text;
    }
}
