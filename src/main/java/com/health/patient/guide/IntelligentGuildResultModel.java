/*
 * Holds the department results parsed from a response; the list starts empty and stays so unless
 * setList replaces it.
 */
package com.health.patient.guide;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：智能导诊网络请求结果model
 */

public class IntelligentGuildResultModel {
    private List<IntelligentGuideResultData> list = new ArrayList<>();

    public List<IntelligentGuideResultData> getList() {
        return list;
    }

    public void setList(List<IntelligentGuideResultData> list) {
        this.list = list;
    }
}
