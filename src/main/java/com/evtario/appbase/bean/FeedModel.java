package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of feed entries under the key info_list; the list may be null.
 */
public class FeedModel implements Serializable {
    private static final long serialVersionUID = 5886726201144198417L;
    private List<InfoListEntity> info_list;

    /**
     * Returns the stored list itself. It is null until set.
     */
    public List<InfoListEntity> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<InfoListEntity> info_list) {
        this.info_list = info_list;
    }
}
