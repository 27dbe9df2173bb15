package com.evtario.patientbase.bean;

import java.util.List;

/**
 * One record of the hospital appointment list: its type as the card title and its detail lines.
 */
public class HospitalAppointmentInfo {
    private String type;
    /**
     * Lines are kept in the order received. This is null until set.
     */
    private List<String> detail;
    /**
     * Not sent by the server: every card shows its divider except the top one of the first page.
     */
    private boolean showDividerView = true;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getDetail() {
        return detail;
    }

    public void setDetail(List<String> detail) {
        this.detail = detail;
    }

    public boolean isShowDividerView() {
        return showDividerView;
    }

    /**
     * A new instance starts with the divider shown. Only a call here with false hides it.
     */
    public void setShowDividerView(boolean showDividerView) {
        this.showDividerView = showDividerView;
    }
}
