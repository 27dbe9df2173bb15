/*
 * Shows report messages sent by the current user, reusing everything in ReportViewLeftProvider
 * except the acceptance test, which requires isFromSelf to be true; onUpdateView only delegates to
 * the parent.
 */
package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

public class ReportViewRightProvider extends ReportViewLeftProvider{

    public ReportViewRightProvider(IMMessageViewProvider.OnViewClickListener listener) {
        super(listener);
    }

    @Override
    public boolean acceptHandle(XMessage msg) {
        // 12 is the report message type
        return msg.getType() == 12
                && msg.isFromSelf() == true;
    }

    @Override
    protected void onUpdateView(CommonViewHolder vh, XMessage msg) {
        super.onUpdateView(vh, msg);
    }
}
