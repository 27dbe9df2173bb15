/*
 * Holds the latest introduction in a field and writes it to the text view whenever both exist:
 * refreshIntroduction writes at once if the view is there, and onCreateView writes the stored text
 * when it builds the view.
 */
package com.health.patient.doctordetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.linhe.people.R;
import com.seldafen.app.BaseFragment;

/**
 * The doctor's introduction page of the doctor detail. Text pushed before the view exists is kept
 * and shown once the view is made.
 */
public class DoctorIntroductionFragment extends BaseFragment {

    private TextView introductionTextView;
    private String mIntroduction;

    public static DoctorIntroductionFragment newInstance() {
        return new DoctorIntroductionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_introduction, container, false);
        introductionTextView = (TextView) view.findViewById(R.id.tv_doctor_introduction);
        // Null means nothing was pushed yet, so the layout's own text stays; a view created again
        // gets the last pushed text again.
        if (mIntroduction != null) {
            introductionTextView.setText(mIntroduction);
        }
        return view;
    }

    public void refreshIntroduction(String introduction) {
        mIntroduction = introduction;
        if (introductionTextView != null) {
            introductionTextView.setText(introduction);
        }
    }
}
