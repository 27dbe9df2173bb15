/*
 * Plain Serializable holder with one getter and setter per field and no logic of its own, so this
 * info can travel as a serialized object. The fixed serialVersionUID keeps earlier serialized
 * instances readable as long as the fields stay compatible.
 */
package com.health.patient.myorder.model;

import java.io.Serializable;

/**
 * What the order list shows when it is empty: title, picture and text.
 */
public class NullPageInfoModel implements Serializable {
    private static final long serialVersionUID = 511835746675870013L;
    private String title;
    private String url;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
