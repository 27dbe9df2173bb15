/*
 * Holds the button and description views of a diagnosis card and fills them from a parsed
 * DiagnosisMsgItemInfo. init must run before bind, because bind reads both views that init looks
 * up.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.bean.DiagnosisMsgItemInfo;
import com.garbenor.library.R;
import com.seldafen.util.Logger;

public class DiagnosisViewHolder extends CommonViewProvider.CommonViewHolder {
    private final String TAG = this.getClass().getSimpleName();

    private TextView     buttonView;
    private TextView     descriptionView;


    public void init(View contentView) {
        buttonView = contentView.findViewById(R.id.button);
        descriptionView = contentView.findViewById(R.id.description);
    }

    public void bind(DiagnosisMsgItemInfo diagnosisMsgItemInfo) {
        descriptionView.setText(diagnosisMsgItemInfo.getContent());

        Context context = buttonView.getContext();
        // The empty default means an unrecognised type shows a blank button.
        String buttonText = "";
        // Exactly one branch applies, so the accept, accepted and comment types each get their own
        // label and enabled state, and only the accepted type disables the button.
        if (diagnosisMsgItemInfo.isTypeAcceptDiagnosisService()) {
            buttonText = context.getString(R.string.accept);
            buttonView.setEnabled(true);
        } else if (diagnosisMsgItemInfo.isTypeAcceptedService()) {
            buttonText = context.getString(R.string.accepted);
            buttonView.setEnabled(false);
        } else if (diagnosisMsgItemInfo.isTypeComment()) {
            buttonText = context.getString(R.string.comment);
            buttonView.setEnabled(true);
        } else {
            // An unknown type keeps the blank label and leaves the enabled state as the previous
            // bind on this reused holder set it.
            Logger.e(TAG, "Unknown diagnosis type." + "type= " + diagnosisMsgItemInfo.getType());
        }

        buttonView.setText(buttonText);
    }
}
