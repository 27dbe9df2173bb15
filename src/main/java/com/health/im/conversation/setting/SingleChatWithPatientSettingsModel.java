/*
 * Holds one chat partner's settings as parsed from the server. Every field has a plain getter and
 * setter with no checks, so a key missing from the answer leaves its string or list field null and
 * its int field 0.
 */
package com.health.im.conversation.setting;

import java.util.List;

/**
 * Server payload for the settings of a chat with a patient; the field names match the JSON keys,
 * which the parser relies on.
 */
public class SingleChatWithPatientSettingsModel {
    private String guid;
    /**
     * An int here, while UserSetting keeps its notice status as a string; a missing key leaves 0.
     */
    private int notice_status;
    // 0: shield off, 1: shield on
    private int shielding_status;
    private String name;
    private String role;
    private String avatar;
    private String mobile;
    private String remark;
    /**
     * Stays null when the answer carries no such key, so reading it needs a null check.
     */
    private List<String> department_name_array;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getNotice_status() {
        return notice_status;
    }

    public void setNotice_status(int notice_status) {
        this.notice_status = notice_status;
    }

    public int getShielding_status() {
        return shielding_status;
    }

    public void setShielding_status(int shielding_status) {
        this.shielding_status = shielding_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored list itself, so changes made through it change this model.
     */
    public List<String> getDepartment_name_array() {
        return department_name_array;
    }

    public void setDepartment_name_array(List<String> department_name_array) {
        this.department_name_array = department_name_array;
    }
}
