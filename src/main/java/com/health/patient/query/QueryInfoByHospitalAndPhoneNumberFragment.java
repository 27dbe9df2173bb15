/*
 * Shows a query form that takes a hospital number and a mobile number and passes them to the
 * hosting activity. The screen type travels through the fragment arguments into the inherited
 * mFromType, and the host must implement the listener. The variable field is titled for a mobile
 * number and prefilled with the phone number saved for the last login account. An optional
 * reminder text is taken from shared preferences. On a button press the values go either to
 * queryInfoByHospitalAndPhoneNumber or to a prompt dialog.
 */
package com.health.patient.query;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.linhe.people.R;
import com.seldafen.util.Logger;

public class QueryInfoByHospitalAndPhoneNumberFragment extends AbstractQueryInfoByHospitalNumberFragment {
    private QueryInfoByHospitalAndPhoneNumberListener mQueryInfoByHospitalAndPhoneNumberListener;

    @BindView(R.id.reminder)
    TextView mReminderView;

    /**
     * Package-private, so only classes in this package can build the fragment this way. It stores
     * fromType for onCreate to read back.
     */
    static QueryInfoByHospitalAndPhoneNumberFragment newInstance(int fromType) {
        QueryInfoByHospitalAndPhoneNumberFragment fragment = new QueryInfoByHospitalAndPhoneNumberFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The cast fails for any activity that does not implement the listener; the exception
            // is rethrown with the original as its cause.
            mQueryInfoByHospitalAndPhoneNumberListener = (QueryInfoByHospitalAndPhoneNumberListener) activity;

        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException(
                    "Must implement QueryInfoByHospitalAndPhoneNumberListener interface...").initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // With no arguments, an error is logged and mFromType stays unchanged.
        if (null == bundle) {
            Logger.e(TAG, "Query type is empty!");

        } else {
            mFromType = bundle.getInt("fromType");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated so the reminder view has had the chance to be bound.
        initReminderView();
    }

    @Override
    protected int getMainLayoutResId() {
        // This layout must provide the reminder id, which the binder requires.
        return R.layout.fragment_query_hospital_info_by_phone;
    }

    @Override
    protected void initVariableItem() {
        initPhoneNumberView();
    }

    private void initPhoneNumberView() {
        mVariableItemTitleView.setText(getString(R.string.mobile));
        mVariableItemValueEditText.setHint(getString(R.string.mobile_hint));
        mVariableItemValueEditText.setText(
                AppSharedPreferencesHelper.getPhoneNumber(IntentUtils.getLastLoginAccount()));
    }

    private void initReminderView() {
        if (null != mReminderView) {
            String promptText = AppSharedPreferencesHelper.getInPatientBillReminder();
            // An empty or null stored reminder hides the view; any other text shows it.
            if (TextUtils.isEmpty(promptText)) {
                mReminderView.setVisibility(View.GONE);

            } else {
                mReminderView.setVisibility(View.VISIBLE);
                mReminderView.setText(promptText);
            }
        }
    }

    @Override
    public void handleButtonClickEvent() {
        // Skips the click if no listener has been attached yet.
        if (null != mQueryInfoByHospitalAndPhoneNumberListener) {
            String hospitalNumber = getHospitalNumber();
            String phoneNumber = getVariableValue();

            if (isInputDataReady(hospitalNumber, phoneNumber)) {
                mQueryInfoByHospitalAndPhoneNumberListener.queryInfoByHospitalAndPhoneNumber(
                        hospitalNumber, phoneNumber);

            } else {
                // Shown when isInputDataReady rejects the hospital and phone pair.
                mQueryInfoByHospitalAndPhoneNumberListener.showPromptDialog(
                        getString(R.string.dialog_verification_content_by_hospitalization_mobile));
            }
        }
    }

    public interface QueryInfoByHospitalAndPhoneNumberListener extends QueryHospitalInfoListener {
        void queryInfoByHospitalAndPhoneNumber(String hospitalNumber, String phoneNumber);
    }
}
