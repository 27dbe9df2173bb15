/*
 * Binds one prescription to a card view in the material list. The list activity's card builder
 * creates it and sets the prescription and the from-doctor flag, and the list calls render to fill
 * the card's layout. Doctors see the patient name, while patients see a summary of the prescribed
 * drugs. Diagnosis and creation time are shown when present, and the stored prescription is read
 * back when a card is tapped.
 */
package com.evtario.mvp.myprescription;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;

import java.util.List;

public class QueryPrescriptionProvider extends CardProvider<QueryPrescriptionProvider> {

    private PrescriptionInfo mPrescriptionInfo;
    private boolean mFromDoctor;

    public PrescriptionInfo getPrescriptionInfo() {
        return mPrescriptionInfo;
    }

    public QueryPrescriptionProvider setPrescriptionInfo(PrescriptionInfo prescriptionInfo, boolean fromDoctor) {
        mPrescriptionInfo = prescriptionInfo;
        mFromDoctor = fromDoctor;
        // Asks the card framework to render again, so setting new data on a card that is already
        // shown updates it.
        notifyDataSetChanged();
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // Each view is looked up and null-checked, so a layout without one of these ids skips that
        // field.
        if (mPrescriptionInfo != null) {
            LinearLayout patientLayout = (LinearLayout) view.findViewById(R.id.ll_patient_name);
            TextView patientName = (TextView) view.findViewById(R.id.txt_patient_name);
            if (patientName != null && patientLayout!=null) {
                if (mFromDoctor) {
                    patientLayout.setVisibility(View.VISIBLE);
                    patientName.setText(mPrescriptionInfo.getPatientName());
                } else {
                    patientLayout.setVisibility(View.GONE);
                }
            }

            LinearLayout prescriptionLayout = (LinearLayout) view.findViewById(R.id.ll_prescription);
            TextView prescriptionName = (TextView) view.findViewById(R.id.txt_prescription);
            if (prescriptionName != null && prescriptionLayout!=null) {
                if (mFromDoctor) {
                    prescriptionLayout.setVisibility(View.GONE);
                } else {
                    prescriptionLayout.setVisibility(View.VISIBLE);
                    prescriptionName.setText(getPrescriptionName());
                }
            }

            TextView txtDiagnosis = (TextView) view.findViewById(R.id.txt_diagnosis);
            if (txtDiagnosis != null) {
                // An empty diagnosis is hidden with INVISIBLE, which keeps its space; the creation
                // time below is removed with GONE instead. The text is also cleared so no earlier
                // value remains.
                if (TextUtils.isEmpty(mPrescriptionInfo.getDiagnosis())) {
                    txtDiagnosis.setVisibility(View.INVISIBLE);
                    txtDiagnosis.setText("");
                } else {
                    txtDiagnosis.setVisibility(View.VISIBLE);
                    txtDiagnosis.setText(mPrescriptionInfo.getDiagnosis());
                }
            }

            TextView txtCreateTime = (TextView) view.findViewById(R.id.txt_time);
            if (txtCreateTime != null) {
                if (TextUtils.isEmpty(mPrescriptionInfo.getCreateTime())) {
                    txtCreateTime.setVisibility(View.GONE);
                    txtCreateTime.setText("");
                } else {
                    txtCreateTime.setVisibility(View.VISIBLE);
                    txtCreateTime.setText(mPrescriptionInfo.getCreateTime());
                }
            }
        }
    }

    /**
     * Joins each drug as name*count followed by an enumeration comma, then drops the trailing
     * comma. Example: drug A with count 2 and drug B with count 1 give A*2、B*1. Returns an empty
     * string when no prescription is set.
     */
    public String getPrescriptionName() {
        String prescriptionName="";
        if(mPrescriptionInfo!=null){
            List<DrugInfo> drugInfoList = mPrescriptionInfo.getMedicine();
            StringBuffer sbName = new StringBuffer();
            for(DrugInfo info:drugInfoList){
                sbName.append(info.getName() + "*" + info.getCountFromDoctor() + "、");
            }
            int len = sbName.length();
            if(len>0) {
                sbName.deleteCharAt(len - 1);
            }
            prescriptionName = sbName.toString();
        }
        return prescriptionName;
    }
}
