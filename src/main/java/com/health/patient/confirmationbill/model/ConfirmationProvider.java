/*
 * Card provider that fills the confirmation card from a ConfirmationBill and then serves as the
 * source of what the patient typed. render copies each non-empty bill field into its view, keeps
 * the phone and symptom edit fields, and attaches a watcher that updates the remaining-characters
 * hint. The activity sets the bill through the builder chain and later reads the getters from its
 * payment action, so they only return typed text after render has run.
 */
package com.health.patient.confirmationbill.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.im.R;
import com.seldavio.utils.ImageUtils;

/**
 * 卡片提供器
 */
public class ConfirmationProvider extends CardProvider<ConfirmationProvider> {

    /**
     * Bill set through the card builder chain; render does nothing while it is null.
     */
    private ConfirmationBill mConfirmationBill;
    /**
     * Edit fields captured during render; both stay null until then, and the getters check for
     * that.
     */
    private TextView phone_number;
    private TextView symptom;

    /**
     * Trimmed phone text, or an empty string when render has not yet captured the field.
     */
    public String getPatientMobile() {
        String patientMobile = "";

        if (phone_number != null) {
            patientMobile = phone_number.getText().toString().trim();
        }

        return patientMobile;
    }

    public String getSymptomDescription() {
        String symptomDescription = "";

        if (symptom != null) {
            symptomDescription = symptom.getText().toString().trim();
        }

        return symptomDescription;
    }

    public ConfirmationBill getConfirmationBill() {
        return mConfirmationBill;
    }

    /**
     * Returns this so the Card.Builder chain can continue after the bill is set.
     */
    public ConfirmationProvider setConfirmationBill(
            ConfirmationBill confirmationBill) {
        this.mConfirmationBill = confirmationBill;
        return this;
    }

    /**
     * Same trimmed phone text as getPatientMobile, but null rather than empty before render; the
     * activity tests it with TextUtils.isEmpty, which treats both alike.
     */
    public String getPhone() {
        String phone = null;

        if (phone_number != null) {
            phone = phone_number.getText().toString().trim();
        }

        return phone;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mConfirmationBill != null) {

            Context context = view.getContext();

            // 头像
            ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
            // Loads the avatar as a rounded image, with the default drawable as fallback.
            ImageUtils.setRoundAvatar(mConfirmationBill.getAvatar(), avatar, com.linhe.people.R.drawable.pro_default_160);
            // 姓名
            TextView name = (TextView) view.findViewById(com.linhe.people.R.id.name);
            // Each field is written only when non-empty, so a blank value leaves whatever text the
            // layout already shows.
            if (!TextUtils.isEmpty(mConfirmationBill.getDoctor_name())) {
                name.setText(mConfirmationBill.getDoctor_name());
            }
            // 科室
            TextView department = (TextView) view.findViewById(R.id.department);
            if (!TextUtils.isEmpty(mConfirmationBill.getDepartment_name())) {
                department.setText(mConfirmationBill.getDepartment_name());
            }
            // 咨询费用
            TextView cost = (TextView) view.findViewById(R.id.cost);
            if (!TextUtils.isEmpty(mConfirmationBill.getConsult_fee_desc())) {
                cost.setText(String.format(context.getString(com.linhe.people.R.string.confirmation_cost), mConfirmationBill.getConsult_fee_desc()));
            }

            // 手机号
            phone_number = (EditText) view.findViewById(com.linhe.people.R.id.phone_number);
            // A mobile number from the bill pre-fills the phone field; the patient can still edit
            // it before paying.
            if (!TextUtils.isEmpty(mConfirmationBill.getPatient_mobile())) {
                phone_number.setText(mConfirmationBill.getPatient_mobile());
            }

            // 病情描述
            symptom = (EditText) view.findViewById(R.id.symptom);
            if (TextUtils.isEmpty(mConfirmationBill.getPatient_mobile())) {
                phone_number.setText(mConfirmationBill.getPatient_mobile());
            }

            // 病情描述字数限制
            final TextView symptomLimit = (TextView) view.findViewById(com.linhe.people.R.id.symptom_limit);

            // 字数上限
            int wordLimit = Integer.parseInt(context.getString(com.linhe.people.R.string.feedback_content_word_limit));

            // 显示默认要求
            if (!TextUtils.isEmpty(mConfirmationBill.getSymptom_desc())) {
                symptom.setText(mConfirmationBill.getSymptom_desc());
                // A preset description uses up part of the limit: with a limit of 100 and a
                // 30-character description, the initial hint shows 70.
                wordLimit -= mConfirmationBill.getSymptom_desc().length();
            }
            // The starting hint is kept final so the watcher can restore it when the field is
            // cleared.
            final String defaultLimit = String.format(context.getString(R.string.feedback_content_words_hint), String.valueOf(wordLimit));
            symptomLimit.setText(defaultLimit);
            symptom.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int len = symptom.getText().length();
                    // An empty field restores the starting hint; otherwise the hint shows 200
                    // minus the current length, so 50 typed characters show 150.
                    if (len == 0) {
                        symptomLimit.setText(defaultLimit);
                    } else {
                        symptomLimit.setText(String.format(context.getString(R.string.feedback_content_words_hint), 200 - len));
                    }
                }
            });

            // 支付费用
            TextView pay = (TextView) view.findViewById(com.linhe.people.R.id.pay);
            if (!TextUtils.isEmpty(mConfirmationBill.getConsult_fee())) {
                pay.setText(mConfirmationBill.getConsult_fee());
            }

            // 支付方式说明
            TextView paymentExplain = (TextView) view.findViewById(com.linhe.people.R.id.payment_explain);
            if (!TextUtils.isEmpty(mConfirmationBill.getPayment_desc())) {
                paymentExplain.setText(mConfirmationBill.getPayment_desc());
            }

        }
    }
}
