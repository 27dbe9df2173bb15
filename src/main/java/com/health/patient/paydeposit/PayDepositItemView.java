/*
 * Shows one key/value row of a deposit list card. The constructor inflates pay_deposit_item into
 * this view and then binds the two text views, so they exist before setData is called. setData
 * stores the Info and redraws at once through setUI.
 */
package com.health.patient.paydeposit;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.evtario.appbase.bean.Info;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class PayDepositItemView extends SNSItemView {
    private final String TAG = PayDepositItemView.class.getSimpleName();

    @BindView(R.id.key)
    TextView mKeyTextView;

    @BindView(R.id.value)
    TextView mValueTextView;

    private Info mInfo;

    public PayDepositItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Inflation must come before initButterKnife, because binding looks up R.id.key and R.id.value
     * in the inflated layout.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.pay_deposit_item, this);
        initButterKnife();
    }

    public void setUI() {
        // With a null Info the previous text remains, which on a recycled row means the old row's
        // content.
        if (mInfo == null) {
            Logger.e(TAG, "mKeyValue is null!");
        } else {
            // An empty key or value is set to blank text explicitly, so a reused view never keeps
            // the previous row's text.
            if (TextUtils.isEmpty(mInfo.getKey())) {
                mKeyTextView.setText("");
            } else {
                mKeyTextView.setText(mInfo.getKey());
            }

            if (TextUtils.isEmpty(mInfo.getValue())) {
                mValueTextView.setText("");
            } else {
                mValueTextView.setText(mInfo.getValue());
            }
        }
    }

    public Info getData() {
        return mInfo;
    }

    public void setData(Info info) {
        this.mInfo = info;
        setUI();
    }
}
