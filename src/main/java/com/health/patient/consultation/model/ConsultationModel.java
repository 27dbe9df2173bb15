/*
 * Holds one page of the doctor list reply: page number, page size and the doctors on that page.
 * ConsultationActivity parses the reply's data object into it and reads only the doctor list.
 */
package com.health.patient.consultation.model;

import java.io.Serializable;
import java.util.List;

/**
 * 选择哪个医生
 * <p>
 */

public class ConsultationModel implements Serializable {

    private static final long serialVersionUID = 5987467625829397925L;

    private int page_no;
    private int page_size;
    /**
     * A null list makes ConsultationActivity skip adding cards for that reply.
     */
    private List<Doctor> doctor_array;

    public int getPage_no() {
        return page_no;
    }

    public int getPage_size() {
        return page_size;
    }

    public List<Doctor> getDoctor_array() {
        return doctor_array;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setDoctor_array(List<Doctor> doctor_array) {
        this.doctor_array = doctor_array;
    }
}
