/*
 * Shows a hospital's screen as two swipeable pages, departments and hospital info, with two text
 * tabs that mark the selected page. It reads a HospitalInfo from the intent extras and finishes at
 * once if none is present; otherwise it sets the title and builds the pager. Tabs and pager stay
 * in step both ways: a tab click moves the pager through TxListener, and each page selection
 * recolors the tabs through MyOnPageChangeListener and refreshTitleUi.
 */
package com.health.patient.hosdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.ArrayList;

public class HosDetailActivity extends PatientBaseActivity {
    /**
     * Extra key for an optional title that overrides the hospital name.
     */
    public static final String INTENT_PARAM_KEY_TITLE = "activity_title";
    private ViewPager mPager;
    private HospitalInfo mInfo;
    private TextView mDepartmentText;
    private TextView mDetailInfoText;
    private String mTitle;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_detail);

        final Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = (HospitalInfo) bd.getParcelable("hospital_info");
            mTitle = bd.getString(INTENT_PARAM_KEY_TITLE);
        }

        // Without hospital info no page can be built, so the activity closes.
        if (mInfo == null) {
            Logger.e("hos info is null");
            finish();
        } else {
            initTitle();
            mDepartmentText = (TextView) findViewById(R.id.department_textview);
            mDetailInfoText = (TextView) findViewById(R.id.info_textview);
            // The tab labels map to pager indices 0 and 1.
            mDepartmentText.setOnClickListener(new TxListener(0));
            mDetailInfoText.setOnClickListener(new TxListener(1));
            initViewPager();
        }

    }

    private void initTitle() {
        // An empty or missing title falls back to the hospital's name.
        if (StringUtil.isEmpty(mTitle)) {
            decodeSystemTitle(mInfo.getName(), backClickListener);
        } else {
            decodeSystemTitle(mTitle, backClickListener);
        }

        setShowTitlePrompt(true);
    }

    private void initViewPager() {

        mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        final ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();

        // getGuid() is preferred, and getHospital_guid() is used when it is empty.
        String hosGuid = mInfo.getGuid();
        if (StringUtil.isEmpty(hosGuid)) {
            hosGuid = mInfo.getHospital_guid();
        }
        // Page order sets the indices 0 and 1 used by TxListener and refreshTitleUi.
        final Fragment firstFragment = HosDepartmentFragment.newInstance(hosGuid, null);
        fragmentList.add(firstFragment);
        final Fragment secondFragment = HosInfoFragment.newInstance(hosGuid);
        fragmentList.add(secondFragment);


        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // The page listener is attached after setCurrentItem(0), so the first tab state is set
        // directly here.
        refreshTitleUi(0);
    }

    /**
     * The selected tab gets white text on the selected background and the other gets primary text
     * on the plain one; any index other than 0 or 1 is only logged.
     */
    private void refreshTitleUi(final int currIndex) {
        if (currIndex == 0) {
            mDepartmentText.setTextColor(getResources().getColor(com.health.im.R.color.white));
            mDepartmentText.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            mDetailInfoText.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            mDetailInfoText.setBackgroundResource(com.seldafen.R.drawable.appointment_pager_title);
        } else if (currIndex == 1) {
            mDepartmentText.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            mDepartmentText.setBackgroundResource(com.seldafen.R.drawable.appointment_pager_title);
            mDetailInfoText.setTextColor(getResources().getColor(com.health.im.R.color.white));
            mDetailInfoText.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else {
            Logger.e("have no this current index " + currIndex);
        }
    }

    public class TxListener implements View.OnClickListener {
        /**
         * Page index this tab switches to.
         */
        private final int index;

        public TxListener(final int i) {
            index = i;
        }

        @Override
        public void onClick(final View v) {
            mPager.setCurrentItem(index);
        }
    }

    private final class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(final int arg0) {

        }

        @Override
        public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
        }

        @Override
        public void onPageSelected(final int arg0) {
            final Animation animation = new TranslateAnimation(0, 0, 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(200);

            // Also runs after a tab click, because setCurrentItem triggers page selection, so both
            // paths recolor the tabs here.
            refreshTitleUi(arg0);
        }
    }

}
