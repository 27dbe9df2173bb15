/*
 * Static helpers that turn dates and millisecond times into display strings and compare them with
 * the current time, using the default time zone and locale. The relative formatters test
 * isThisYear first, then isToday, isYesTerday and isThisWeek in that order, and pick a pattern
 * from the first test that passes. Each call builds its own SimpleDateFormat or Calendar, so no
 * formatter state is shared between calls or threads. Parsing helpers catch their exceptions and
 * return a fallback value instead: null, false, 0 or -1.
 */
package com.seldafen.util;

import android.content.Context;

import com.seldafen.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * date util
 */
public final class DateUtil {

    private static final String TAG = DateUtil.class.getSimpleName();

    /** simple date format with yyyy-MM-dd */
    private static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    /** simple date format with HH:mm */
    private static final String DATE_FORMAT_HH_MM = "HH:mm";
    /** simple date format with MM-dd */
    private static final String DATE_FORMAT_MM_DD = "MM-dd";
    private static final String LAST_SEEN_TODAY = "上次退出时间今天 %s";
    private static final String LAST_SEEN_YESTERDAY = "上次退出时间昨天 %s ";
    private static final String LAST_SEEN = "上次退出时间 %s ";
    /**
     * 86,400,000 ms, the length used for the "today" and "yesterday" thresholds in the
     * duration-based formatters.
     */
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    private static final long ONE_HOUR = 60 * 60 * 1000L;
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long SECOND = 1000L;

    private DateUtil() {
    }

    /**
     * compare date
     */
    public static long comparedate(Date date1, Date date2) {

        // Positive when date1 is later; for example, times of 5000 and 2000 ms give 3000.
        return date1.getTime() - date2.getTime();

    }

