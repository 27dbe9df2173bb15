/*
 * Renders a month header for a bill list from the fragment_bill layout, with the same
 * inflate-then-bind flow as MyBillItemView. init clears old children, inflates and binds on
 * construction with a BillOfMonth or after XML inflation, and setBills rebinds the month text.
 */
package com.health.patient.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.BillOfMonth;
import com.seldafen.app.SNSItemView;

public class MyBillLableItemView extends SNSItemView {

    private TextView mMonthTextView;

    private BillOfMonth mBillOfMonth;

    public MyBillLableItemView(Context context) {
        super(context);
    }

    public MyBillLableItemView(Context context, BillOfMonth billList) {
        this(context);
        mBillOfMonth = billList;
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        removeAllViews();
        LinearLayout billItemLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.fragment_bill, null);

        mMonthTextView = (TextView) billItemLayout.findViewById(R.id.bill_month);

        addView(billItemLayout);

        setUI();
    }

    private void setUI() {
        // A null BillOfMonth leaves the month text as the layout defines it.
        if (null != mBillOfMonth) {
            mMonthTextView.setText(mBillOfMonth.getMonth());
        }
    }

    public void setBills(BillOfMonth billList) {
        mBillOfMonth = billList;
        setUI();
    }

    public BillOfMonth getBill() {
        return mBillOfMonth;
    }


}
