/*
 * Hosts two tabs for one province's hospitals: page 0 groups them by grade and page 1 by city. The
 * province AreaInfo arrives as the "province_info" extra; its name becomes the title and its id is
 * passed to both fragments. Tab text views switch pages through TxListener, and page changes
 * restyle the tabs through MyOnPageChangeListener, so both paths end in refreshTitleUi.
 */
package com.health.patient.provinceHosList;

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
import com.evtario.patientbase.bean.AreaInfo;
import com.seldafen.util.Logger;

import java.util.ArrayList;

public class ProvinceHosListActivity extends PatientBaseActivity {

    private ViewPager mPager;

    private TextView grade_sort_textview;

    private TextView city_sort_textview;

    private AreaInfo mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provincehoslist);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("province_info");
        }

        // Without province info the content layout is still shown, but no title, tabs or pager are
        // set up.
        if (mInfo == null) {
            Logger.e("province info is null");
        } else {
            initTitle();
            grade_sort_textview = (TextView) findViewById(R.id.grade_sort_textview);
            city_sort_textview = (TextView) findViewById(R.id.city_sort_textview);
            // Each listener's index must match the fragment order in initViewPager: grade is 0 and
            // city is 1.
            grade_sort_textview.setOnClickListener(new TxListener(0));
            city_sort_textview.setOnClickListener(new TxListener(1));
            initViewPager();
        }
    }

    private void initTitle() {
        decodeSystemTitle(mInfo.getName(), backClickListener);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The id is passed as a string, the form both fragments read back from their arguments.
        Fragment first = ProvinceGradeHospitalFragment.newInstance(String.valueOf(mInfo.getId()));
        Fragment secondFragment = ProvinceCityHospitalFragment.newInstance(String.valueOf(mInfo.getId()));
        fragmentList.add(first);
        fragmentList.add(secondFragment);
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so it does not see that call, and
        // refreshTitleUi(0) styles the first tab directly.
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        refreshTitleUi(0);
    }

    /**
     * The selected tab gets white text on the selected background, and the other gets
     * primary-colored text on the plain title background. Any index other than 0 or 1 is only
     * logged.
     */
    private void refreshTitleUi(int currIndex) {
        if (currIndex == 0) {
            grade_sort_textview.setTextColor(getResources().getColor(com.health.im.R.color.white));
            grade_sort_textview.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            city_sort_textview.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            city_sort_textview.setBackgroundResource(com.seldafen.R.drawable.appointment_pager_title);
        } else if (currIndex == 1) {
            grade_sort_textview.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            grade_sort_textview.setBackgroundResource(com.seldafen.R.drawable.appointment_pager_title);
            city_sort_textview.setTextColor(getResources().getColor(com.health.im.R.color.white));
            city_sort_textview.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else {
            Logger.e("have no this current index " + currIndex);
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            Logger.i("onPageScroolStateChanged: " + arg0);
        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = new TranslateAnimation(0, 0, 0, 0);
            animation.setFillAfter(true);
            animation.setDuration(200);
            // Restyles the tabs whether the page was changed by a swipe or by a tab click.
            refreshTitleUi(position);
        }
    }

    private class TxListener implements View.OnClickListener {
        private final int index;

        TxListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // When this changes the page, onPageSelected then restyles the tabs.
            mPager.setCurrentItem(index);
        }
    }

}
