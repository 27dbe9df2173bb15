/*
 * Shows a query form that takes a hospital number and an ID number and passes them to the hosting
 * activity. newInstance stores the screen type in the arguments, onAttach requires the activity to
 * implement the listener, and onCreate copies the type into the inherited mFromType. The variable
 * field is titled for an ID number and prefilled with the one saved for the last login account. A
 * reminder text appears only when one is stored. On a button press the pair goes either to
 * queryByHospitalAndIDNumber or to a prompt dialog.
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

public class QueryInfoByHospitalAndIDNumberFragment extends AbstractQueryInfoByHospitalNumberFragment {
    private QueryInfoByHospitalAndIDNumberListener mQueryInfoByHospitalAndIDNumberListener;

    @BindView(R.id.reminder)
    TextView mReminderView;

    /**
     * Create the fragment through this method so that onCreate finds the fromType argument.
     */
    public static QueryInfoByHospitalAndIDNumberFragment newInstance(int fromType) {
        QueryInfoByHospitalAndIDNumberFragment fragment = new QueryInfoByHospitalAndIDNumberFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // A host that does not implement the listener makes attach fail at once, with the
            // original exception kept as the cause.
            mQueryInfoByHospitalAndIDNumberListener = (QueryInfoByHospitalAndIDNumberListener) activity;

        } catch (ClassCastException e) {
            throw (ClassCastException) new ClassCastException(
                    "Must implement QueryInfoByHospitalAndIDNumberListener interface...").initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments, an error is logged and mFromType keeps whatever value it already had.
        if (null == bundle) {
            Logger.e(TAG, "Query type is empty!");

        } else {
            mFromType = bundle.getInt("fromType");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initReminderView();
    }

    @Override
    protected int getMainLayoutResId() {
        // The layout must contain the reminder view, since the view binder requires it.
        return R.layout.fragment_query_hospital_info_by_phone;
    }

    @Override
    protected void initVariableItem() {
        initIDNumberView();
    }

    private void initIDNumberView() {
        mVariableItemTitleView.setText(getString(R.string.identification_no));
        mVariableItemValueEditText.setHint(getString(R.string.identification_no_hit));
        // The value is only a prefill; the user can still edit it before querying.
        mVariableItemValueEditText.setText(
                AppSharedPreferencesHelper.getIDNumber(IntentUtils.getLastLoginAccount()));
    }

    private void initReminderView() {
        if (null != mReminderView) {
            String promptText = AppSharedPreferencesHelper.getInPatientBillReminder();
            // Hides the reminder when the stored text is null or empty.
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
        // Does nothing until onAttach has set the listener.
        if (null != mQueryInfoByHospitalAndIDNumberListener) {
            String hospitalNumber = getHospitalNumber();
            String idNumber = getVariableValue();

            if (isInputDataReady(hospitalNumber, idNumber)) {
                mQueryInfoByHospitalAndIDNumberListener.queryByHospitalAndIDNumber(hospitalNumber, idNumber);

            } else {
                // Reached when the base class's isInputDataReady rejects the pair.
                mQueryInfoByHospitalAndIDNumberListener.showPromptDialog(
                        getString(R.string.dialog_verification_content_by_hospitalization_identification));
            }
        }
    }

    public interface QueryInfoByHospitalAndIDNumberListener extends QueryHospitalInfoListener {
        void queryByHospitalAndIDNumber(String hospitalNumber, String idNumber);
    }
}
