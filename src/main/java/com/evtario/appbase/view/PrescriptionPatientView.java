/*
 * Item view that shows a patient's name with gender and age, card number and address in three text
 * views. The layout is inflated in init, which runs from the info constructor, from
 * onFinishInflate, or from the first call to setPrescriptionPatientInfo. Later calls only refresh
 * the text through setUI. init removes existing children first, so running it again replaces the
 * layout instead of adding a second copy.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.DateUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class PrescriptionPatientView extends SNSItemView {

    private PrescriptionPatientInfo mInfo;

    private TextView tvPatientName;
    private TextView tvPatientMedicalNum;
    private TextView tvPatientAddress;

    public PrescriptionPatientView(Context context) {
        super(context);
    }

    public PrescriptionPatientView(Context context, PrescriptionPatientInfo info) {
        super(context);
        mInfo = info;
        init();
    }

    public void setPrescriptionPatientInfo(PrescriptionPatientInfo info) {
        mInfo = info;
        // A null tvPatientName means init has not run yet, as after the one-argument constructor.
        if (tvPatientName == null) {
            init();
        } else {
            setUI();
        }
    }

    public PrescriptionPatientInfo getPrescriptionPatientInfo() {
        return mInfo;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {

        // Clears earlier content so a repeated init, for example from onFinishInflate after a
        // constructor, leaves exactly one inflated layout.
        removeAllViews();
        LayoutInflater factory = LayoutInflater.from(mContext);
        View convertView = factory.inflate(R.layout.activity_prescription_patient_view, null);
        addView(convertView);

        tvPatientName = (TextView) convertView.findViewById(R.id.patient_name_age);
        tvPatientMedicalNum = (TextView) convertView.findViewById(R.id.patient_medical_num);
        tvPatientAddress = (TextView) convertView.findViewById(R.id.patient_address);
        setUI();
    }

    private void setUI() {
        if (mInfo == null) {
            // With no info, the text views keep their previous text, or the layout's defaults
            // right after init.
            Logger.e("prescription Patient info  is null");
        } else {
            String gender = PrescriptionPatientInfo.getGenderStr(getContext(), mInfo.getGender());
            String name = mInfo.getName();
            // Age stays 0 when the birthdate is null or empty, so the first line then reads as the
            // name, the gender string and "0岁", separated by spaces.
            int age = 0;
            if (!StringUtil.isEmpty(mInfo.getBirthdate())) {
                age = DateUtil.getAge(mInfo.getBirthdate());
            }
            tvPatientName.setText(name + " " + gender + " " + age + "岁");
            // Each label comes from a string resource and is joined to its value with a space.
            // Java string concatenation prints a null card number or address as "null".
            tvPatientMedicalNum.setText(mContext.getString(R.string.detail_label_medical_num) + " " + mInfo.getCard_no());
            tvPatientAddress.setText(mContext.getString(R.string.detail_label_address) + " " + mInfo.getAddress());
        }
    }
}
