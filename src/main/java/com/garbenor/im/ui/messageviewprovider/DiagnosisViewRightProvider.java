/*
 * Shows type 17 diagnosis cards the user sent, using the parent's layout, parsing and binding
 * unchanged; only the acceptance test differs.
 */
package com.garbenor.im.ui.messageviewprovider;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;

public class DiagnosisViewRightProvider extends DiagnosisViewLeftProvider {

    public DiagnosisViewRightProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener) {
        super(onViewClickListener);
    }

    @Override
    public boolean acceptHandle(XMessage message) {
        // Equal to type 17 and from self, the exact complement of the left provider within type
        // 17.
        return message.getType() == 17 ? message.isFromSelf() : false;
    }

    @Override
    protected void onUpdateView(CommonViewHolder viewHolder, XMessage m) {
        super.onUpdateView(viewHolder, m);
    }
}
