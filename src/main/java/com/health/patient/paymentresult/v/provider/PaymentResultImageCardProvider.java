/*
 * Renders a payment-result card whose only content is an icon loaded from the URL set through
 * setIconUrl before rendering; a null or empty URL leaves the icon view untouched.
 */
package com.health.patient.paymentresult.v.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;

public class PaymentResultImageCardProvider extends CardProvider<PaymentResultImageCardProvider> {

    private String mIconUrl;

    public String getIconURL() {
        return mIconUrl;
    }

    /**
     * Returns this provider so the call can be chained.
     */
    public PaymentResultImageCardProvider setIconUrl(String url) {
        this.mIconUrl = url;
        return PaymentResultImageCardProvider.this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mIconUrl != null) {
            ImageView paymentIcon = (ImageView) view.findViewById(R.id.payment_icon);
            // The outer null check skips the view lookup; this check also rules out an empty
            // string before the round image load with the icon_pay_success drawable.
            if (!TextUtils.isEmpty(mIconUrl)) {
                ImageUtils.setRoundAvatar(mIconUrl, paymentIcon, R.drawable.icon_pay_success);
            }
        }
    }
}
