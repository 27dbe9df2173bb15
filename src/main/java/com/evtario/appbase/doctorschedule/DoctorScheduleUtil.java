/*
 * String helpers that build a schedule row's time line and its class-and-fee line, formatting the
 * fee to two decimals.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;

import com.evtario.appbase.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.text.DecimalFormat;

public final class DoctorScheduleUtil {

	private final static String TAG = DoctorScheduleUtil.class.getSimpleName();
	
	private DoctorScheduleUtil() {
	}

	/**
	 * Joins date, weekday and time with single spaces and skips empty parts. For date "D", no
	 * weekday and time "T" it returns "D T"; if all three are empty it returns "".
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

	public static String getScheduleInfo(Context context, DoctorSchedule schedule) {
		StringBuilder time = new StringBuilder();
		// regClass is added only when regServiceType is non-empty, the same rule the item view
		// applies.
		if (!StringUtil.isEmpty(schedule.getRegServiceType())) {
			time.append(schedule.getRegClass());
		}

		String cost = schedule.getRegCost();
		if (!StringUtil.isEmpty(cost)) {
			if (time.length() > 0) {
				time.append(' ');
			}
			String number = DoctorScheduleUtil.getMoneyFormat(cost);			
			time.append(context.getString(R.string.register_info_label, number));
		}
 
		return time.toString();
	}

	/**
	 * Formats with the pattern 0.00, so "12.5" becomes "12.50". Text that fails to parse,
	 * including null, is logged and returned unchanged.
	 */
	public static String getMoneyFormat(String money) {
		DecimalFormat fnum = new DecimalFormat("0.00");
		String cost = money;
		try {
			cost = fnum.format(Float.parseFloat(money));
		} catch (Exception e) {
			Logger.e(TAG, "NumberFormatException: " + e.getMessage() + ", money:" + money);
		}
		return cost;
	}
}
