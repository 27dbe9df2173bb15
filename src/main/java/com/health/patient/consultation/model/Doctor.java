/*
 * Carries one doctor from the consultation list: an id, display fields and a recommendation flag.
 * ConsultationProvider reads it to draw a card, and ConsultationActivity passes its guid on when
 * the patient picks that doctor.
 */
package com.health.patient.consultation.model;

import java.io.Serializable;

public class Doctor implements Serializable {
    private static final long serialVersionUID = -1075159988193846871L;

    /**
     * Sent as the doctor id when opening the confirmation bill screen, both on a card tap and
     * after login completes.
     */
    private String doctor_guid;
    private String avatar;// 头像
    private String doctor_name;// 医生姓名
    private String title;// 职称
    private String skill;// 擅长
    private String department_name;// 科室
    /**
     * Only 1 shows the recommended badge; any other value, including the default 0, hides it.
     */
    private int recommended;


    public String getDoctor_guid() {
        return doctor_guid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getTitle() {
        return title;
    }

    public String getSkill() {
        return skill;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDoctor_guid(String doctor_guid) {
        this.doctor_guid = doctor_guid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }
}
