/*
 * Holds one chat-setting "data" object, filled from the response JSON by passing this class to the
 * parser and read back through its getters. The doctor and assistant screens both use it, and its
 * only derived value is isShowMobile.
 */
package com.health.im.conversation.setting;

import java.util.List;

public class SingleChatWithDoctorSettingsModel {
    /**
     * The value of show_mobile that means the number may be shown; any other value, such as 1 or
     * 2, hides it.
     */
    private static final int SHOW_MOBILE = 0;
    private String guid;
    /**
     * Read by the doctor screen into its notification state.
     */
    private int notice_status;
    private String xbkp_user;
    private String name;
    private String role;
    private int canJoinGroupChat;
    private String avatar;
    /**
     * An int rather than a boolean. Because 0 is also the int default, a response without this key
     * leaves the number visible.
     */
    private int show_mobile;
    private String mobile;
    private List<String> department_id_array;
    /**
     * Shown as labels by the screens only when non-null and non-empty.
     */
    private List<String> department_name_array;
    private int gender;
    private int support_show_mobile;//  用来标记是否支持显示手机号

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

    public String getXbkp_user() {
        return xbkp_user;
    }

    public void setXbkp_user(String xbkp_user) {
        this.xbkp_user = xbkp_user;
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

    public int getCanJoinGroupChat() {
        return canJoinGroupChat;
    }

    public void setCanJoinGroupChat(int canJoinGroupChat) {
        this.canJoinGroupChat = canJoinGroupChat;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getShow_mobile() {
        return show_mobile;
    }

    public void setShow_mobile(int show_mobile) {
        this.show_mobile = show_mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getDepartment_id_array() {
        return department_id_array;
    }

    public void setDepartment_id_array(List<String> department_id_array) {
        this.department_id_array = department_id_array;
    }

    public List<String> getDepartment_name_array() {
        return department_name_array;
    }

    public void setDepartment_name_array(List<String> department_name_array) {
        this.department_name_array = department_name_array;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSupport_show_mobile() {
        return support_show_mobile;
    }

    public void setSupport_show_mobile(int support_show_mobile) {
        this.support_show_mobile = support_show_mobile;
    }

    //  0:显示,1:不显示
    public boolean isShowMobile() {
        // Compares with SHOW_MOBILE, so show_mobile 0 gives true and 1 gives false.
        return this.show_mobile == SHOW_MOBILE;
    }
}
