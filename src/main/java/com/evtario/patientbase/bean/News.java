package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * The announcement shown on the first page: its title and image address.
 */
public class News implements Serializable {
    /**
     * Fixed so that serialized announcements stay readable after a rebuild.
     */
    private static final long serialVersionUID = 3491451518817838974L;
    private String name;
    /**
     * Kept as text and null until set.
     */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
