/*
 * Stores a group chat's id, name, number and a url as plain strings for serialization, with no
 * checks or derived values.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * 群聊信息
 */
public class GroupInfo implements Serializable {
    private static final long serialVersionUID = 4259101151277007424L;
    private String group_id;
    /**
     * The field and its accessors all use this exact spelling, so any renaming must change all
     * three together.
     */
    private String gorup_name;
    private String group_number;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGorup_name() {
        return gorup_name;
    }

    public String getGroup_number() {
        return group_number;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGorup_name(String gorup_name) {
        this.gorup_name = gorup_name;
    }

    public void setGroup_number(String group_number) {
        this.group_number = group_number;
    }
}
