/*
 * Shows type 16 prescription cards the user sent with the parent's layout and parsing, changing
 * only which messages are accepted.
 */
package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

public class PrescriptionViewRightProvider extends PrescriptionViewLeftProvider {

    public PrescriptionViewRightProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
        super(onViewClickListener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // Type 16 and from self, so each type 16 message goes to exactly one of the two providers.
        return message.getType() == 16 && message.isFromSelf();
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
        super.onUpdateView(viewHolder, m);
    }
}
