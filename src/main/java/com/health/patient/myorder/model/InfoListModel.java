/*
 * Serializable record for one consultation order in the order list: doctor, department, cost,
 * status and identifiers, each with a plain getter and setter. The list screen uses only a few of
 * these fields. It reads the doctor guid, and the order id when status is 0, to open booking. It
 * reads doctorXBKPName and the doctor name to open a chat.
 */
package com.health.patient.myorder.model;

import java.io.Serializable;

public class InfoListModel implements Serializable {
    /**
     * Fixed, so serialized orders stay readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 6556451663860967923L;
    private String orderId	;
    private String doctorName	;
    private String departmentName	;
    private String patientTelephone;
    /**
     * Cost is held as text; no arithmetic is done on it here.
     */
    private String cost	;
    private String avatar	;
    /**
     * Numeric order state; 0 is the only value the list screen treats specially, passing the order
     * id along only then.
     */
    private int status		;
    private String statusText;
    /**
     * Passed as the chat target when contacting the doctor.
     */
    private String doctorXBKPName;
    private int type;
    private String doctorGuid;
    public String getOrderId() {
        return orderId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getPatientTelephone() {
        return patientTelephone;
    }

    public String getCost() {
        return cost;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDoctorXBKPName() {
        return doctorXBKPName;
    }

    public int getType() {
        return type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setPatientTelephone(String patientTelephone) {
        this.patientTelephone = patientTelephone;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setDoctorXBKPName(String doctorXBKPName) {
        this.doctorXBKPName = doctorXBKPName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }
}
