/*
 * Lets the user query by hospital number. The fragment reads its query type from the arguments,
 * hides the variable item row and its divider, and on a button click either hands the entered
 * number to the host activity or asks it to show a prompt. The host must implement
 * QueryInfoByHospitalNumberListener, and onAttach checks this. getHospitalNumber and
 * isInputDataReady are inherited, so input reading and validation live in the parent.
 */
package com.health.patient.query;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.linhe.people.R;
import com.seldafen.util.Logger;

public class QueryInfoByHospitalNumberFragment extends AbstractQueryInfoByHospitalNumberFragment {

    /**
     * The type is stored under "fromType", and onCreate reads it back into mFromType.
     */
    static QueryInfoByHospitalNumberFragment newInstance(int queryType) {
        QueryInfoByHospitalNumberFragment fragment = new QueryInfoByHospitalNumberFragment();
        Bundle args = new Bundle();
        args.putInt("fromType", queryType);
        fragment.setArguments(args);
        return fragment;
    }

    public interface QueryInfoByHospitalNumberListener extends QueryHospitalInfoListener {
        void queryByHospitalNumber(String hospitalNumber);
    }

    @BindView(R.id.variable_item_layout)
    View mVariableItemLayout;

    @BindView(R.id.span_line)
    View mSpanLineView;

    private QueryInfoByHospitalNumberListener mQueryInfoByHospitalNumberListener;

    @Override
    protected int getMainLayoutResId() {
        return R.layout.fragment_query_info_by_hospital_number;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that lacks the listener fails here, at attach time, with a ClassCastException
        // that keeps the original as its cause, instead of failing later at the first click.
        try {
            mQueryInfoByHospitalNumberListener = (QueryInfoByHospitalNumberListener) activity;
        } catch (final ClassCastException e) {
            throw (ClassCastException) new ClassCastException(
                    "Must implement QueryInfoByHospitalNumberListener interface...")
                    .initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, mFromType is left as it was and only an error is logged.
        if (bundle == null) {
            Logger.e(TAG, "Query type is empty!");
        } else {
            mFromType = bundle.getInt("fromType");
        }
    }

    @Override
    protected void initVariableItem() {
        // The null checks cover a call made before the views are bound.
        if (mSpanLineView != null) {
            mSpanLineView.setVisibility(View.GONE);
        }
        if (mVariableItemLayout != null) {
            mVariableItemLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleButtonClickEvent() {
        // Before onAttach the listener is null, so a click does nothing.
        if (mQueryInfoByHospitalNumberListener != null) {
            final String hospitalNumber = getHospitalNumber();
            // An unready number never reaches the host; the user gets the hospitalization-number
            // prompt instead.
            if (isInputDataReady(hospitalNumber)) {
                mQueryInfoByHospitalNumberListener.queryByHospitalNumber(hospitalNumber);
            } else {
                mQueryInfoByHospitalNumberListener.showPromptDialog(
                        getString(R.string.dialog_verification_content_by_hospitalization_no));
            }
        }
    }
}
