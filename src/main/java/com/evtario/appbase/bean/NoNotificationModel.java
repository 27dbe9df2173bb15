/*
 * Serializable holder of two independent lists: noNoticeUserList of NoNotificationUserXbId, and
 * list of ListGroupChatInfo. Both start null and are stored by reference, and nothing here keeps
 * them in step.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

public class NoNotificationModel implements Serializable {
    private static final long serialVersionUID = 1960189180548358094L;
    private List<NoNotificationUserXbId> noNoticeUserList;
    private List<ListGroupChatInfo> list;

    public List<ListGroupChatInfo> getList() {
        return list;
    }

    public void setList(List<ListGroupChatInfo> list) {
        this.list = list;
    }

    public List<NoNotificationUserXbId> getNoNoticeUserList() {
        return noNoticeUserList;
    }

    public void setNoNoticeUserList(List<NoNotificationUserXbId> noNoticeUserList) {
        this.noNoticeUserList = noNoticeUserList;
    }
}
