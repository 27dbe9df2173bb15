package com.health.patient.guide;

import com.evtario.patientbase.bean.DoctorInfo;
import java.util.List;

/**
 * One department the guide suggests, with its doctors; the divider is shown unless the presenter hides it.
 */
public class IntelligentGuideResultData {
    private String deptName;
    /**
     * doctors stays null until set.
     */
    private List<DoctorInfo> doctors;
    /**
     * This defaults to true, so a divider shows unless setShowDividerView(false) is called.
     */
    private boolean showDividerView = true;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<DoctorInfo> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<DoctorInfo> doctors) {
        this.doctors = doctors;
    }

    public boolean isShowDividerView() {
        return showDividerView;
    }

    public void setShowDividerView(boolean showDividerView) {
        this.showDividerView = showDividerView;
    }
}
