/*
 * Renders a card holding one button driven by an Action. render calls initButton only when an
 * action is set, and initButton picks one of two styles from the action's type, then sets the text
 * and padding.
 */
package com.health.patient.paymentresult.v.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.Action;
import com.linhe.people.R;

public class PaymentResultSingleActionCardProvider extends CardProvider<PaymentResultSingleActionCardProvider> {

    private Action mAction;

    public Action getAction() {
        return mAction;
    }

    /**
     * Returns this provider for chaining; set the action before the card renders, since render
     * skips the button while it is null.
     */
    public PaymentResultSingleActionCardProvider setAction(Action action) {
        this.mAction = action;
        return PaymentResultSingleActionCardProvider.this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mAction != null) {
            initButton(view);
        }
    }

    private void initButton(View rootView) {
        Button button = (Button) rootView.findViewById(R.id.single_btn);
        String btnText = "";
        if (mAction != null) {
            btnText = mAction.getText();
        }

        // The cast requires the button's parent in the card layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        // A pay-again action gets a full-width green button with white text; any other action gets
        // a content-width button with the outlined background and primary-colored text.
        if (isPrimaryColorBgBtn()) {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            button.setLayoutParams(params);
            button.setBackgroundResource(com.seldafen.R.drawable.bg_btn_green);
            button.setTextColor(getContext().getResources().getColor(com.health.im.R.color.white));
        } else {
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            button.setLayoutParams(params);
            button.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
            button.setTextColor(getContext().getResources().getColor(com.health.im.R.color.primary));
        }

        // Null or empty action text becomes "", so the button is cleared rather than keeping an
        // earlier label.
        if (TextUtils.isEmpty(btnText)) {
            btnText = "";
        }
        button.setText(btnText);

        // The dimen_dp_10 resource, converted to pixels, is applied on all four sides after the
        // background has been set.
        int padding = getContext().getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_10);
        button.setPadding(padding, padding, padding, padding);

    }

    /**
     * False when no action is set, which selects the outlined style.
     */
    private boolean isPrimaryColorBgBtn() {
        return mAction != null && mAction.isTypePayAgain();
    }
}
