/*
 * Shows type 13 reminder cards the user sent, keeping the parent's layout, parsing and row
 * building; only acceptance differs.
 */
package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

public class RemindViewRightProvider extends RemindViewLeftProvider {

    public RemindViewRightProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
        super(onViewClickListener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // Type 13 and from self, the complement of the left provider within type 13.
        return message.getType() == 13 ? message.isFromSelf() : false;
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
        super.onUpdateView(viewHolder, m);
    }
}
