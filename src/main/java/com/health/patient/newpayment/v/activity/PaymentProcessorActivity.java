package com.health.patient.newpayment.v.activity;

import android.os.Bundle;

import com.health.patient.newpayment.PaymentProcessorManager;

/**
 * Starts the payment of an order from its extras: PaymentProcessorManager turns them into an
 * order ("with_order_id" true: deal_src, order_id, cost and card_id as given; false: a new
 * appointment order is requested) and posts it, and PaymentActivity goes on with the channel
 * choice. Without extras there is nothing to pay and the screen closes.
 */
public class PaymentProcessorActivity extends PaymentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_payment_processor);
        decodeSystemTitle(com.linhe.people.R.string.payment_processor_title, backClickListener);

        // getExtras is null when the intent carries no extras, so there is no order to pay.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            // finish does not end onCreate, so this return keeps the manager from getting a null
            // bundle.
            return;
        }
        new PaymentProcessorManager().payment(this, bundle);
    }
}
