/*
 * Renders a card with a left and a right button, labelled from the first and second entries of the
 * action list set through setActions.
 */
package com.health.patient.paymentresult.v.provider;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.Action;
import com.linhe.people.R;

import java.util.List;

public class PaymentResultTwoActionCardProvider extends CardProvider<PaymentResultTwoActionCardProvider> {

    private List<Action> mActions;

    public List<Action> getActions() {
        return mActions;
    }

    /**
     * Returns this provider for chaining.
     */
    public PaymentResultTwoActionCardProvider setActions(List<Action> actions) {
        this.mActions = actions;
        return PaymentResultTwoActionCardProvider.this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // A non-null list must hold at least two entries, since both get(0) and get(1) are read
        // unconditionally.
        if (mActions != null) {
            Action actionLeft = mActions.get(0);
            Button leftBtn = (Button) view.findViewById(R.id.left_btn);

            Action actionRight = mActions.get(1);
            Button rightBtn = (Button) view.findViewById(R.id.right_btn);

            initBtn(actionLeft, leftBtn);
            initBtn(actionRight, rightBtn);
        }
    }

    /**
     * Only the label is applied; a null action or a button missing from the layout is skipped.
     */
    private void initBtn(Action action, Button btn) {
        if (action != null && btn != null) {
            btn.setText(action.getText());
        }
    }
}
