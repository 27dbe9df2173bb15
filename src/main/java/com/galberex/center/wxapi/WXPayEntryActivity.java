package com.galberex.center.wxapi;

import android.content.Intent;

import com.pingplusplus.android.PaymentActivity;

/**
 * Payment entry activity; onActivityResult is overridden with an empty body.
 */
public class WXPayEntryActivity extends PaymentActivity{

    // Intentionally ignores results; the base class is not notified.
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
    }
}
