/*
 * Renders one bill entry as a title, a price detail line and a formatted cost. It inflates its own
 * layout into itself either when built with a bill or when inflated from XML. It redraws the text
 * fields whenever setBill supplies another bill.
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

public class HospitalizationBillItemView extends SNSItemView {

    private TextView mTitle;
    private TextView mCostDetails;
    private TextView mCost;
    private BillArray mBillArray;

    public HospitalizationBillItemView(Context context) {
        super(context);
    }

    public HospitalizationBillItemView(Context context, BillArray billArray) {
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
        // Clears earlier children so a repeated init does not stack a second copy of the layout.
        removeAllViews();
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_hospitalization_item, null);
        mTitle = (TextView) convertView.findViewById(R.id.title);
        mCostDetails = (TextView) convertView.findViewById(R.id.cost_details);
        mCost = (TextView) convertView.findViewById(R.id.cost);
        addView(convertView);
        setUI();
    }

    private void setUI(){
        if (mBillArray != null) {
            if(!TextUtils.isEmpty(mBillArray.getItemName())){
                mTitle.setText(mBillArray.getItemName());
            }

            // Fills the cost_detail format with price, quantity and norms, in that order.
            String context = String.format(mContext.getString(R.string.cost_detail), mBillArray.getItemPrice(), mBillArray.getItemNum(),mBillArray.getItemNorms());
            // With empty norms, any "()" the format leaves behind is removed, so the line carries
            // only price and quantity.
            if(TextUtils.isEmpty(mBillArray.getItemNorms())){
                context = context.replace("()", "");
            }
            mCostDetails.setText(context);

            if(!TextUtils.isEmpty(mBillArray.getItemCost())){
                mCost.setText(String.format(mContext.getString(R.string.cost), mBillArray.getItemCost()));
            }
        }
    }

    /**
     * The adapter calls this to rebind a recycled row; only setUI runs, and the layout is not
     * inflated again.
     */
    public void setBill(BillArray order) {
        mBillArray = order;
        setUI();
    }

    public BillArray getBill() {
        return mBillArray;
    }
}
