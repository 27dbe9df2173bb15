/*
 * Groups the first page's feed heading, its "more" text and the list of feed items, and serializes
 * with the page model that holds it.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.bean.InfoListEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The feed block of the first page: its title, the "more" text and the feed items.
 */
public class Feed implements Serializable {
    private static final long serialVersionUID = 550746618519688467L;
    private String display_name;
    private String display_more;
    private List<InfoListEntity> list;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getDisplay_more() {
        return display_more;
    }

    public void setDisplay_more(String display_more) {
        this.display_more = display_more;
    }

    /**
     * Returns the list object itself, not a copy, so a caller's changes show here; it is null
     * until set.
     */
    public List<InfoListEntity> getList() {
        return list;
    }

    public void setList(List<InfoListEntity> list) {
        this.list = list;
    }
}
