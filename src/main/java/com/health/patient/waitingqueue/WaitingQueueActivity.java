/*
 * Shows the department waiting-queue screen. It sets the layout, then, once the content is in
 * place, sets the title with a back handler and puts a new WaitingQueueFragment into the content
 * container.
 */
package com.health.patient.waitingqueue;

import android.os.Bundle;

import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;

/**
 * 科室表格列表Activity
 */
public class WaitingQueueActivity extends PatientBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_queue);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // onContentChanged fires after setContentView, so the container that the fragment replaces
        // already exists here.
        init();
    }

    private void init() {
        decodeSystemTitle(R.string.title_hos_department_tab, backClickListener);

        final WaitingQueueFragment fragment = WaitingQueueFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .replace(com.seldafen.R.id.content_layout, fragment)
                .commit();
    }
}
