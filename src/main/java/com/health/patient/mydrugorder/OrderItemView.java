/*
 * Shows one drug row of an order: name, display price, description, and count prefixed with X. It
 * inflates its own row layout into itself when constructed. setDrugInfo refills the same text
 * views when a row is reused.
 */
package com.health.patient.mydrugorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.health.im.R;
import com.evtario.appbase.bean.DrugInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class OrderItemView extends SNSItemView {

    private DrugInfo mInfo;
    private TextView tvDrugsName;// 药品名称
    private TextView tvDrugsPrice;// 药品价格
    private TextView tvDrugsDosage;// 药品用量
    private TextView tvDrugsCount;// 药品数量
    public OrderItemView(Context context, DrugInfo info) {
        super(context);
        mInfo = info;
        // init must run after mInfo is set, because it finishes by calling setUI.
        init();
    }

    public void setDrugInfo(DrugInfo drugInfo) {
        mInfo = drugInfo;
        setUI();
    }

    public DrugInfo getDrugs() {
        return mInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs init again when the view finishes inflating; removeAllViews in init keeps a second
        // call from stacking two rows.
        init();
    }


    private void init() {
        removeAllViews();
        // The row is inflated without a parent and then added as this view's only child.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_drug_order_item, null);
        addView(view);

        tvDrugsName = (TextView) view.findViewById(R.id.tv_drugs_name);
        tvDrugsPrice = (TextView) view.findViewById(R.id.tv_drugs_price);
        tvDrugsDosage = (TextView) view.findViewById(R.id.tv_drugs_dosage);
        tvDrugsCount = (TextView) view.findViewById(R.id.tv_drugs_count);
        setUI();
    }

    private void setUI() {
        // A null drug leaves the text views as they were and only logs an error.
        if (mInfo == null) {
            Logger.e("DrugInfo is null");
        } else {
            String drugName = mInfo.getName();
            tvDrugsName.setText(drugName);
            tvDrugsPrice.setText(mInfo.getShowPrice());
            tvDrugsDosage.setText(mInfo.getDescription());
            // A count of 2 shows as X2.
            tvDrugsCount.setText("X" + mInfo.getCountFromDoctor());
        }
    }

}
