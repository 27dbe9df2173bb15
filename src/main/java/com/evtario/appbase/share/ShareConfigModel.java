package com.evtario.appbase.share;

import java.util.List;

/**
 * Share config read with fastjson from the "data" object of the share config response: the page
 * to share (url, title, description), the WeChat app id used for sharing, and the share buttons
 * to offer.
 */
public class ShareConfigModel {
    /**
     * fastjson matches JSON keys to these getter and setter names, so renaming a property changes
     * the key it reads.
     */
    private String url;
    private String title;
    private String description;
    private String weixinShareId;
    /**
     * Stays null when the response has no buttons key.
     */
    private List<ShareWay> buttons;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWeixinShareId() {
        return weixinShareId;
    }

    public void setWeixinShareId(String weixinShareId) {
        this.weixinShareId = weixinShareId;
    }

    public List<ShareWay> getButtons() {
        return buttons;
    }

    public void setButtons(List<ShareWay> buttons) {
        this.buttons = buttons;
    }
}
