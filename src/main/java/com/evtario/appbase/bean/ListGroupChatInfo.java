package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * A group chat whose notifications are turned off; only its id is kept.
 */
public class ListGroupChatInfo implements Serializable {
    private static final long serialVersionUID = 921609684329933543L;
    /**
     * No equals is defined, so two objects with the same groupId are not equal.
     */
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
