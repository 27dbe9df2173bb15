/*
 * Serializable holder for the asks_array list of AskInfo; the setter keeps the caller's list
 * object and the getter returns that same object.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;
import java.util.List;

public class AskInfoList implements Serializable {
    private static final long serialVersionUID = 3378255831968895691L;
    private List<AskInfo> asks_array;

    public List<AskInfo> getAsks_array() {
        return asks_array;
    }

    public void setAsks_array(List<AskInfo> asks_array) {
        this.asks_array = asks_array;
    }
}
