/*
 * Dialog showing one registration card: the card passed to setData is rendered in onViewCreated as
 * labelled name, card number and phone lines plus a barcode image, and the close button dismisses
 * the dialog. setData has to come before the view is created, since the views are filled only
 * once.
 */
package com.health.patient.registrationpeople.display;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.patientbase.bean.RegistrationCard;
import com.seldafen.app.BaseDialogFragment;

public class RegistrationCardDetailDialogFragment extends BaseDialogFragment {
    /**
     * Held only in this field and read by initView; when null, the layout's default content stays.
     */
    private RegistrationCard mData;
    @BindView(R.id.bar_code)
    ImageView mBarCodeView;
    @BindView(R.id.name)
    TextView mNameView;
    @BindView(R.id.card_number)
    TextView mCardNumberView;
    @BindView(com.health.im.R.id.phone)
    TextView mPhoneView;

    /**
     * Public no-argument constructor, as Android needs one to re-create fragments.
     */
    public RegistrationCardDetailDialogFragment() {
    }

    public static RegistrationCardDetailDialogFragment newInstance() {
        return new RegistrationCardDetailDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, hence here,
        // ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_registration_card_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        if (mData != null) {
            // Each line is a label, a space and the value; a null value is concatenated as the
            // text "null".
            String name = getString(com.health.im.R.string.detail_label_name) + " " + mData.getName();
            String cardNumber = getString(com.health.im.R.string.ebpay_card_no) + " " + mData.getDisplay_card_no();
            String phone = getString(R.string.mobile) + " " + mData.getTelephone();

            // Each view is checked on its own so a missing one does not stop the others from being
            // filled.
            if(mNameView != null) {
                mNameView.setText(name);
            }
            if(mCardNumberView != null) {
                mCardNumberView.setText(cardNumber);
            }
            if(mPhoneView != null) {
                mPhoneView.setText(phone);
            }
            if(mBarCodeView != null) {
                // Null and empty URLs both fall back to the placeholder drawable.
                if(TextUtils.isEmpty(mData.getBarcode_url())) {
                    mBarCodeView.setImageResource(R.drawable.big_empty_bar_code);
                } else {
                    ImageUtils.setHospitalImage(mData.getBarcode_url(), mBarCodeView);
                }
            }
        }
    }

    public void setData(RegistrationCard data) {
        this.mData = data;
    }

    @OnClick(R.id.close_btn)
    public void onCancelBtnClicked() {
        this.dismiss();
    }
}
