/*
 * Holds one patient question as five strings with paired getters and setters, and travels whole
 * through Java serialization, so an instance can go anywhere Serializable objects are accepted.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * One question the patient asked, as listed under asks_array.
 */
public class AskInfo implements Serializable {
    /**
     * Fixed stream version: changing it makes AskInfo objects serialized earlier fail to read back
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = -5812575893018274268L;
    private String xbid;  // 医生IM id
    private String doctorName;  // 医生姓名
    private String patientName;  // 患者姓名
    /**
     * Kept as text exactly as received; nothing here parses or checks the time format.
     */
    private String createTime;  // 提问时间
    private String content;  // 提问内容

    public String getXbid() {
        return xbid;
    }

    public void setXbid(String xbid) {
        this.xbid = xbid;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
