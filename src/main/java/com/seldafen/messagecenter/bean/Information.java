package com.seldafen.messagecenter.bean;

import java.io.Serializable;

/**
 * The "information" part of a push payload: what the message is about. type takes the codes in
 * IPushMsgService (100, 101, 500); read is 0 for unread and 1 for read. Field names are the JSON
 * keys fastjson maps them from.
 */
public class Information implements Serializable {
    /**
     * Kept fixed so that instances serialized before a compatible change still deserialize.
     */
    private static final long serialVersionUID = 6230147702915348461L;

    private long id;

    /**
     * Stays 0 when the payload has no type, and 0 matches none of 100, 101 or 500.
     */
    private int type;

    private String params;

    private String telephone;

    /**
     * Stays 0, unread, when the key is missing.
     */
    private int read;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getParams() {
        return params;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getRead() {
        return read;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
