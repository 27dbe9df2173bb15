/*
 * Serializable bean of thirteen fields describing one list entry, with a getter and setter for
 * each and no logic of its own.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

public class CommonList implements Serializable {
    private static final long serialVersionUID = -803057219226617925L;
    /**
     * String fields start null and are neither checked nor trimmed by this class.
     */
    private String functionid;
    private String actionURL;
    private String id;
    /**
     * No codes for type are defined here; a fresh instance holds 0.
     */
    private int type;
    private String name;
    private String icon;
    private String desp;
    private String cover;
    private String cover_name;
    private String cover_target;
    private String url;
    private boolean already_read;//true,表示已读过；false，表示未读
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    private String create_time;

    public String getFunctionid() {
        return functionid;
    }

    public void setFunctionid(String functionid) {
        this.functionid = functionid;
    }

    public String getActionURL() {
        return actionURL;
    }

    /**
     * actionURL and url are separate fields; nothing here derives one from the other.
     */
    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesp() {
        return desp;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_name() {
        return cover_name;
    }

    public String getCover_target() {
        return cover_target;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Uses the get prefix, not is; callers must use getAlready_read, as there is no
     * isAlready_read.
     */
    public boolean getAlready_read() {
        return already_read;
    }

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Setters follow a different order from the fields. That has no effect, since Java
     * serialization matches fields by name.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_name(String cover_name) {
        this.cover_name = cover_name;
    }

    public void setCover_target(String cover_target) {
        this.cover_target = cover_target;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAlready_read(boolean already_read) {
        this.already_read = already_read;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
