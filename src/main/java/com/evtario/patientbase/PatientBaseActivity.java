/*
 * Registers each patient-side activity with the application when created and removes it when
 * destroyed, keeping the application's activity list current.
 */
package com.evtario.patientbase;

import android.os.Bundle;

import com.health.im.BaseActivity;

public abstract class PatientBaseActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PatientBaseApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PatientBaseApplication.getInstance().delActivity(this);
    }
}
