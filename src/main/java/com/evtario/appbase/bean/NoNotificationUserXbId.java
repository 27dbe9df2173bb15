/*
 * Serializable holder for one xbkp_user string, which stays null until set and is never checked.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

public class NoNotificationUserXbId implements Serializable {
    private static final long serialVersionUID = -3468431893728550386L;
    private String xbkp_user;

    public String getXbkp_user() {
        return xbkp_user;
    }

    public void setXbkp_user(String xbkp_user) {
        this.xbkp_user = xbkp_user;
    }
}
