package com.evtario.mvp.medicationsuggestiondetail;

import android.app.Activity;
import android.os.Bundle;

import com.evtario.appbase.bean.PrescriptionInfo;
import com.seldafen.app.BaseFragment;

/**
 * Base of the prescription detail fragments: keeps the host activity and reads the prescription
 * from the arguments under BUNDLE_KEY_PRESCRIPTION_INFO.
 */
public abstract class MedicationSuggestionDetailFragment extends BaseFragment {

    protected Activity mActivity;

    /**
     * Null when the arguments carry no prescription.
     */
    protected PrescriptionInfo mPrescriptionInfo;

    @Override
    public void onAttach(Activity activity) {
        // Kept for subclasses; it is set before super.onAttach runs.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, mPrescriptionInfo stays null.
        Bundle args = getArguments();
        if (args != null) {
            // The key is defined in MedicationSuggestionDetailContact; the stored value must be a
            // Parcelable PrescriptionInfo.
            mPrescriptionInfo = args.getParcelable(MedicationSuggestionDetailContact.BUNDLE_KEY_PRESCRIPTION_INFO);
        }
    }
}
