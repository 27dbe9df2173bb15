package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of issued CommonList entries under the key "list"; the list may be null.
 */
public class CommonListIssuedModel implements Serializable {
    private static final long serialVersionUID = -7943456703300467414L;
    private List<CommonList> list;

    /**
     * Returns the stored list itself, so changes by the caller show here too.
     */
    public List<CommonList> getList() {
        return list;
    }

    public void setList(List<CommonList> list) {
        this.list = list;
    }
}
