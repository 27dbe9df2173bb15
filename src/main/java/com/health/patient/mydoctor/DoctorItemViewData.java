package com.health.patient.mydoctor;

import android.text.TextUtils;

/**
 * What a SimpleDoctorItemView row shows: avatar, name, title and subtitle, an optional button and
 * the search text to highlight in the name.
 */
public class DoctorItemViewData {
    /**
     * Null and empty both count as no guid; nothing here checks it.
     */
    private String guid;
    private String xbId;
    private String avatar;
    private String name;
    private String title;
    private String subtitle;
    /**
     * Null and "" both mean no button, so both make isShowArrow true.
     */
    private String buttonText;
    /**
     * Null or empty means nothing in the name is highlighted.
     */
    private String filterStr;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /** The doctor's chat account. */
    public String getXbId() {
        return xbId;
    }

    public void setXbId(String xbId) {
        this.xbId = xbId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getFilterStr() {
        return filterStr;
    }

    public void setFilterStr(String filterStr) {
        this.filterStr = filterStr;
    }

    /**
     * A row without a button is tapped as a whole, so it shows the arrow.
     */
    public boolean isShowArrow() {
        // TextUtils.isEmpty treats null and "" alike, so an empty button text still shows the
        // arrow.
        return TextUtils.isEmpty(buttonText);
    }
}
