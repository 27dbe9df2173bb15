/*
 * Renders one bill row showing a Bill's item name, time and amount from the fragment_bill_item
 * layout. init inflates that layout and binds the current bill. It runs from the Bill constructor
 * or after XML inflation, and setBill rebinds the fields without inflating again.
 */
package com.health.patient.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.Bill;
import com.seldafen.app.SNSItemView;

public class MyBillItemView extends SNSItemView {

    private TextView mBillTitleTextView;
    private TextView mBillTimeTextView;
    private TextView mBillAmountTextView;


    private Bill mBill;

    public MyBillItemView(Context context) {
        super(context);
    }

    public MyBillItemView(Context context, Bill bill) {
        this(context);
        mBill = bill;
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clearing children first means only one inflated row exists even if init runs twice.
        removeAllViews();
        RelativeLayout billItemLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.fragment_bill_item, null);

        mBillTitleTextView = (TextView) billItemLayout.findViewById(R.id.bill_title);
        mBillTimeTextView = (TextView) billItemLayout.findViewById(R.id.bill_time);
        mBillAmountTextView = (TextView) billItemLayout.findViewById(R.id.bill_money);

        addView(billItemLayout);

        setUI();
    }

    private void setUI() {
        // With no bill, the text views keep whatever the layout defines.
        if (null != mBill) {
            mBillTitleTextView.setText(mBill.getItemName());
            mBillTimeTextView.setText(mBill.getTime());
            mBillAmountTextView.setText(mBill.getItemValue());
        }
    }

    public void setBill(Bill bill) {
        mBill = bill;
        setUI();
    }

    public Bill getBill() {
        return mBill;
    }


}
