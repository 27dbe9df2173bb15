/*
 * Builds a year/month/day picker from three WheelViews whose years run from
 * DateUtil.getYearofBirthByAge(80) to an end year that defaults to the current year; in the
 * current year and month the choices stop at today. Call getView() to inflate and bind the wheels,
 * optionally setEndYear(), and then initView() to attach listeners and fill the wheels from the
 * default date. A year change rebuilds months and then days, a month change rebuilds days, and
 * every change is forwarded to the matching outer listener.
 */
package com.evtario.appbase.weidget.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.R;
import com.seldafen.util.DateUtil;
import com.seldafen.util.StringUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择
 */
public class DateWheel {
    /**
     * Used when the two-argument constructor gets an empty birth date; the one-argument
     * constructor leaves mDefaultDate null, so initView() then starts at today.
     */
    public static final String DEFAULT_DATE = "1980-06-15";
    private final Context mContext;
    private WheelView mYearWheel;
    private WheelView mMonthWheel;
    private WheelView mDayWheel;
    private String mDefaultDate;
    /**
     * First selectable year; year wheel index i stands for START_YEAR + i, which updateMonths and
     * updateDays rely on.
     */
    private final int START_YEAR;
    private int mEndYear;
    /**
     * The three outer listeners are called without null checks, so each must be set before the
     * user scrolls its wheel.
     */
    private OnYearWheelViewListener yearWheelViewListener;
    private OnMonthWheelViewListener monthWheelViewListener;
    private OnDayWheelViewListener dayWheelViewListener;
    public DateWheel(Context context) {
        this.mContext = context;
        START_YEAR=DateUtil.getYearofBirthByAge(80);
        mEndYear=DateUtil.getCurrentYear();
    }

    public DateWheel(Context context,String defaultBitrh){
        this(context);
        mDefaultDate=StringUtil.isEmpty(defaultBitrh)?DEFAULT_DATE:defaultBitrh;
    }

    public void setYearWheelViewListener(OnYearWheelViewListener yearWheelViewListener){
        this.yearWheelViewListener=yearWheelViewListener;
    }

    public void setMonthWheelViewListener(OnMonthWheelViewListener monthWheelViewListener){
        this.monthWheelViewListener=monthWheelViewListener;
    }

    public void setDayWheelViewListener(OnDayWheelViewListener dayWheelViewListener){
        this.dayWheelViewListener=dayWheelViewListener;
    }

