/*
 * Static formatting and lookup helpers for patient screens. Most of them build display text from
 * beans or strings and fall back quietly on empty or malformed input, returning the raw money
 * string or "0" for an age rather than throwing. Two of them read login state: one reads the last
 * account key from shared preferences, and the other reads the token stored in the account
 * database for a user id.
 */
package com.evtario.patientbase.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.R;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.db.AccountDB;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helper for treatment.
 */
public final class BasePatientUtil {

    private static final String TAG = BasePatientUtil.class.getSimpleName();

    /**
     * Joins the non-empty date, weekday and time with single spaces, so a missing part leaves no
     * extra gap; for example, date "D" with no weekday and time "T" gives "D T", and all empty
     * parts give "".
     */
    public static String getScheduleTime(DoctorSchedule schedule) {
        StringBuilder time = new StringBuilder();
        if (!StringUtil.isEmpty(schedule.getRegDate())) {
            time.append(schedule.getRegDate());
        }

        if (!StringUtil.isEmpty(schedule.getRegWeekDay())) {
            if (time.length() > 0) {
                time.append(' ');
            }

            time.append(schedule.getRegWeekDay());
        }

        if (!StringUtil.isEmpty(schedule.getRegTime())) {
            if (time.length() > 0) {
                time.append(' ');
            }

            time.append(schedule.getRegTime());
        }

        return time.toString();
    }

    /**
     * Maps a status code to a string resource id. Code 1 splits on isFinished, and any code
     * outside 0 to 4 falls back to the same waiting text as 0.
     */
    public static int getScheduleStatus(int statusCode, boolean isFinished) {
        int resID;
        switch (statusCode) {
            case 0:
                resID = R.string.appointment_status_waiting;
                break;
            case 1:
                if (isFinished) {
                    resID = R.string.appointment_status_finish;
                } else {
                    resID = R.string.appointment_status_successful;
                }
                break;
            case 2:
                resID = R.string.appointment_status_reject;
                break;
            case 3:
                resID = R.string.appointment_status_cancel;
                break;
            case 4:
                resID = R.string.appointment_status_delete;
                break;
            default:
                resID = R.string.appointment_status_waiting;
                break;
        }

        return resID;
    }

    /**
     * Two spaces follow a non-empty name and two more precede a phone, so name "A" and phone "P"
     * give "A    P" with four spaces. A name alone keeps two trailing spaces, and a phone alone
     * has none before it.
     */
    public static String getRegistrationCardInfoStr(RegistrationCard info){
        StringBuilder str = new StringBuilder();
        if (!StringUtil.isEmpty(info.getName())) {
            str.append(info.getName());
        }
        if (str.length() > 0) {
            str.append("  ");
        }
        if (!StringUtil.isEmpty(info.getTelephone())) {
            if (str.length() > 0) {
                str.append("  ");
            }
            str.append(info.getTelephone());
        }
        return str.toString();
    }

    /**
     * Same layout as getRegistrationCardInfoStr, using the patient name and the mobile number.
     */
    public static String getPersonInfoStr(Person info){
        StringBuilder str = new StringBuilder();
        if (!StringUtil.isEmpty(info.getPatient_name())) {
            str.append(info.getPatient_name());
        }
        if (str.length() > 0) {
            str.append("  ");
        }
        if (!StringUtil.isEmpty(info.getMobile())) {
            if (str.length() > 0) {
                str.append("  ");
            }
            str.append(info.getMobile());
        }
        return str.toString();
    }

    /**
     * Parses the string as a float and renders exactly two decimals, so "12.5" gives "12.50".
     * Unparsable input, including null, is caught, logged and returned as given.
     */
    public static String getMoneyFormat(String money){
        DecimalFormat fnum = new DecimalFormat("0.00");
        String cost;
        try {
            cost = fnum.format(Float.parseFloat(money));
        } catch (Exception e) {
            Logger.e(TAG, "NumberFormatException: " + e.getMessage() + ", money:" + money);
            cost = money;
        }
        return cost;
    }

    /**
     * Returns whole years as a string. An empty birthday, an unparsable one, or one later than
     * today all give "0".
     */
    public static String calculateAge(String birthday) {
        String result = "0";
        try {
            if (TextUtils.isEmpty(birthday)) {
                result = "0";
            } else {
                final String dformat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(dformat, Locale.getDefault());
                Date birthdayDate = sdf.parse(birthday);
                // Formatting today and parsing it back drops the time of day, so both dates sit at
                // midnight and the future check compares calendar days only.
                String currTimeStr = sdf.format(new Date());
                Date currDate = sdf.parse(currTimeStr);

                if (birthdayDate.getTime() > currDate.getTime()) { //should not
                    result = "0";
                } else {
                    // Whole years are counted by calendar date, so the age rises on the birthday
                    // itself.
                    Calendar birth = Calendar.getInstance();
                    birth.setTime(birthdayDate);
                    Calendar curr = Calendar.getInstance();
                    curr.setTime(currDate);
                    // The year difference is reduced by one when this year's birthday is still
                    // ahead. For a birthday on the 15th of June and a current year 24 later, the
                    // 14th of June gives 23 because the month is equal and the day is earlier,
                    // while the 15th keeps 24.
                    int age = curr.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                    if (curr.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                            || (curr.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                            && curr.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
                        age--;
                    }
                    result = String.valueOf(age);
                }
            }
        } catch (ParseException e) {
            Log.e(TAG, "calculateAge, exception " + e.getMessage());
            result = "0";
        }

        return result;
    }

    /**
     * Reads shared preferences, using the account table's LOGIN_GUID column name as the key, and
     * returns "" when nothing was saved.
     */
    public static String getLastLoginAccount() {
        String userKey = AccountDB.Columns.LOGIN_GUID.getName();
        return AppSharedPreferencesHelper.getSharedPreferences().getString(userKey, "");

    }

    /**
     * A login counts as expired when the id is empty or the account database holds no non-empty
     * token for that id. The token is only checked for presence, not for validity.
     */
    public static boolean isLoginExpired(Context context, String currentId) {
        if (TextUtils.isEmpty(currentId)) {
            Logger.d(TAG, "isLoginExpired, expired with empty current user id");
            return true;
        }

        AccountDB accountDB = AccountDB.getInstance(context);
        String token = accountDB.queryColum(currentId, AccountDB.Columns.USER_TOKEN.getName());
        if (TextUtils.isEmpty(token)) {
            Logger.d(TAG, "isLoginExpired, expired  with empty token for currentId = " + currentId);
            return true;
        } else {
            return false;
        }
    }

    private BasePatientUtil() {
        // Private constructor to enforce noninstantiability
    }
}
