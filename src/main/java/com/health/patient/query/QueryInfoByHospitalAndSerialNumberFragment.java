/*
 * Shows a query form that takes a hospital number and a serial number and passes them to the
 * hosting activity. The screen type travels from newInstance through the arguments into the
 * inherited mFromType, and onAttach makes the host's listener mandatory. The variable field is
 * titled for a serial number and prefilled with the one saved for the last login account. Unlike
 * the phone and ID forms, it has no reminder view and uses its own layout.
 */
package com.health.patient.query;

import android.app.Activity;
import android.os.Bundle;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.linhe.people.R;
import com.seldafen.util.Logger;

public class QueryInfoByHospitalAndSerialNumberFragment extends AbstractQueryInfoByHospitalNumberFragment {
    private QueryInfoByHospitalAndSerialNumberListener mQueryInfoByHospitalAndSerialNumberListener;

    /**
     * Package-private factory that stores fromType so that onCreate can restore it.
     */
    static QueryInfoByHospitalAndSerialNumberFragment newInstance(int fromType) {
        QueryInfoByHospitalAndSerialNumberFragment fragment = new QueryInfoByHospitalAndSerialNumberFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host without this listener causes a ClassCastException that carries the original
            // as its cause.
            mQueryInfoByHospitalAndSerialNumberListener = (QueryInfoByHospitalAndSerialNumberListener) activity;

        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException(
                    "Must implement QueryByHospitalAndSerialNumberListener interface...").initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Missing arguments only log an error, and mFromType is left as it was.
        if (null == bundle) {
            Logger.e(TAG, "Query type is empty!");

        } else {
            mFromType = bundle.getInt("fromType");
        }
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.fragment_query_info_by_hospital_number;
    }

    @Override
    protected void initVariableItem() {
        initSerialNumberView();
    }

    private void initSerialNumberView() {
        mVariableItemTitleView.setText(getString(R.string.serial_no));
        mVariableItemValueEditText.setHint(getString(R.string.serial_no_hint));
        // The saved serial number is only a prefill and can be edited.
        mVariableItemValueEditText.setText(
                AppSharedPreferencesHelper.getSerialNumber(IntentUtils.getLastLoginAccount()));
    }

    @Override
    public void handleButtonClickEvent() {
        // No action before the listener is attached.
        if (null != mQueryInfoByHospitalAndSerialNumberListener) {
            String hospitalNumber = getHospitalNumber();
            String serialNumber = getVariableValue();

            if (isInputDataReady(hospitalNumber, serialNumber)) {
                mQueryInfoByHospitalAndSerialNumberListener.queryByHospitalAndSerialNumber(
                        hospitalNumber, serialNumber);

            } else {
                // Used when isInputDataReady rejects the hospital and serial pair.
                mQueryInfoByHospitalAndSerialNumberListener.showPromptDialog(
                        getString(R.string.dialog_verification_content_by_hospitalization));
            }
        }
    }

    public interface QueryInfoByHospitalAndSerialNumberListener extends QueryHospitalInfoListener {
        void queryByHospitalAndSerialNumber(String hospitalNumber, String serialNumber);
    }
}