    public View getView(){
        ViewGroup dateWheelLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.three_wheel_menu, null);
        findViews(dateWheelLayout);
        return dateWheelLayout;
    }

    private void findViews(ViewGroup parentView){
        mYearWheel = (WheelView)parentView.findViewById(R.id.wheelView1);
        mMonthWheel = (WheelView)parentView.findViewById(R.id.wheelView2);
        mDayWheel = (WheelView)parentView.findViewById(R.id.wheelView3);
    }

    public void initView(){
        mYearWheel.setItemPadding(15);
        mMonthWheel.setItemPadding(15);
        mDayWheel.setItemPadding(15);

        mYearWheel.setOnWheelViewListener(yearWheelListener);
        mMonthWheel.setOnWheelViewListener(monthWheelListener);
        mDayWheel.setOnWheelViewListener(dayWheelListener);

        createDateView(mDefaultDate);

    }
    private void createDateView(String defaultBirth){
        //设置默认时间
        Calendar calendar = Calendar.getInstance();
        int defaultYear = calendar.get(Calendar.YEAR);
        int defaultMonth = calendar.get(Calendar.MONTH)+1;
        int defaultDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Today is the fallback; a parseable defaultBirth replaces it, while an unparseable one
        // leaves today in place.
        if(!StringUtil.isEmpty(defaultBirth)) {
            Date defaultdate = DateUtil.parseDate(defaultBirth);
            Calendar userbirth = Calendar.getInstance();
            if(defaultdate != null){
                userbirth.setTime(defaultdate);
                defaultYear = userbirth.get(Calendar.YEAR);
                defaultMonth = userbirth.get(Calendar.MONTH)+1;
                defaultDay = userbirth.get(Calendar.DAY_OF_MONTH);
            }
        }

        String[] years = WheelUtils.createDigitalArray(START_YEAR, mEndYear, 1);
        WheelUtils.initWheelData(mYearWheel, years, String.valueOf(defaultYear));


        String format = "%02d";
        // Months and days are padded to two digits, e.g. June becomes "06", to match the labels
        // built by createDateDatas.
        updateMonths(mYearWheel, mMonthWheel, String.format(format,defaultMonth));
        updateDays(mYearWheel, mMonthWheel, mDayWheel, String.format(format, defaultDay));


    }
    private void updateMonths(WheelView year, WheelView month, String selectMonth){
        Calendar calendar = Calendar.getInstance();
        int currentyear= calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, START_YEAR + year.getSeletedIndex());
        int selYear= calendar.get(Calendar.YEAR);
        // getActualMaximum(MONTH) is 11 in the Gregorian calendar, so maxMonth is 12 unless the
        // selected year is the current one, where it becomes the current month, e.g. 4 in April.
        int maxMonth= calendar.getActualMaximum(Calendar.MONTH)+1;  //月从零开始计算
        if(selYear==currentyear) {
            maxMonth= calendar.get(Calendar.MONTH)+1;
        }
        String realMonth = selectMonth;
        // A null selectMonth means the year changed: the current month is kept if still in range,
        // otherwise it falls back to "01", e.g. "09" becomes "01" when switching to the current
        // year in April.
        if(realMonth == null){
            int currentMonth = Integer.parseInt(month.getSeletedItem());
            if(currentMonth > maxMonth){
                realMonth = "01";
            }else{
                realMonth = month.getSeletedItem();
            }
        }

        WheelUtils.initWheelData(month, createDateDatas(maxMonth, "%02d"), realMonth);
    }


    /**
     * Returns max labels for 1..max formatted with the pattern in regex, e.g. max 3 with "%02d"
     * gives "01", "02", "03".
     */
    private String[] createDateDatas(int max,String regex){
        String[] months = new String[max];
        for(int i = 0; i < max; i++){
            months[i] = String.format(regex, i+1);
        }
        return months;
    }

    private void updateDays(WheelView year, WheelView month, WheelView day, String selectDay){
        Calendar calendar = Calendar.getInstance();
        int currentyear= calendar.get(Calendar.YEAR);
        int currentMonth= calendar.get(Calendar.MONTH)+1;
        calendar.set(Calendar.YEAR, START_YEAR + year.getSeletedIndex());
        // Month wheel index 0 is January, matching Calendar's zero-based MONTH.
        calendar.set(Calendar.MONTH, month.getSeletedIndex());
        // Setting the date to 1 keeps today's day from rolling the month over, e.g. the 31st with
        // February set would otherwise read as March.
        calendar.set(Calendar.DATE, 1);
        int selYear= calendar.get(Calendar.YEAR);
        int selMonth= calendar.get(Calendar.MONTH)+1;
        int maxDays= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if(selYear==currentyear && currentMonth==selMonth) {
            //当前年月最多只能选到今天
            maxDays=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        }

        String realDay = selectDay;
        // A null selectDay means year or month changed: the day is kept if still valid, otherwise
        // it falls back to "01", e.g. "31" becomes "01" on switching to a 30-day month.
        if(realDay == null){
            int currentWheelDay = Integer.parseInt(day.getSeletedItem());
            if(currentWheelDay > maxDays){
                realDay = "01";
            }else{
                realDay = day.getSeletedItem();
            }
        }

        WheelUtils.initWheelData(day, createDateDatas(maxDays, "%02d"), realDay);
    }

    private final WheelView.OnWheelViewListener yearWheelListener =new WheelView.OnWheelViewListener(){

        @Override
        public void onSelected(int selectedIndex, String item) {
            // Months are rebuilt before days because updateDays reads the month wheel's new
            // selection.
            updateMonths(mYearWheel, mMonthWheel, null);
            updateDays(mYearWheel, mMonthWheel, mDayWheel, null);
            yearWheelViewListener.onSelected(item);
        }
    };

    private final WheelView.OnWheelViewListener monthWheelListener =new WheelView.OnWheelViewListener(){

        @Override
        public void onSelected(int selectedIndex, String item) {
            updateDays(mYearWheel, mMonthWheel, mDayWheel, null);
            monthWheelViewListener.onSelected(item);
        }
    };

    private final WheelView.OnWheelViewListener dayWheelListener = new WheelView.OnWheelViewListener(){
        @Override
        public void onSelected(int selectedIndex, String item) {
            dayWheelViewListener.onSelected(item);
        }
    };


    public String getYear(){
        return mYearWheel.getSeletedItem();
    }

    public String getMonth(){
        return mMonthWheel.getSeletedItem();
    }

    public String getDayOfMonth(){
        return mDayWheel.getSeletedItem();
    }

    /**
     * Takes effect only if called before initView(), since the year list is built there once;
     * years below 1900 are rejected.
     */
    public void setEndYear(int year){
        if (year < 1900){
            throw new RuntimeException("parameter error");
        }
        this.mEndYear=year;
    }
    public interface OnYearWheelViewListener{

        void onSelected(String item);
    }
    public interface OnMonthWheelViewListener{

        void onSelected(String item);
    }
    public interface  OnDayWheelViewListener{
        void onSelected(String item);
    }
}
