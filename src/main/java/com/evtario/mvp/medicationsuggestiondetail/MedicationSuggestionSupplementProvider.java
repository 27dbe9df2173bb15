/*
 * Fills the card's remark, doctor and time rows, and sets up a status button whose text and
 * enabled state depend on the prescription's status code. Rows follow the same rule as the patient
 * card: hidden when the value is empty, with the label overridden only by non-empty server text.
 * setPrescriptionInfo must be called before render.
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

public class MedicationSuggestionSupplementProvider extends CardProvider<MedicationSuggestionSupplementProvider> {
    PrescriptionInfo mPrescriptionInfo;

    public PrescriptionInfo getPrescriptionInfo() {
        return mPrescriptionInfo;
    }

    public MedicationSuggestionSupplementProvider setPrescriptionInfo(PrescriptionInfo prescriptionInfo) {
        this.mPrescriptionInfo = prescriptionInfo;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        if (mPrescriptionInfo != null) {
            PrescriptionTextInfo prescriptionTextInfo = mPrescriptionInfo.getPageInfo();
            if (prescriptionTextInfo == null) {
                // An empty PrescriptionTextInfo stands in for missing page info, so the getters
                // below have an object to run on.
                prescriptionTextInfo = new PrescriptionTextInfo();
            }

            LinearLayout llRemark = (LinearLayout) view.findViewById(R.id.remark_panel);
            TextView tvRemarkTitle = (TextView) view.findViewById(R.id.remark_title);
            TextView tvRemark = (TextView) view.findViewById(R.id.remark);

            // The label comes from the page info's remark field and the value from the
            // prescription's remark.
            setPanelDisplayByTitleAndContent(llRemark, tvRemarkTitle, tvRemark, prescriptionTextInfo.getRemark(), mPrescriptionInfo.getRemark());

            LinearLayout llDoctor = (LinearLayout) view.findViewById(R.id.doctor_panel);
            TextView tvDoctorTitle = (TextView) view.findViewById(R.id.doctor_title);
            TextView tvDoctor = (TextView) view.findViewById(R.id.doctor);

            setPanelDisplayByTitleAndContent(llDoctor, tvDoctorTitle, tvDoctor, prescriptionTextInfo.getDoctor_text(), mPrescriptionInfo.getDoctorName());

            LinearLayout llTime = (LinearLayout) view.findViewById(R.id.time_panel);
            TextView tvTimeTitle = (TextView) view.findViewById(R.id.time_title);
            TextView tvTime = (TextView) view.findViewById(R.id.time);

            setPanelDisplayByTitleAndContent(llTime, tvTimeTitle, tvTime, prescriptionTextInfo.getTime_text(), mPrescriptionInfo.getCreateTime());

            View vLine = view.findViewById(R.id.bottom_line);
            LinearLayout llPrescriptionStatus = (LinearLayout) view.findViewById(R.id.bottom_btn_ll);
            TextView btnPrescriptionStatus = (TextView) view.findViewById(R.id.btn_prescription_status);

            // With no status text, both the button row and the separator line above it are hidden.
            if (TextUtils.isEmpty(mPrescriptionInfo.getStatusText())) {
                llPrescriptionStatus.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);

            } else {
                // The whole card view is also made visible here, not just the button row.
                view.setVisibility(View.VISIBLE);
                llPrescriptionStatus.setVisibility(View.VISIBLE);

                btnPrescriptionStatus.setText(mPrescriptionInfo.getStatusText());

                // Codes 0 (need pay) and 7 (need submit) enable the button with the server's text.
                // All other codes disable it: 3 gets the already-paid label, 8 gets the submitted
                // label, and any other code keeps the server text. For example, status 8 with text
                // "A" ends disabled and shows the submitted string.
                if (mPrescriptionInfo.getStatus() ==  MedicationSuggestionDetailContact.STATUS_NEED_PAY
                        || mPrescriptionInfo.getStatus() ==  MedicationSuggestionDetailContact.STATUS_NEED_SUBMIT) {
                    btnPrescriptionStatus.setEnabled(true);
                } else {
                    btnPrescriptionStatus.setEnabled(false);

                    if (mPrescriptionInfo.getStatus() ==  MedicationSuggestionDetailContact.STATUS_FINISH) {
                        btnPrescriptionStatus.setText(getContext().getString(R.string.btn_prescription_status_already_pay));
                    } else if (mPrescriptionInfo.getStatus() ==  MedicationSuggestionDetailContact.STATUS_SUBMITED) {
                        btnPrescriptionStatus.setText(getContext().getString(R.string.btn_prescription_status_submited));
                    }
                }
            }
        }
    }

    /**
     * Same logic as the patient card's helper: empty content hides the panel, and an empty title
     * keeps the layout's default label.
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
