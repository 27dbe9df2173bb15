/*
 * Carries a patient's account data: user and login identifiers, a token with its expire value, the
 * easemob_* and xbkp_* account fields for the patient, the assistant and customer service, and
 * profile values such as name, gender, birthdate and age. It is a plain Serializable holder with
 * one getter and one setter per field and no logic. Nothing here checks that the token is
 * unexpired or that age agrees with birthdate. Every field keeps Java's default (null, 0 or false)
 * until its setter runs.
 */
package com.evtario.patientbase.bean;

import com.evtario.mvp.articlelist.model.TimeInfo;

import java.io.Serializable;

public class PatientAccount implements Serializable {

    /**
     * A fixed serialVersionUID lets previously serialized instances still load after compatible
     * field additions; changing it makes those instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1498732214176481108L;
    /**
     * 用户guid
     */
    private String user_guid;
    /**
     * 登录login
     */
    private String login;
    /**
     * 请求头信息中的token信息
     */
    private String token;
    /**
     * 当前token过期时间
     */
    private long expire;
    /**
     * 环信用户标识
     */
    private String easemob_user;
    /**
     * 环信用户密码
     */
    private String easemob_password;
    /**
     * 所属医院guid
     */
    private String hospital_guid;
    /**
     * 姓名
     */
    private String name;

    /**
     * 医助guid
     */
    private String assistant_guid;
    /**
     * 医助的环信id
     */
    private String assistant_easemob_user;
    /**
     * 客服guid
     */
    private String customer_service_guid;
    /**
     * 客服的环信id
     */
    private String customer_service_easemob_user;
    /**
     * 性别
     */
    private int gender;
    /**
     * 出生日期
     */
    private TimeInfo birthdate;
    /**
     * 年龄
     */
    private int age;
    /**
     * Held as a plain String next to xbkp_user; this class applies no transformation to it.
     */
    private String xbkp_user;
    private String xbkp_pwd;

    private String customer_service_xbkp_user;

    /**
     * The upper-case field name is mirrored by the accessors isENABLE_XBKP and setENABLE_XBKP.
     * Default serialization keys each value by field name, so renaming this field drops its value
     * from objects written before the rename.
     */
    private boolean ENABLE_XBKP;



    public String getUser_guid() {
        return user_guid;
    }

    public void setUser_guid(String user_guid) {
        this.user_guid = user_guid;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the raw expire value as stored; this class never compares it with the clock and does
     * not define its unit.
     */
    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getEasemob_user() {
        return easemob_user;
    }

    public void setEasemob_user(String easemob_user) {
        this.easemob_user = easemob_user;
    }

    public String getEasemob_password() {
        return easemob_password;
    }

    public void setEasemob_password(String easemob_password) {
        this.easemob_password = easemob_password;
    }

    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAssistant_guid() {
        return assistant_guid;
    }

    public void setAssistant_guid(String assistant_guid) {
        this.assistant_guid = assistant_guid;
    }

    public String getAssistant_easemob_user() {
        return assistant_easemob_user;
    }

    public void setAssistant_easemob_user(String assistant_easemob_user) {
        this.assistant_easemob_user = assistant_easemob_user;
    }

    public String getCustomer_service_guid() {
        return customer_service_guid;
    }

    public void setCustomer_service_guid(String customer_service_guid) {
        this.customer_service_guid = customer_service_guid;
    }

    public String getCustomer_service_easemob_user() {
        return customer_service_easemob_user;
    }

    public void setCustomer_service_easemob_user(String customer_service_easemob_user) {
        this.customer_service_easemob_user = customer_service_easemob_user;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * birthdate is a TimeInfo reference, so serializing a non-null value needs TimeInfo to be
     * Serializable too. The getter returns the same object, not a copy.
     */
    public TimeInfo getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(TimeInfo birthdate) {
        this.birthdate = birthdate;
    }

    /**
     * age is set on its own and is never derived from birthdate, so the two can disagree if only
     * one of them is updated.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getXbkp_user() {
        return xbkp_user;
    }

    public void setXbkp_user(String xbkp_user) {
        this.xbkp_user = xbkp_user;
    }

    public String getXbkp_pwd() {
        return xbkp_pwd;
    }

    public void setXbkp_pwd(String xbkp_pwd) {
        this.xbkp_pwd = xbkp_pwd;
    }

    public String getCustomer_service_xbkp_user() {
        return customer_service_xbkp_user;
    }

    public void setCustomer_service_xbkp_user(String customer_service_xbkp_user) {
        this.customer_service_xbkp_user = customer_service_xbkp_user;
    }

    public boolean isENABLE_XBKP() {
        return ENABLE_XBKP;
    }

    public void setENABLE_XBKP(boolean ENABLE_XBKP) {
        this.ENABLE_XBKP = ENABLE_XBKP;
    }
}
