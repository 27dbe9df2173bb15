/*
 * Hosts two tabs of the patient's current appointments in a ViewPager, with pending ones on page 0
 * and finished ones on page 1. Clicking a header text view switches the pager to that header's
 * page. The page-change listener records the selected index and restyles both headers through
 * refreshTitleUi.
 */
package com.health.patient.mycurrentappointment;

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
import com.seldafen.util.Logger;

import java.util.ArrayList;

public class CurrentAppointmentTabActivity extends PatientBaseActivity {

    private TextView my_waiting_appointment;
    private TextView my_appointment_end;
    private ViewPager mPager;//页卡内容
    private int offset = 0;

    /**
     * Index of the selected page, updated by the page-change listener.
     */
    private int currIndex = 0;//当前页卡编号

    private int bmpW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_tab);
        initTitle();
        // The header indices 0 and 1 must match the order in which initViewPager adds the
        // fragments.
        my_waiting_appointment = (TextView) findViewById(R.id.my_waiting_appointment);
        my_appointment_end = (TextView) findViewById(R.id.my_appointment_end);
        my_waiting_appointment.setOnClickListener(new TxListener(0));
        my_appointment_end.setOnClickListener(new TxListener(1));
        initViewPager();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.summary_my_current_appointment_title, backClickListener);
    }

    private void initViewPager() {
        mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // The pending fragment goes first and the finished fragment second, matching the header
        // indices.
        Fragment firstFragment = CurrentAppointmentpeddingFragment.newInstance();
        fragmentList.add(firstFragment);
        Fragment secondFragment = CurrentAppointmentEndFragment.newInstance();
        fragmentList.add(secondFragment);
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The listener is attached only after setCurrentItem, so it never fires for page 0;
        // refreshTitleUi(0) styles the headers directly instead.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        refreshTitleUi(0);
    }

    /**
     * 头卡点击事件
     */
    public class TxListener implements View.OnClickListener {
        /**
         * The page index this header selects when clicked.
         */
        private final int index;

        public TxListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }

    /**
     * 页卡切换监听
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final int one = offset * 2 + bmpW;//页卡1 -> 页卡2 偏移量

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int index) {
            Animation animation = new TranslateAnimation(currIndex * one, one * index, 0, 0);
            // currIndex keeps the newly selected page for the next change.
            currIndex = index;
            animation.setFillAfter(true);
            animation.setDuration(200);
            refreshTitleUi(index);
        }
    }

    /**
     * Index 0 gives the pending header the primary color and the selected background and clears
     * the finished header; index 1 does the reverse. Any other index leaves both headers unchanged
     * and only logs an error.
     */
    private void refreshTitleUi(int currentIndex) {
        if (currentIndex == 0) {
            my_waiting_appointment.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            my_waiting_appointment.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            my_appointment_end.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            my_appointment_end.setBackgroundResource(R.color.transparent);
        } else if (currentIndex == 1) {
            my_waiting_appointment.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            my_waiting_appointment.setBackgroundResource(R.color.transparent);
            my_appointment_end.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            my_appointment_end.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else
            Logger.e("have no this current index " + currentIndex);
    }
}
