package com.health.im.conversation.groupsettings.getqrcodeinfo;

/**
 * The "data" object of the group QR code answer: the QR code image's address and the hint shown
 * under it.
 */
public class GroupChatQrCodeData {
    /**
     * The field names are the keys of the answer's data object.
     */
    private String url;
    private String tips;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
