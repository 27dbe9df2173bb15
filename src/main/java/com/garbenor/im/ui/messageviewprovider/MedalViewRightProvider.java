/*
 * Shows type 11 medal bubbles the user sent, keeping the parent's layout and text update; only the
 * acceptance test changes.
 */
package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

public class MedalViewRightProvider extends MedalViewLeftProvider {

    public MedalViewRightProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
        super(onViewClickListener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // Type 11 and from self, the complement of the left provider within type 11.
        return message.getType() == 11 ? message.isFromSelf() : false;
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
        super.onUpdateView(viewHolder, m);
    }
}
