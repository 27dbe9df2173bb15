/*
 * Compact bill row showing only the item name and the formatted cost. It is built the same way as
 * the full row: it inflates its own layout into itself on construction with a bill or after XML
 * inflation. setBill redraws it when a row is recycled.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.BillArray;
import com.seldafen.app.SNSItemView;

public class HospitalizationStreamlineBillItemView extends SNSItemView {

    private TextView mTitle;
    private TextView mCost;
    private BillArray mBillArray;

    public HospitalizationStreamlineBillItemView(Context context) {
        super(context);
    }

    public HospitalizationStreamlineBillItemView(Context context, BillArray billArray) {
        super(context);
        mBillArray = billArray;
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init(){
        // Removes previous children so calling init again does not add a second layout.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_hospitalization_streamline_item, null);
        mTitle = (TextView) convertView.findViewById(R.id.title);
        mCost = (TextView) convertView.findViewById(R.id.cost);
        addView(convertView);
        setUI();
    }

    private void setUI(){
        if (mBillArray != null) {
            // An empty name or cost leaves that field's text as it was.
            if(!TextUtils.isEmpty(mBillArray.getItemName())){
                mTitle.setText(mBillArray.getItemName());
            }

            if(!TextUtils.isEmpty(mBillArray.getItemCost())){
                mCost.setText(String.format(mContext.getString(R.string.cost), mBillArray.getItemCost()));
            }
        }
    }

    public void setBill(BillArray order) {
        mBillArray = order;
        setUI();
    }

    public BillArray getBill() {
        return mBillArray;
    }
}
