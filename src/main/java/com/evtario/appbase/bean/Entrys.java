package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of issued cards shown in one style (1: one card, 3: two cards side by side).
 */
public class Entrys implements Serializable {
    private static final long serialVersionUID = 6983474819230618855L;
    /**
     * Only styles 1 and 3 are described. data stays null until setData runs.
     */
    private int style;
    private List<Data> data;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }
}
