/*
 * Serializable wrapper for the medal_info list of MedalInfo entries; the list object is kept and
 * returned as given, and is null until set.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

public class MedalInfoList implements Serializable {
    private static final long serialVersionUID = -4799201625508188538L;

    private List<MedalInfo> medal_info;

    public List<MedalInfo> getMedal_info() {
        return medal_info;
    }

    public void setMedal_info(List<MedalInfo> medal_info) {
        this.medal_info = medal_info;
    }
}
