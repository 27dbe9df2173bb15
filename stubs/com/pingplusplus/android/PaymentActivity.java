/*
 * Billing stand-in for com.pingplusplus.android.PaymentActivity, the Ping++ payment screen,
 * written from the app's own calls. It reaches no payment channel and takes no money: started
 * with a charge, it finishes at once with RESULT_OK and a "pay_result" of "fail" (not paid).
 * Only a test's own call to answerPaidForTest() makes the next start answer "success", once.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

public class PaymentActivity extends Activity {

    /**
     * String extra with the charge (JSON) from the app's server that the screen is to pay.
     */
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static final String EXTRA_PAY_RESULT = "pay_result";
    private static final String EXTRA_ERROR_MSG = "error_msg";
    private static final String PAY_RESULT_SUCCESS = "success";
    private static final String PAY_RESULT_FAIL = "fail";
    private static final String ERROR_MSG_UNPAID = "not paid: no payment channel in this build";

    private static final AtomicBoolean sAnswerPaidOnce = new AtomicBoolean(false);

    /**
     * For tests only: the next PaymentActivity started answers "success" instead of "fail".
     * The answer is used up by that one start.
     */
    public static void answerPaidForTest() {
        sAnswerPaidOnce.set(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (sAnswerPaidOnce.getAndSet(false)) {
            result.putExtra(EXTRA_PAY_RESULT, PAY_RESULT_SUCCESS);
        } else {
            // The result is always "fail" here and never "cancel" or "invalid", both of which
            // Ping++ also returns.
            result.putExtra(EXTRA_PAY_RESULT, PAY_RESULT_FAIL);
            result.putExtra(EXTRA_ERROR_MSG, ERROR_MSG_UNPAID);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
