/*
 * Names one category and holds its CommonList entries; both fields start null until set, and
 * getItems hands back the stored list itself, so changes to it show in the category.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A named group of CommonList entries, as listed under groups.
 */
public class CommonListCategory implements Serializable {
    private static final long serialVersionUID = 4258897481977173105L;
    private String name;
    private List<CommonList> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CommonList> getItems() {
        return items;
    }

    public void setItems(List<CommonList> items) {
        this.items = items;
    }
}
