package com.health.patient.familydoctor.protocol;

/**
 * The family doctor protocol: the page that shows it.
 */
public class FamilyDoctorProtocolModel {
    /**
     * url is the protocol page's address, and it stays null until set.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
