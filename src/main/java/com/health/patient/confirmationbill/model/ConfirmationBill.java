/*
 * Serializable holder for one consultation bill: doctor name, avatar and department, the fee text
 * and amount due, a payment description, the supported payment channels, the patient's mobile
 * number and a symptom description. Every value except the channel list is kept as a String with
 * no checks, and each getter and setter is a plain field access. Its snake_case property names
 * match the keys of the response's data object, which the activity parses into this class.
 */
package com.health.patient.confirmationbill.model;

import java.io.Serializable;
import java.util.List;

/**
 * 确认账单
 */
public class ConfirmationBill implements Serializable {

    /**
     * Fixed serial version id, so serialized instances stay readable across builds while the field
     * set remains compatible.
     */
    private static final long serialVersionUID = -5615849708769226563L;

    private String doctor_name;   //医生姓名
    private String avatar;        //医生头像
    private String department_name;	//科室名称
    private String consult_fee_desc;	//咨询费用
    private String consult_fee;		//应付金额
    private String payment_desc;	//支付方式
    /**
     * Passed on as a copied ArrayList to the payment-channels screen; when null, the activity
     * shows its payment prompt instead.
     */
    private List<ChannelList> channel_list;	//支持的支付方式
    private String patient_mobile;	//患者手机
    private String symptom_desc;    //病情描述

    public String getPatient_mobile() {
        return patient_mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getPayment_desc() {
        return payment_desc;
    }

    public String getConsult_fee() {
        return consult_fee;
    }

    public String getConsult_fee_desc() {
        return consult_fee_desc;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public List<ChannelList> getChannel_list() {
        return channel_list;
    }

    public void setPatient_mobile(String patient_mobile) {
        this.patient_mobile = patient_mobile;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setPayment_desc(String payment_desc) {
        this.payment_desc = payment_desc;
    }

    public void setConsult_fee(String consult_fee) {
        this.consult_fee = consult_fee;
    }

    public void setConsult_fee_desc(String consult_fee_desc) {
        this.consult_fee_desc = consult_fee_desc;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public void setChannel_list(List<ChannelList> channel_list) {
        this.channel_list = channel_list;
    }

    public String getSymptom_desc() {
        return symptom_desc;
    }

    public void setSymptom_desc(String symptom_desc) {
        this.symptom_desc = symptom_desc;
    }
}
