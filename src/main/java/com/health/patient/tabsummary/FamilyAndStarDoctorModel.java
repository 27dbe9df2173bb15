/*
 * Holds the parsed "data" object of the doctors reply: one list of family doctors and one of star
 * doctors, with field and accessor names matching the JSON keys. The getters replace a missing
 * list with an empty one. The two isShowEmptyView checks detect the server's marker for a section
 * that should be shown but left empty.
 */
package com.health.patient.tabsummary;

import android.text.TextUtils;

import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;

import java.util.Collections;
import java.util.List;

/**
 * 对应的是{@link EvtarioHttpRequestUtil#getFamilyAndStarDoctors(String, String,
 * NetworkRequestListener)}的结果中的"data"对象中的数据
 */
public class FamilyAndStarDoctorModel {
    private List<FamilyDoctorInfo> family_doctor_array;
    private List<DoctorInfo> doctor_array;

    /**
     * Marker doctor_guid: a list made of this one entry means "show the card empty" rather than a
     * real doctor.
     */
    private static final String FLAG_SHOW_EMPTY_VIEW = "-1";


    public List<FamilyDoctorInfo> getFamily_doctor_array() {
        if (family_doctor_array == null) {
            // Collections.emptyList() cannot be modified; the presenter only clears lists that are
            // not empty, so it never reaches this one.
            family_doctor_array = Collections.emptyList();
        }

        return family_doctor_array;
    }

    public void setFamily_doctor_array(List<FamilyDoctorInfo> family_doctor_array) {
        this.family_doctor_array = family_doctor_array;
    }

    public List<DoctorInfo> getDoctor_array() {
        if (doctor_array == null) {
            doctor_array = Collections.emptyList();
        }

        return doctor_array;
    }

    public void setDoctor_array(List<DoctorInfo> doctor_array) {
        this.doctor_array = doctor_array;
    }

    /**
     * Reads the raw field, not the getter, so a list that was never set gives false here.
     */
    public boolean isShowEmptyViewForFamilyDoctor() {
        return isShowEmptyView(family_doctor_array);
    }

    public boolean isShowEmptyViewForStarDoctor() {
        return isShowEmptyView(doctor_array);
    }

    private boolean isShowEmptyView(List<? extends DoctorInfo> doctorInfoList) {
        // Exactly one entry is required: [{doctor_guid:"-1"}] gives true, while two entries give
        // false even if the first is "-1", and so does an empty list.
        if (doctorInfoList != null && doctorInfoList.size() == 1) {
            return TextUtils.equals(FLAG_SHOW_EMPTY_VIEW, doctorInfoList.get(0).getDoctor_guid());
        } else {
            return false;
        }
    }
}
