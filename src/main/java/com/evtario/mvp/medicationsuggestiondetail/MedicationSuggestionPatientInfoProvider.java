/*
 * Fills the patient card with name, gender, phone and diagnosis rows. Each row is hidden when its
 * value is empty, and its label is replaced with server text from page info when that text is
 * present. setPrescriptionInfo must be called before render; if the info is null, the card is left
 * as the base render made it.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.bean.PrescriptionTextInfo;

public class MedicationSuggestionPatientInfoProvider extends CardProvider<MedicationSuggestionPatientInfoProvider> {
    PrescriptionInfo mPrescriptionInfo;

    public PrescriptionInfo getPrescriptionInfo() {
        return mPrescriptionInfo;
    }

    public MedicationSuggestionPatientInfoProvider setPrescriptionInfo(PrescriptionInfo prescriptionInfo) {
        this.mPrescriptionInfo = prescriptionInfo;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        if (mPrescriptionInfo != null) {
            PrescriptionTextInfo prescriptionTextInfo = mPrescriptionInfo.getPageInfo();
            // An empty PrescriptionTextInfo stands in when page info is missing, so the title
            // getters below are called on a real object.
            if (prescriptionTextInfo == null) {
                prescriptionTextInfo = new PrescriptionTextInfo();
            }

            LinearLayout llPatient = (LinearLayout) view.findViewById(R.id.patient_panel);
            TextView tvPatientTitle = (TextView) view.findViewById(R.id.patient_title);
            TextView tvPatient = (TextView) view.findViewById(R.id.patient);

            setPanelDisplayByTitleAndContent(llPatient, tvPatientTitle, tvPatient, prescriptionTextInfo.getPatient_text(), mPrescriptionInfo.getName());

            LinearLayout llGender = (LinearLayout) view.findViewById(R.id.gender_panel);
            TextView tvGenderTitle = (TextView) view.findViewById(R.id.gender_title);
            TextView tvGender = (TextView) view.findViewById(R.id.gender);

            String sex;
            // Only code 2 maps to woman. Every other value, including 0, maps to man, so this row
            // always receives a resource string rather than a raw server value.
            if (mPrescriptionInfo.getPrescriptionSex() == 2) {
                sex = getContext().getString(R.string.gender_woman);
            } else {
                sex = getContext().getString(R.string.gender_man);
            }

            setPanelDisplayByTitleAndContent(llGender, tvGenderTitle, tvGender, prescriptionTextInfo.getSex_text(), sex);

            LinearLayout llPhone= (LinearLayout) view.findViewById(R.id.phone_panel);
            TextView tvPhoneTitle = (TextView) view.findViewById(R.id.phone_title);
            TextView tvPhone = (TextView) view.findViewById(R.id.phone);

            setPanelDisplayByTitleAndContent(llPhone, tvPhoneTitle, tvPhone, prescriptionTextInfo.getPhone_text(), mPrescriptionInfo.getPrescriptionPhone());

            LinearLayout llIllness = (LinearLayout) view.findViewById(R.id.illness_panel);
            TextView tvIllnessTitle = (TextView) view.findViewById(R.id.illness_title);
            TextView tvIllness = (TextView) view.findViewById(R.id.illness);

            setPanelDisplayByTitleAndContent(llIllness, tvIllnessTitle, tvIllness, prescriptionTextInfo.getDiagnose_text(), mPrescriptionInfo.getDiagnosis());
        }
    }

    /**
     * Empty content hides the whole panel. Otherwise the content is set, but the label is changed
     * only when the title is non-empty; for example, title null and content "X" shows "X" under
     * the layout's default label.
     */
    private void setPanelDisplayByTitleAndContent(LinearLayout panel, TextView tvTiltle, TextView tvContent, String title, String content) {
        if (TextUtils.isEmpty(content)) {
            panel.setVisibility(View.GONE);
        } else {
            panel.setVisibility(View.VISIBLE);

            if (! TextUtils.isEmpty(title)) {
                tvTiltle.setText(title);
            }
            tvContent.setText(content);
        }
    }
}
