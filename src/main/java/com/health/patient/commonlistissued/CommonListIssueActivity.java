/*
 * Hosts a CommonListIssuedFragment built from the path and type in the launching intent's extras,
 * and titles the screen from the title extra.
 */
package com.health.patient.commonlistissued;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;

public class CommonListIssueActivity extends PatientBaseActivity {

    private static final String TAG = CommonListIssueActivity.class.getSimpleName();
    private CommonListIssuedFragment mCommonListIssuedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonlist_issued);
        Bundle bd = this.getIntent().getExtras();
        // Without extras nothing is set up: no title and no fragment.
        if (bd != null) {
            String title = bd.getString(CommonListIssuedFragment.KEY_TITLE);
            String mIdPath = bd.getString(CommonListIssuedFragment.KEY_IDPATH);
            int mType = bd.getInt(CommonListIssuedFragment.KEY_TYPE);
            Logger.d(TAG, "title: " + title + ", id_path: " + mIdPath + ", type: " + mType);
            initTitle(title);
            // On recreation the fragment manager already holds the earlier fragment, so a new one
            // is added only when none is found in the container.
            if (getSupportFragmentManager().findFragmentById(R.id.commonlist) == null) {
                mCommonListIssuedFragment = CommonListIssuedFragment.newInstance(mIdPath, mType);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.commonlist, mCommonListIssuedFragment);
                ft.commit();
            }
        }
    }

    private void initTitle(String title) {
        // An empty or missing title skips setting the title.
        if (!TextUtils.isEmpty(title)) {
            decodeSystemTitle(title, this.backClickListener);
        }
    }
}
