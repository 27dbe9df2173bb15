/*
 * Hosts two appointment tabs in a ViewPager: page 0 holds the pending fragment and page 1 the
 * finished one. Tapping a title runs TxListener, which moves the pager. The page-change listener
 * then restyles both titles through refreshTitleUi, so taps and swipes end in the same state.
 * currIndex keeps the selected page between switches.
 */
package com.health.patient.myappointmenttab;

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

public class AppointmentTabActivity extends PatientBaseActivity {

    private TextView my_waiting_appointment, my_appointment_end;
    private ViewPager mPager;// 页卡内容
    private int offset = 0;// 动画图片偏移量
    private int currIndex = 0;// 当前页卡编号
    /**
     * Stays at its initial 0 in this class, as does offset.
     */
    private int bmpW;// 动画图片宽度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appointment_tab);

        initTitle();

        my_waiting_appointment = (TextView) findViewById(R.id.my_waiting_appointment);
        my_appointment_end = (TextView) findViewById(R.id.my_appointment_end);

        // Each title carries its page index, and 0 and 1 must match the fragment order built in
        // initViewPager.
        my_waiting_appointment.setOnClickListener(new TxListener(0));
        my_appointment_end.setOnClickListener(new TxListener(1));

        initViewPager();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.summary_my_appointment_guahao_title, backClickListener);
    }

    // 初始化ViewPager
    private void initViewPager() {
        mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        Fragment firstFragment = AppointmentpeddingFragment.newInstance();
        // Order of adding sets the page indexes: the first fragment added is page 0.
        fragmentList.add(firstFragment);
        Fragment secondFragment = AppointmentEndFragment.newInstance();
        fragmentList.add(secondFragment);

        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // The page listener is attached after this call, so nothing fires for the first page;
        // refreshTitleUi(0) styles it directly.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        refreshTitleUi(0);
    }

    /**
     * The selected title gets the primary colour and the selected background, and the other
     * returns to the normal colour on transparent. Any index other than 0 or 1 is only logged.
     */
    private void refreshTitleUi(int currIndex) {
        if (currIndex == 0) {
            my_waiting_appointment.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            my_waiting_appointment.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            my_appointment_end.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            my_appointment_end.setBackgroundResource(R.color.transparent);
        } else if (currIndex == 1) {
            my_waiting_appointment.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            my_waiting_appointment.setBackgroundResource(R.color.transparent);
            my_appointment_end.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            my_appointment_end.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else {
            Logger.e("have no this current index " + currIndex);
        }
    }

    /**
     * 头标点击监听
     */
    public class TxListener implements View.OnClickListener {
        private final int index;

        public TxListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }

    /**
     * 页卡切换监听
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once, when the listener is built; with offset and bmpW both 0 this is 0 * 2 + 0
         * = 0.
         */
        private final int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // The translation spans from the old page's offset to the new page's, e.g. 0 to one
            // when moving from page 0 to 1. currIndex has to be read before the next line
            // overwrites it.
            Animation animation = new TranslateAnimation(currIndex * one, one * arg0, 0, 0);
            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
            // Keeps the title styling in step with swipes as well as taps.
            refreshTitleUi(arg0);
        }

    }
}
