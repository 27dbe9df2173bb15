/*
 * Screen that lists followed doctors in a single-page ViewPager, with click handlers to start a
 * new question or search for a doctor.
 */
package com.health.patient.askdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.health.patient.IntentUtils;
import com.health.patient.mydoctor.MyAttentionDoctorFragment;
import com.linhe.people.R;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;

import java.util.ArrayList;

public class AskDoctorListActivity extends PatientBaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_doctor_list);
        initTitle();
        initViewPager();
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.summary_ask_doctor_title), backClickListener);

    }

    /**
     * Builds one MyAttentionDoctorFragment with from_type 8 in its arguments and sets it as the
     * only page. The size check passes here because exactly one fragment is added.
     */
    private void initViewPager() {
        ViewPager mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        Fragment fragment1 = null;

        Bundle bundle = new Bundle();
        bundle.putInt("from_type", 8);
        fragment1 = MyAttentionDoctorFragment.newInstance(bundle);
        fragmentList.add(fragment1);
        if(fragmentList.size() == 1){
            mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        }
    }


    /**
     * The View parameter fits the signature Android requires for an onClick handler named in a
     * layout. This handler opens AddAskActivity with an explicit intent.
     */
    public void askQuestion(View v) {
        Intent intent = new Intent();
        intent.setClass(AskDoctorListActivity.this, AddAskActivity.class);
        startActivity(intent);
    }

    /**
     * Same click-handler signature; the view argument is not used.
     */
    public void searchDoctor(View view) {
        IntentUtils.gotoFindDoctor(AskDoctorListActivity.this);
    }

}
