/*
 * Shows one hospital's detail page from a HospitalInfo parcel and an optional title taken from the
 * intent extras, and closes at once when the parcel is missing. It stacks two fragments:
 * NewHosInfoFragment, given the hospital's guid, and a CommonListIssuedFragment list whose item
 * clicks come back through onHandleCommonListIssued. An item of type 4 opens the hospital info
 * screen with the same HospitalInfo. The fragments are added only on first creation; after
 * recreation only the list's callback is bound again.
 */
package com.health.patient.hosdetail.news;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.health.patient.IntentUtils;
import com.health.patient.commonlistissued.CommonListIssuedFragment;
import com.linhe.people.R;
import com.evtario.appbase.bean.CommonList;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class NewHosDetailActivity extends PatientBaseActivity implements CommonListIssuedFragment.IHandleCommonListIssuedCallback {

    public static final String INTENT_PARAM_KEY_TITLE = "activity_title";

    private HospitalInfo mInfo;

    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hos_detail);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("hospital_info");
            mTitle = bd.getString(INTENT_PARAM_KEY_TITLE);
        }

        // finish() does not return from onCreate, so all setup sits in the else branch and is
        // skipped when the parcel is absent.
        if (mInfo == null) {
            Logger.e("hos info is null");
            finish();
        } else {
            initTitle();

            String hosGuid = mInfo.getGuid();
            // Falls back to getHospital_guid when getGuid is empty, so either field is enough to
            // identify the hospital.
            if (StringUtil.isEmpty(hosGuid)) {
                hosGuid = mInfo.getHospital_guid();
            }
            // After recreation the fragment manager restores both fragments itself; adding them
            // again here would stack duplicate copies in the containers.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // The info fragment is placed into the container with id com.seldafen.R.id.title, not a
                // header view from this module's layout.
                transaction.add(com.seldafen.R.id.title, NewHosInfoFragment.newInstance(hosGuid));

                CommonListIssuedFragment fragment = CommonListIssuedFragment.newInstance("", 0);
                fragment.setHandleCommonListIssuedCallback(this);

                transaction.add(R.id.content, fragment);
                transaction.commit();
            } else {
                // The restored fragments are reused; the list's callback is not saved, so it is
                // set again.
                ((CommonListIssuedFragment) getSupportFragmentManager().findFragmentById(R.id.content))
                        .setHandleCommonListIssuedCallback(this);
            }
        }
    }

    /**
     * A non-empty intent title wins. With a null or empty title, the hospital's name is shown
     * instead.
     */
    private void initTitle() {
        if (StringUtil.isEmpty(mTitle)) {
            decodeSystemTitle(mInfo.getName(), backClickListener);
        } else {
            decodeSystemTitle(mTitle, backClickListener);
        }

        setShowTitlePrompt(true);
    }

    @Override
    public void onHandleCommonListIssued(CommonList commonlist) {
        // Only items whose type is 4 open a screen; items of any other type are ignored here.
        if (4 == commonlist.getType()) {
            IntentUtils.gotoHospitalInfoActivity(this, mInfo);
        }
    }
}
