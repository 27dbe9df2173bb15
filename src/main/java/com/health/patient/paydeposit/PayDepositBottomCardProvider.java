/*
 * Renders the bottom deposit card using only the base CardProvider rendering; its record and pay
 * buttons respond through actions that PayDepositActivity attaches.
 */
package com.health.patient.paydeposit;

import android.support.annotation.NonNull;
import android.view.View;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

public class PayDepositBottomCardProvider extends CardProvider<PayDepositBottomCardProvider> {

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

    }
}
