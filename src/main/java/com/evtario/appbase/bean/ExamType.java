package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * One examination type offered for an inpatient appointment; detail is passed on as the category
 * of its description list.
 */
public class ExamType implements Serializable {
    private static final long serialVersionUID = 4761215296744346758L;
    /**
     * All three fields stay null until their setters run. detail is kept exactly as given.
     */
    private String id;
    private String exam;
    private String detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExam() {
        return exam;
    }

    public void setExam(String exam) {
        this.exam = exam;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
