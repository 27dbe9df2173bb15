/*
 * Holds the two doctor lists from a search response: local doctors and all doctors.
 */
package com.health.patient.familydoctor.search;

import com.evtario.patientbase.bean.FamilyDoctorInfo;

import java.util.Collections;
import java.util.List;

public class SearchFamilyDoctorModel {
    private List<FamilyDoctorInfo> local_doctor_array;
    private List<FamilyDoctorInfo> all_doctor_array;

    /**
     * When the field is null, the getter stores an immutable empty list and returns it. Callers
     * can then use isEmpty without null checks but must not add to the list. A setter can put null
     * back, and the next get turns it into empty again.
     */
    public List<FamilyDoctorInfo> getLocal_doctor_array() {
        if(local_doctor_array == null){
            local_doctor_array = Collections.emptyList();
        }
        return local_doctor_array;
    }

    public void setLocal_doctor_array(List<FamilyDoctorInfo> local_doctor_array) {
        this.local_doctor_array = local_doctor_array;
    }

    public List<FamilyDoctorInfo> getAll_doctor_array() {
        if(all_doctor_array == null){
            all_doctor_array = Collections.emptyList();
        }
        return all_doctor_array;
    }

    public void setAll_doctor_array(List<FamilyDoctorInfo> all_doctor_array) {
        this.all_doctor_array = all_doctor_array;
    }
}
