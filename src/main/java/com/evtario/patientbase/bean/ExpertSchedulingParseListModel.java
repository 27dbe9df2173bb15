/*
 * Wraps a list of expert schedule entries, one ExpertSchedulingParseModel each, and stores it for
 * serialization.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专家排班list列表
 */

public class ExpertSchedulingParseListModel implements Serializable {
    private static final long serialVersionUID = 387900928701012609L;
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<ExpertSchedulingParseModel> date_array;

    public List<ExpertSchedulingParseModel> getDate_array() {
        return date_array;
    }

    public void setDate_array(List<ExpertSchedulingParseModel> date_array) {
        this.date_array = date_array;
    }


}
