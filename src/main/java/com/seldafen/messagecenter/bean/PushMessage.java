/*
 * Serializable bean for a push's Aps and Information parts: the receiver fills it by JSON binding
 * and the service reads it back from the "push_message" intent extra.
 */
package com.seldafen.messagecenter.bean;

import java.io.Serializable;

/**
 * 透传的消息类型
 */
public class PushMessage implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1412065475732097836L;
    private Aps aps;

    private Information information;

    public Aps getAps() {
        return aps;
    }

    public Information getInformation() {
        return information;
    }

    public void setAps(Aps aps) {
        this.aps = aps;
    }

    public void setInformation(Information information) {
        this.information = information;
    }
}
