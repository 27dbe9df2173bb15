/*
 * Serializable holder with a getter and setter per field and no logic of its own. All four fields
 * are Strings, updateTime included, so the time is shown or compared as the text it was set with.
 * Any field left unset stays null.
 */
package com.health.patient.suffererscircle.model;

import java.io.Serializable;

/**
 * One message in the sufferers' circle: who wrote it, what and when.
 */
public class Comment implements Serializable {
    private static final long serialVersionUID = 346864436670109253L;
    private String avatar;
    private String mobile;
    private String content;
    private String updateTime;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
