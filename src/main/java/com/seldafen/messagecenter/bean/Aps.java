package com.seldafen.messagecenter.bean;

import java.io.Serializable;

/**
 * The "aps" part of a push payload: the notification text shown to the user. Field names are the
 * JSON keys fastjson maps them from.
 */
public class Aps implements Serializable {
    /**
     * Kept fixed so that instances serialized before a compatible change still deserialize.
     */
    private static final long serialVersionUID = -2786321509817264803L;

    /**
     * Each field stays null when the payload leaves its key out.
     */
    private String title;

    private String alert;

    private String sound;

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    public String getSound() {
        return sound;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
