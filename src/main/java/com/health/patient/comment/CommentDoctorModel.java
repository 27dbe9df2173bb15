/*
 * Holds the data for one service's doctor comment: the doctor header fields plus the saved level,
 * content and status. The accessors are plain. The helper methods derive state from string codes
 * with TextUtils.equals, so a null field reads as false instead of throwing.
 */
package com.health.patient.comment;

import android.text.TextUtils;

public class CommentDoctorModel {
    /**
     * Level codes stored in evaluate_level and tested by the three is…Comment helpers; a null or
     * unknown level makes all three false.
     */
    public static final String TYPE_FAVORABLE = "1";
    public static final String TYPE_GENERAL = "2";
    public static final String TYPE_BAD = "3";

    private String guid;
    private String doctor_name;

    private String avatar;
    private String title;
    private String department_name;

    private String service_id;
    /**
     * Level and status are compared as exact text, so a value like "01" does not match "1".
     */
    private String evaluate_level;
    private String evaluate_content;
    private String evaluate_status;

    public String getEvaluate_status() {
        return evaluate_status;
    }

    public void setEvaluate_status(String evaluate_status) {
        this.evaluate_status = evaluate_status;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getEvaluate_level() {
        return evaluate_level;
    }

    public void setEvaluate_level(String evaluate_level) {
        this.evaluate_level = evaluate_level;
    }

    public String getEvaluate_content() {
        return evaluate_content;
    }

    public void setEvaluate_content(String evaluate_content) {
        this.evaluate_content = evaluate_content;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public boolean isFavorableComment() {
        return TextUtils.equals(TYPE_FAVORABLE, evaluate_level);
    }

    public boolean isGeneralComment() {
        return TextUtils.equals(TYPE_GENERAL, evaluate_level);
    }

    public boolean isBadComment() {
        return TextUtils.equals(TYPE_BAD, evaluate_level);
    }

    /**
     * Commented means evaluate_status is exactly "0". Any other value, including null, counts as
     * not commented, and the activity then unlocks the text box and button.
     */
    public boolean isCommented() {
        return TextUtils.equals("0", evaluate_status);
    }
}
