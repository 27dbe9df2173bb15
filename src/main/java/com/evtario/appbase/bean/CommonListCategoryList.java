/*
 * Serializable wrapper for the groups list of CommonListCategory; the list is stored and returned
 * as the same object, so changes through either side are shared.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

public class CommonListCategoryList implements Serializable {
    private static final long serialVersionUID = 1536926764754465469L;
    private List<CommonListCategory> groups;

    public List<CommonListCategory> getGroups() {
        return groups;
    }

    public void setGroups(List<CommonListCategory> groups) {
        this.groups = groups;
    }
}
