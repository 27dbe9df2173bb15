/*
 * Holds one issued card's fields with getters and setters only; it travels by Java serialization
 * alone, as it has no Parcel code.
 */
package com.evtario.appbase.bean;

import java.io.Serializable;

/**
 * One issued card on the first page. type tells what a click opens; needLogin is 1 when the
 * target needs a logged-in user.
 */
public class Data implements Serializable {
    private static final long serialVersionUID = 585043990126716531L;
    /**
     * An int, so a card whose type was never set reads as 0, the same as a sent 0.
     */
    private int type;
    /**
     * icon and url are stored as given; nothing here checks that they are valid addresses.
     */
    private String icon;
    private String head;
    private String title;
    private String content;
    private String url;
    /**
     * An int flag rather than a boolean; since it defaults to 0, an unset value reads as 0, not 1.
     */
    private int needLogin;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(int needLogin) {
        this.needLogin = needLogin;
    }
}
