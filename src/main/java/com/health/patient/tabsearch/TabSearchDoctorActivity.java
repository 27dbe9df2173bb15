/*
 * Hosts the hospital department screen for the current hospital. The activity configs listed under
 * "TabSearchDoctorActivity" choose between the department list fragment and the department
 * fragment, and can also ask for a back icon. The optional "from_type" extra sets the title,
 * decides whether a notice action button opens a web page, and is passed to the fragment. The
 * "backicon" extra adds a back arrow when "from_type" is absent.
 */
package com.health.patient.tabsearch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.health.patient.hosdetail.HosDepartmentFragment;
import com.health.patient.hosdetail.HosDepartmentListFragment;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.SystemTitle;

import java.util.List;

public class TabSearchDoctorActivity extends PatientBaseActivity {

    private List<String> mActivityConfigs;
    private String fromtype;
    private boolean isBackIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_search_doctor);

        if (getIntent().getExtras() != null) {
            // Both extras are optional; with no bundle, fromtype stays null and isBackIcon false.
            fromtype = getIntent().getExtras().getString("from_type");
            isBackIcon = getIntent().getExtras().getBoolean("backicon");
        }

        mActivityConfigs = PatientUtil.getActivityConfigs(this, "TabSearchDoctorActivity");

        // initTitle runs before the fragment is created, so changes it makes to fromtype reach the
        // fragment.
        initTitle();

        Fragment firstFragment = null;
        // Both variants receive the hospital guid and the possibly changed fromtype.
        if (mActivityConfigs.contains("HosDepartmentListFragment")) {
            firstFragment = HosDepartmentListFragment.newInstance(PatientHelper.getHospitalGuid(), fromtype);
        } else {
            firstFragment = HosDepartmentFragment.newInstance(PatientHelper.getHospitalGuid(), fromtype);
        }

        // After recreation the FragmentManager restores the fragment it already holds, so adding
        // it again would put two copies on screen.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.content_ll, firstFragment);
            transaction.commit();
        }
    }

    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        setShowTitlePrompt(true);
        // With no from_type, a back arrow appears only if the configs contain "TitleBackIcon" or
        // the extra asked for one; otherwise only the title text is set.
        if (StringUtil.isEmpty(fromtype)) {
            if (mActivityConfigs.contains("TitleBackIcon") || isBackIcon) {
                decodeSystemTitle(R.string.radio_label_contact, backClickListener);
            } else {
                systemTitle.setTitle(getString(R.string.radio_label_contact));
            }
        } else {
            if (TextUtils.equals(fromtype, "from_current_appointment")) {
                decodeSystemTitle(R.string.title_current_department_info, backClickListener);
            } else if (TextUtils.equals(fromtype, "from_attention_doctor")) {
                decodeSystemTitle(R.string.radio_label_contact, backClickListener);
                // Cleared after the title is set, so the fragment gets "" instead of
                // "from_attention_doctor".
                fromtype = "";
            } else {
                // Any other non-empty value, such as "from_appointment", gets the department title
                // plus the notice button that opens the web page.
                decodeSystemTitle(R.string.title_department_info, backClickListener);
                overrideTitleActionBtn(R.string.appointment_prompt_dialog_title,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                gotoWebview();
                            }
                        });
            }
        }

    }

    private void gotoWebview() {
        // Only "from_current_appointment" and "from_appointment" set url and title; for any other
        // value both stay null and are passed on as null.
        String url = null;
        String title = null;
        if (TextUtils.equals(fromtype, "from_current_appointment")) {
            url = SystemFunction.getCurrentAppointNoticeUrl();
            title = getString(R.string.guahao_prompt_dialog_title);
        } else if (TextUtils.equals(fromtype, "from_appointment")) {
            url = SystemFunction.getAppointNoticeUrl();
            title = getString(R.string.appointment_prompt_dialog_title);
        }
        PatientUiUtils.gotoWebViewActivity(this, title, url);
    }
}
