package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One configuration set: the hint shown on top (comments) and its ConfigInfo rows (array).
 */
public class ConfigInfoList implements Serializable {
    private static final long serialVersionUID = 9114021866082209529L;
    private String comments;  // 顶部提示
    /**
     * array stays null until setArray runs. The getter hands out the stored list itself, not a
     * copy.
     */
    private List<ConfigInfo> array;

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public List<ConfigInfo> getArray() {
        return array;
    }

    public void setArray(List<ConfigInfo> array) {
        this.array = array;
    }
}
