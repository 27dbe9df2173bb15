/*
 * Row view for one deposit payment record. The constructor inflates the item layout into this view
 * and then calls initButterKnife. setPayDepositRecord stores a record and at once writes its name,
 * cost and date into the three text views.
 */
package com.health.patient.paydepositrecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class PayDepositRecordItemView extends SNSItemView {
    @BindView(com.linhe.people.R.id.name)
    TextView mNameTextView;
    @BindView(R.id.cost)
    TextView mCostTextView;
    @BindView(R.id.date)
    TextView mDateTextView;


    private PayDepositRecord mPayDepositRecord;
    private final String TAG=PayDepositRecordItemView.class.getSimpleName();
    public PayDepositRecordItemView(Context context) {
        super(context);
        init();
    }

    public void setUI() {
        // A null record changes nothing, so the row keeps whatever it showed last; the adapter
        // passes null for positions past the end of its list.
        if (mPayDepositRecord == null) {
            Logger.e(TAG, "mKeyValue is null!");
            return;
        }
        // A null or empty field is written as an empty string, so a reused row never keeps text
        // from the record it showed before.
        if (TextUtils.isEmpty(mPayDepositRecord.getName())) {
            mNameTextView.setText("");
        } else {
            mNameTextView.setText(mPayDepositRecord.getName());
        }
        if (TextUtils.isEmpty(mPayDepositRecord.getCost())) {
            mCostTextView.setText("");
        } else {
            mCostTextView.setText(mPayDepositRecord.getCost());
        }
        if (TextUtils.isEmpty(mPayDepositRecord.getActionDate())) {
            mDateTextView.setText("");
        } else {
            mDateTextView.setText(mPayDepositRecord.getActionDate());
        }

    }

    /**
     * Inflation must come first, because the bound fields refer to views inside this layout.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.pay_deposit_record_item, this);
        initButterKnife();
    }

    public PayDepositRecord getPayDepositRecord() {
        return mPayDepositRecord;
    }

    public void setPayDepositRecord(PayDepositRecord data) {
        mPayDepositRecord = data;
        setUI();
    }
}
