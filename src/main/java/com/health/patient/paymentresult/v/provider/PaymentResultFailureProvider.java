/*
 * Renders the payment-failure card: render fills an icon, a prompt and two support-contact text
 * views from one PaymentSuccess model held by the provider. The model must be set through
 * setPaymentFailure before the card renders, and with no model only the base CardProvider
 * rendering runs. Each view is updated only when its source string is non-empty; otherwise it
 * keeps the text or image it already shows.
 */
package com.health.patient.paymentresult.v.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;

public class PaymentResultFailureProvider extends CardProvider<PaymentResultFailureProvider> {

    private PaymentSuccess mPaymentSuccess;

    public PaymentSuccess getPaymentFailure() {
        return mPaymentSuccess;
    }

    /**
     * Returns this provider so the setter can be chained with other CardProvider builder calls.
     */
    public PaymentResultFailureProvider setPaymentFailure(PaymentSuccess failure) {
        this.mPaymentSuccess = failure;
        return PaymentResultFailureProvider.this;
    }

    /**
     * Returns the same field as getPaymentFailure.
     */
    public PaymentSuccess getPaymentSuccess() {
        return mPaymentSuccess;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mPaymentSuccess != null) {
            ImageView icon = (ImageView) view.findViewById(R.id.payment_icon);
            // An empty URL makes no image call; a non-empty one is passed to ImageUtils together
            // with the icon_pay_failed drawable.
            if (!TextUtils.isEmpty(mPaymentSuccess.getIcon_url())) {
                ImageUtils.setAvatar(mPaymentSuccess.getIcon_url(), icon, R.drawable.icon_pay_failed);
            }

            TextView prompt = (TextView) view.findViewById(R.id.payment_prompt);
            if (!TextUtils.isEmpty(mPaymentSuccess.getText())) {
                prompt.setText(mPaymentSuccess.getText());
            }

            TextView name = (TextView) view.findViewById(R.id.customer_service_name);
            if (!TextUtils.isEmpty(mPaymentSuccess.getKf_text())) {
                name.setText(mPaymentSuccess.getKf_text());
            }

            TextView tel = (TextView) view.findViewById(R.id.customer_service_tel);
            if (!TextUtils.isEmpty(mPaymentSuccess.getKf_telephone())) {
                tel.setText(mPaymentSuccess.getKf_telephone());
            }
        }
    }
}