    /**
     * parse date
     */
    public static Date parseDate(String sDate) {

        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD,
                Locale.getDefault());
        Date retDate = null;
        try {
            // Any exception, including the NullPointerException that SimpleDateFormat.parse throws
            // on null input, leaves the result null.
            retDate = formatter.parse(sDate);
        } catch (Exception e) {
        }
        return retDate;
    }

    /**
     * 上次退出时间
     */
    public static String formatLastSeen(Date date, Context context) {

        String strText;

        // A null date gives an empty string rather than an error.
        if (date == null) {
            strText = "";
        } else {

            long curTime = new Date().getTime();
            long time = date.getTime();

            long duration = curTime - time;

            // The choice is based on elapsed time, not on calendar days. Under 24 hours, including
            // a future date, the short time is shown with the "today" template; between 24 and 48
            // hours the "yesterday" template is used. A duration of exactly 86,400,000 ms passes
            // neither test and gets the short-date form.
            if (duration < ONE_DAY) {
                strText = String.format(LAST_SEEN_TODAY, DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(date));
            } else if (duration > ONE_DAY && duration < ONE_DAY * 2) {
                strText = String.format(LAST_SEEN_YESTERDAY, DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(date));
            } else {
                strText = String.format(LAST_SEEN, DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                        .format(date));
            }
        }
        return strText;
    }

    /**
     * 获取时间(一天内显示时间、两天内显示昨天、否则显示日期)
     *
     * @param date
     * @param context
     *
     * @return
     */
    public static String formatLastReceived2(Date date, Context context) {

        String strText;

        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        Date curDate = new Date();

        long curTime = curDate.getTime();
        long time = date.getTime();

        long duration = curTime - time;

        // Like formatLastSeen, this measures elapsed milliseconds: under one day shows the short
        // time, under two days shows the fixed yesterday label, and anything older shows a date.
        if (duration < ONE_DAY) {
            strText = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                    .format(date);
        } else if (duration < ONE_DAY * 2) {
            strText = "昨天";
        } else {
            strText = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(
                    date);
            // The text finally returned follows the user's date format setting, read from the
            // context.
            strText = dateFormat.format(date);
        }

        return strText;
    }

    public static String formatLastReceived3(Date curDate, Context context) {

        String headertext = "";
        // Today shows only HH:mm. Other days this year show month, day and time with Chinese unit
        // characters, and other years show year, month and day with no time.
        if (isThisYear(curDate)) {
            if (isToday(curDate)) {
                final SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_HH_MM,
                        Locale.getDefault());
                headertext = dateformat.format(curDate);
            } else {
                final SimpleDateFormat dateformat = new SimpleDateFormat("MM月dd日 HH:mm",
                        Locale.getDefault());
                headertext = dateformat.format(curDate);
            }
        } else {
            final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日",
                    Locale.getDefault());
            headertext = dateformat.format(curDate);

        }
        return headertext;
    }

    public static String formatLastReceived4(Date curDate, Context context) {

        String headertext = "";
        // Dates in another year use the default locale's MEDIUM date style; dates earlier this
        // year use the numeric MM-dd form.
        if (isThisYear(curDate)) {
            if (isToday(curDate)) {
                final SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_HH_MM,
                        Locale.getDefault());
                headertext = dateformat.format(curDate);
            } else {

                final SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_MM_DD,
                        Locale.getDefault());
                headertext = dateformat.format(curDate);

            }
        } else {
            headertext = DateFormat.getDateInstance(DateFormat.MEDIUM).format(curDate);

        }
        return headertext;
    }

    /**
     * 获取联系人/聊天记录/查找副标题/时间(新格式)
     *
     * @param curDate
     * @param context
     *
     * @return
     */
    public static String formatLastReceived5(Date curDate, Context context) {
        String headertext;
        // The checks run from narrowest to widest. Because isYesTerday and isThisWeek compare only
        // day or week numbers, they are reached only after isThisYear has matched the year.
        if (isThisYear(curDate)) {
            if (isToday(curDate)) {
                final SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_HH_MM,
                        Locale.getDefault());
                headertext = dateformat.format(curDate);
            } else if (isYesTerday(curDate)) {
                headertext = "昨天";
            } else if (isThisWeek(curDate)) {
                Calendar temp = Calendar.getInstance();
                temp.setTime(curDate);
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is how the
                // cases map to the string resources.
                int day = temp.get(Calendar.DAY_OF_WEEK);
                switch (day) {
                case 1:
                    headertext = context.getString(R.string.sunday);
                    break;
                case 2:
                    headertext = context.getString(R.string.monday);
                    break;
                case 3:
                    headertext = context.getString(R.string.tuesday);
                    break;
                case 4:
                    headertext = context.getString(R.string.wednesday);
                    break;
                case 5:
                    headertext = context.getString(R.string.thursday);
                    break;
                case 6:
                    headertext = context.getString(R.string.friday);
                    break;
                case 7:
                    headertext = context.getString(R.string.saturday);
                    break;
                // Kept as a fallback; it shows month-day as in the branch below.
                default:
                    final SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_MM_DD,
                            Locale.getDefault());
                    headertext = dateformat.format(curDate);
                }
            } else {
                final SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_MM_DD,
                        Locale.getDefault());
                headertext = dateformat.format(curDate);
            }
        } else {
            headertext = DateFormat.getDateInstance(DateFormat.MEDIUM).format(curDate);
        }
        return headertext;
    }

    public static String formatLastReceived6(Date curDate, Context context) {
        // Follows the same branch order as formatLastReceived5, but every branch also carries the
        // time. For example, a date earlier this week gives the weekday name plus " HH:mm".
        StringBuffer headertext = new StringBuffer();
        if (isThisYear(curDate)) {
            if (isToday(curDate)) {
                final SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_HH_MM,
                        Locale.getDefault());
                headertext.append(dateformat.format(curDate));
            } else if (isYesTerday(curDate)) {
                headertext.append("昨天 ").append(
                        new SimpleDateFormat(DATE_FORMAT_HH_MM, Locale.getDefault())
                                .format(curDate));
            } else if (isThisWeek(curDate)) {
                Calendar temp = Calendar.getInstance();
                temp.setTime(curDate);
                int day = temp.get(Calendar.DAY_OF_WEEK);
                switch (day) {
                case 1:
                    headertext.append(context.getString(R.string.sunday));
                    break;
                case 2:
                    headertext.append(context.getString(R.string.monday));
                    break;
                case 3:
                    headertext.append(context.getString(R.string.tuesday));
                    break;
                case 4:
                    headertext.append(context.getString(R.string.wednesday));
                    break;
                case 5:
                    headertext.append(context.getString(R.string.thursday));
                    break;
                case 6:
                    headertext.append(context.getString(R.string.friday));
                    break;
                case 7:
                    headertext.append(context.getString(R.string.saturday));
                    break;
                default:
                    final SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_MM_DD,
                            Locale.getDefault());
                    headertext.append(dateformat.format(curDate));
                }
                headertext.append(new SimpleDateFormat(" HH:mm", Locale.getDefault())
                        .format(curDate));
            } else {
                headertext.append(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(
                        curDate));
            }
        } else {
            headertext.append(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(
                    curDate));
        }
        return headertext.toString();
    }

    /**
     * 判断时间是否为今天
     */

    public static boolean isToday(Date date) {
        Calendar temp = Calendar.getInstance();
        int day = temp.get(Calendar.DAY_OF_YEAR);

        Calendar temp2 = Calendar.getInstance();
        temp2.setTime(date);

        int day2 = temp2.get(Calendar.DAY_OF_YEAR);

        // Only the day of the year is compared, not the year, so callers that need an exact day
        // check isThisYear first.
        return day - day2 == 0;
    }

    /**
     * 判断时间是否为昨天
     */

    public static boolean isYesTerday(Date date) {
        Calendar temp = Calendar.getInstance();
        int day = temp.get(Calendar.DAY_OF_YEAR);

        Calendar temp2 = Calendar.getInstance();
        temp2.setTime(date);

        int day2 = temp2.get(Calendar.DAY_OF_YEAR);

        // True when the date's day of the year is exactly one less than today's, with the year
        // again not compared.
        return day - day2 == 1;
    }

    /**
     * 判断时间是否为本周
     */

    public static boolean isThisWeek(Date date) {
        Calendar curTemp = Calendar.getInstance();
        int curWeek = curTemp.get(Calendar.WEEK_OF_YEAR);

        Calendar temp = Calendar.getInstance();
        temp.setTime(date);

        int week = temp.get(Calendar.WEEK_OF_YEAR);
        // Week numbers come from the default locale's first day of the week and its week-one
        // rules.
        return curWeek - week == 0;
    }

    /**
     * 判断时间是否为今年
     */

    public static boolean isThisYear(Date date) {
        int year = getYear(new Date()) - getYear(date);

        return year == 0;
    }

    /**
     * 获取year
     */
    public static int getYear(Date date) {
        Calendar temp = Calendar.getInstance();
        temp.setTime(date);
        return temp.get(Calendar.YEAR);
    }

    /**
     * 获取day
     */
    public static int getDay(Date date) {
        Calendar temp = Calendar.getInstance();
        temp.setTime(date);
        return temp.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取month
     */
    public static int getMonth(Date date) {
        Calendar temp = Calendar.getInstance();
        temp.setTime(date);
        // Calendar.MONTH is zero-based, so March yields 2 and this returns 3.
        return temp.get(Calendar.MONTH) + 1;
    }

    public static String getHeaderTextFromDate2(Context context, long predate, long curdate,
            boolean isRecentView) {
        // Only curdate affects the result; predate and isRecentView are not read.
        Date curDate = new Date(curdate);
        String headertext = "";
        if (isThisYear(curDate)) {
            if (isToday(curDate)) {
                final SimpleDateFormat dateformat = new SimpleDateFormat(DATE_FORMAT_HH_MM,
                        Locale.getDefault());
                headertext = dateformat.format(curDate);
            } else {
                final SimpleDateFormat dateformat = new SimpleDateFormat("MM月dd日 HH:mm",
                        Locale.getDefault());
                headertext = dateformat.format(curDate);
            }
        } else {
            // Unlike formatLastReceived3, dates in other years here also include the time, after
            // two spaces.
            final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm",
                    Locale.getDefault());
            headertext = dateformat.format(curDate);
        }
        return headertext;
    }

    /**
     * format current date
     */
    public static String getNowString() {

        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.getDefault());
        String retDate = "";
        try {
            retDate = formatter.format(now);

        } catch (Exception e) {
        }

        return retDate;
    }

    /**
     * format current date and time
     */
    public static String getNowStringTwo() {

        Date now = new Date();
        // "hh" is the 12-hour clock with no AM/PM marker, and "SS" prints milliseconds with at
        // least two digits.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SS", Locale.getDefault());
        String retDate = "";
        try {
            retDate = formatter.format(now);

        } catch (Exception e) {
        }

        return retDate;
    }

    /*
     * Description:格式化时间
     */
    public static String formatDateString(Context context, Date date) {
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // Both parts follow the user's date and time settings, read from the context and joined by
        // a single space.
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    /*
     * Description:长整型格式化成String
     */
    public static String formatDateString(Context context, long time) {

        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        Date date = new Date(time);
        return dateFormat.format(date) + " " + timeFormat.format(date);

    }

    public static String formatDate(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_YYYY_MM_DD, Locale.getDefault());
        Date date = new Date(time);
        return formatter.format(date);
    }

    public static String formatHhMm(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_HH_MM, Locale.getDefault());
        Date date = new Date(time);
        return formatter.format(date);
    }

    /*
     * Description:格式化月日
     */
    public static String formatMmDd(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd", Locale.getDefault());
        Date date = new Date(time);
        return formatter.format(date);
    }

    /*
     * Description: format date with year
     *
     * @param time
     *
     * @return
     */
    public static String formatYear(long time) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy", Locale.getDefault());
        Date date = new Date(time);
        return formatter.format(date);
    }

    /*
     * Description: 格式化VOIP通话时间
     *
     * @param time 时间单位是秒
     *
     * @return
     */
    public static String formatVoipDate(long time) {
        int hour = 0;
        int minite = 0;
        int second = 0;

        StringBuffer sb = new StringBuffer();

        // Input is in seconds. A value of zero or below gives a fixed Chinese label instead of a
        // duration.
        if (time > 0L) {

            // Zero parts are omitted. For example, 3725 gives 1 hour with 125 left over, then 2
            // minutes and 5 seconds; 3600 gives hours only.
            if (time >= 3600L) {
                hour = (int) (time / 3600L);
                long temp1 = time % 3600L;

                if (temp1 >= 60L) {
                    minite = (int) (temp1 / 60L);
                    second = (int) (temp1 % 60L);
                } else if (temp1 > 0L) {
                    second = (int) temp1;
                }
            } else if (time >= 60L) {
                minite = (int) (time / 60L);
                second = (int) (time % 60L);
            } else {
                second = (int) time;
            }

            if (hour > 0) {
                sb.append(hour);
                sb.append("小时");
            }

            if (minite > 0) {
                sb.append(minite);
                sb.append('分');
            }

            if (second > 0) {
                sb.append(second);
                sb.append('秒');
            }

        } else {
            sb.append("未接通");
        }

        return sb.toString();
    }

    /**
     * getCurSystemsDate
     *
     * @return String
     */
    public static String getCurSystemsDate() {

        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        StringBuffer sb = new StringBuffer();

        // No zero padding is applied: month 3, day 5 and 9:07 give "-3-5 9:7" after the year.
        sb.append(year)
                .append('-')
                .append(month)
                .append('-')
                .append(day)
                .append(' ')
                .append(hour)
                .append(':')
                .append(minute);

        return sb.toString();

    }

    /**
     * 判断一个时间距离现在有多长了
     */
    public static boolean outSyncNearbyTime(String lastTime) {
        // An empty string counts as out of date. A string that fails to parse as "yyyy-MM-dd
        // HH:mm" leaves the result false.
        boolean outTime = false;

        if (StringUtil.isEmpty(lastTime)) {
            outTime = true;
        } else {
            Date retDate = null;
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                retDate = format.parse(lastTime);
            } catch (ParseException ex) {
                Logger.e(TAG, "outSyncNearbyTime,exception: " + ex.getMessage());
            }

            if (retDate != null) {
                Calendar c = Calendar.getInstance();

                int curYear = c.get(Calendar.YEAR);
                int curMonth = c.get(Calendar.MONTH) + 1;
                int curDay = c.get(Calendar.DAY_OF_MONTH);
                int curHour = c.get(Calendar.HOUR_OF_DAY);
                int curMinute = c.get(Calendar.MINUTE);

                c.setTime(retDate);

                int lastYear = c.get(Calendar.YEAR);
                int lastMonth = c.get(Calendar.MONTH) + 1;
                int lastDay = c.get(Calendar.DAY_OF_MONTH);
                int lastHour = c.get(Calendar.HOUR_OF_DAY);
                int lastMinute = c.get(Calendar.MINUTE);

                // Each field is compared only when all the larger fields are not ahead. Within the
                // same day, hours and minutes are combined, so only more than 30 minutes returns true.
                // For example 10:05 against 09:50 gives 15 and returns false, while 10:40 against
                // 10:05 gives 35 and so returns true.
                if (curYear - lastYear > 0) {
                    outTime = true;
                } else {
                    if (curMonth - lastMonth > 0) {
                        outTime = true;
                    } else {
                        if (curDay - lastDay > 0) {
                            outTime = true;
                        } else {
                            if ((curHour - lastHour) * 60 + curMinute - lastMinute > 30) {
                                outTime = true;
                            } else {
                                if (curMinute - lastMinute > 30) {
                                    outTime = true;
                                }
                            }
                        }
                    }
                }

            }
        }

        return outTime;
    }

    /**
     * getCurrentWeekOfYear:(获取当前星期数). <br/>
     *
     * @return
     */
    public static int getCurrentWeekOfYear() {

        Calendar calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        // Monday is set as the first day of the week before the time is applied. Week-one rules
        // still come from the default locale.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);

        calendar.setTime(date);

        return calendar.get(Calendar.WEEK_OF_YEAR);

    }

    /**
     * getCurrentYear:(获取当前年份)
     *
     * @return
     */
    public static int getCurrentYear() {

        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.YEAR);

    }

    /**
     * 获取格式化后的日期.
     */
    public static String simplifyDate(Context context, long curDate) {

        Date date = new Date(curDate);

        String pattern = null;

        // 判断是否今年
        if (DateUtil.isThisYear(date)) {
            // Single-letter fields drop leading zeros, so 5 March gives "3-5"; other years add a
            // two-digit year in front.
            pattern = "M-d";
        } else {
            pattern = "yy-M-d";
        }

        final SimpleDateFormat dateformat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateformat.format(date);
    }

    public static String getWeekWithTime(String time) {
        // Expects "yyyy-MM-dd" text, which parseDate turns into a Date before the weekday lookup.
        Date defaultdate = DateUtil.parseDate(time);
        Calendar c = Calendar.getInstance();
        c.setTime(defaultdate);
        return parseWeek(c);
    }

    public static String parseWeek(Calendar c) {

        int week = c.get(Calendar.DAY_OF_WEEK);
        // Shifts Calendar's Sunday-first 1..7 numbering to 0..6 with Sunday as 0: Sunday 1 gives
        // 0, Monday 2 gives 1, Saturday 7 gives 6.
        return parseWeek((week + 7 - 1) % 7);

    }

    public static String parseWeek(int week) {

        // Values outside 0..6 return an empty string.
        String weekStr = "";
        switch (week) {
        case 0:
            weekStr = "周日";
            break;
        case 1:
            weekStr = "周一";
            break;
        case 2:
            weekStr = "周二";
            break;
        case 3:
            weekStr = "周三";
            break;
        case 4:
            weekStr = "周四";
            break;
        case 5:
            weekStr = "周五";
            break;
        case 6:
            weekStr = "周六";
            break;

        default:
            break;
        }
        return weekStr;
    }

    public static String parseTimeStr(int timeStr) {

        // Pads single digits to two characters, so 7 gives "07" and 12 gives "12".
        if (timeStr < 10) {

            return "0" + timeStr;
        } else {
            return String.valueOf(timeStr);
        }
    }

    /**
     * isIdenticalDay:(判断是否是同一天). <br/>
     *
     * @param now
     * @param savedTime
     */
    public static boolean isIdenticalDay(long now, long savedTime) {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(now));

        Calendar last = Calendar.getInstance();
        last.setTime(new Date(savedTime));

        int nowDay = c.get(Calendar.DAY_OF_YEAR);
        int lastDay = last.get(Calendar.DAY_OF_YEAR);

        // Compares only the day of the year of the two times, not their years.
        return (nowDay - lastDay) == 0 ? true : false;
    }

    public static int displayDistanceNow(String time) {
        int days = -1;
        // Keeps the text before the first space, so the input must contain a space. The date part
        // is then set to midnight, making the count run from the start of that day.
        String timeRe = time.substring(0, time.indexOf(' '));
        String tempTime = timeRe + " 00:00:00";
        try {
            Date now = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date pastTimes = dateFormat.parse(tempTime);
            long l = now.getTime() - pastTimes.getTime();// 相差毫秒数
            // The division truncates, so 30 hours after that midnight gives 1. A parse failure
            // leaves -1.
            days = (int) (l / ONE_DAY);
        } catch (ParseException e) {
            Logger.e("Time Exception");
        }
        return days;
    }

    /**
     * isBeyondDeadLine:(判断是否已过截止日期). <br/>
     *
     * @param deadLine
     * @return
     */
    public static boolean isBeyondDeadLine(String deadLine) {
        boolean isBeyondDeadLine = false;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date deadLineData = dateFormat.parse(deadLine);
            // Formatting today and parsing it back cuts the current time to midnight, so the
            // comparison is by whole days: a deadline equal to today is not yet passed.
            Date currentDate = dateFormat.parse(dateFormat.format(new Date()));

            // compareTo if equale return 0 ,<0 before,>0 later
            if (deadLineData.compareTo(currentDate) >= 0) {
                isBeyondDeadLine = false;
            } else {
                isBeyondDeadLine = true;
            }
        } catch (ParseException e) {
            // An unparsable deadline leaves the result false.
            Logger.e("Time Exception");
        }
        return isBeyondDeadLine;
    }

    public static int getYearofBirthByAge(int age) {

        return getCurrentYear() - age;
    }

    public static int getAge(String birth) {
        int age = 0;
        if (!StringUtil.isEmpty(birth)) {
            Date defaultdate = DateUtil.parseDate(birth);
            if (defaultdate != null) {
                Calendar userbirth = Calendar.getInstance();
                userbirth.setTime(defaultdate);
                int birthYear = userbirth.get(Calendar.YEAR);
                // The age is the difference of calendar years only, so month and day are ignored;
                // empty or unparsable input gives 0.
                age = getAgeByYear(birthYear);
            }
        }

        return age;
    }

    /**
     * 根据出生年份,算出当前的年纪.
     *
     * @param yearOfBirth
     *
     * @return
     */
    public static int getAgeByYear(int yearOfBirth) {
        return getCurrentYear() - yearOfBirth;
    }
}
