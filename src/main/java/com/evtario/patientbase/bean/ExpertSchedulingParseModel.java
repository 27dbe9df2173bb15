/*
 * One day of expert scheduling: the date, the weekday label and two DoctorInfo lists, one for the
 * morning slot and one for the afternoon slot. Nothing relates the date to the weekday string or
 * checks either list, and each list stays null until it is set.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专家排班model类
 */

public class ExpertSchedulingParseModel implements Serializable {
    private static final long serialVersionUID = -7140471192039532684L;

    //上午专家
    private List<DoctorInfo> morning;
    //下午专家
    private List<DoctorInfo> afternoon;
    //日期
    private String date;
    //周几
    private String week_day;

    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DoctorInfo> getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(List<DoctorInfo> afternoon) {
        this.afternoon = afternoon;
    }

    /**
     * Returns the stored list reference, so changes a caller makes to it alter this entry.
     */
    public List<DoctorInfo> getMorning() {
        return morning;
    }

    public void setMorning(List<DoctorInfo> morning) {
        this.morning = morning;
    }
}
