package com.evtario.patientbase.bean;

/**
 * What a web page asks the app for through the bridge, written out as JSON by its getters.
 */
public class HttpBean {
    /**
     * The only value carried. It stays null unless set.
     */
    private String uniqueId;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
