/*
 * Row view for one drug in an order. It inflates activity_drug_order_item into itself and shows
 * the drug's name, display price, description and doctor-given count. setDrugInfo swaps the
 * DrugInfo and rewrites the texts in place without inflating again.
 */
package com.health.patient.drugorderpay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.health.im.R;
import com.evtario.appbase.bean.DrugInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class OrderItemView extends SNSItemView {
    private TextView tvDrugsName,tvDrugsPrice,tvDrugsDosage,tvDrugsCount;
    private DrugInfo mInfo;

    public OrderItemView(Context context, DrugInfo info) {
        super(context);
        this.mInfo = info;
        // mInfo is assigned before init, so setUI has data to show.
        init();
    }

    public void setDrugInfo(DrugInfo info){
        this.mInfo = info;
        setUI();
    }

    public DrugInfo getDrugs(){
        return mInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When the view comes from XML, init runs here. removeAllViews inside init drops any
        // earlier children, so the item row is never added twice.
        init();
    }

    private void init(){
        removeAllViews();
        // Inflated with a null parent, so the item root's layout params are not applied and
        // addView uses defaults.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_drug_order_item,null);
        addView(convertView);
        tvDrugsName= (TextView) convertView.findViewById(R.id.tv_drugs_name);
        tvDrugsPrice = (TextView) convertView.findViewById(R.id.tv_drugs_price);
        tvDrugsDosage = (TextView) convertView.findViewById(R.id.tv_drugs_dosage);
        tvDrugsCount = (TextView) convertView.findViewById(R.id.tv_drugs_count);

        setUI();
    }

    private void setUI(){
        // With a null DrugInfo only an error is logged, and the text views keep whatever they
        // showed before.
        if(null == mInfo){
            Logger.e("DrugInfo is null");
        }else{
            String name = mInfo.getName();
            tvDrugsName.setText(name);
            tvDrugsPrice.setText(mInfo.getShowPrice());
            tvDrugsDosage.setText(mInfo.getDescription());
            // For example, a count of 2 is shown as "X2".
            tvDrugsCount.setText("X"+mInfo.getCountFromDoctor());
        }

    }

}
