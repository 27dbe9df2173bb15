/*
 * Holds one bill-list result: patient name, an in-hospital flag, balance and cost amounts, the
 * inpatient number, dates, prompt messages, a list of BillArray entries, and paging and display
 * values. Amounts and dates are kept as Strings, so no arithmetic or formatting happens here and
 * callers must parse them. Getters return the stored list references directly, so changing a
 * returned list changes the model.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class PatientBillListModel implements Serializable {
    private static final long serialVersionUID = -4759698841128022430L;
    private String name;
    /**
     * The boolean fields are exposed as isInHospital()/setIsInHospital and isPrompt()/setIsPrompt,
     * so the setters keep the "Is" in their names while the getters do not repeat it.
     */
    private boolean isInHospital;
    private String balanceAmount;
    private String balanceCountAmount;
    private String inPatientNo;
    /**
     * pageIndex is 0 until it is set; this class neither checks it nor advances it.
     */
    private int pageIndex;
    private String billDate;
    private String inDate;
    private boolean isPrompt;
    /**
     * promptArray, billArray and config_info stay null until they are set, so callers that iterate
     * them must handle null as well as an empty list.
     */
    private List<String> promptArray;
    private String promptMsg;
    private List<BillArray> billArray;
    private String footerMsg;
    /**
     * avail_amount and cost_amount are Strings kept separately from balanceAmount and
     * balanceCountAmount; nothing here keeps these values consistent with one another.
     */
    private String avail_amount;

    /**
     * 科室名
     */
    private String dept_name;

    private String cost_amount;

    private List<String> config_info;

    /**
     * showButton is a String, not a boolean, so any show-or-hide decision depends on how callers
     * compare its text.
     */
    private String showButton;

    public String getName() {
        return name;
    }

    public boolean isInHospital() {
        return isInHospital;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public String getBalanceCountAmount() {
        return balanceCountAmount;
    }

    public String getInPatientNo() {
        return inPatientNo;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getInDate() {
        return inDate;
    }

    public boolean isPrompt() {
        return isPrompt;
    }

    public List<String> getPromptArray() {
        return promptArray;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public List<BillArray> getBillArray() {
        return billArray;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsInHospital(boolean isInHospital) {
        this.isInHospital = isInHospital;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setBalanceCountAmount(String balanceCountAmount) {
        this.balanceCountAmount = balanceCountAmount;
    }

    public void setInPatientNo(String inPatientNo) {
        this.inPatientNo = inPatientNo;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setInDate(String inDate) {
        this.inDate = inDate;
    }

    public void setIsPrompt(boolean isPrompt) {
        this.isPrompt = isPrompt;
    }

    public void setPromptArray(List<String> promptArray) {
        this.promptArray = promptArray;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }

    public void setBillArray(List<BillArray> billArray) {
        this.billArray = billArray;
    }

    public String getFooterMsg() {
        return footerMsg;
    }

    public void setFooterMsg(String footerMsg) {
        this.footerMsg = footerMsg;
    }

    public String getAvail_amount() {
        return avail_amount;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setAvail_amount(String avail_amount) {
        this.avail_amount = avail_amount;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getCost_amount() {
        return cost_amount;
    }

    public void setCost_amount(String cost_amount) {
        this.cost_amount = cost_amount;
    }

    public List<String> getConfig_info() {
        return config_info;
    }

    public void setConfig_info(List<String> config_info) {
        this.config_info = config_info;
    }


    public String getShowButton() {
        return showButton;
    }

    public void setShowButton(String showButton) {
        this.showButton = showButton;
    }
}
