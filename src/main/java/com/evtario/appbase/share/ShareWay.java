/*
 * Holds one share option as shown in the popup: icon URL or fallback resource id, label text and a
 * type string. Instance checks compare the stored type, and static checks compare a given type,
 * against the same three constants. TextUtils.equals handles null, so a null type matches none of
 * them.
 */
package com.evtario.appbase.share;

import android.text.TextUtils;

public class ShareWay {
    //type类型，1：微信好友,2：微信朋友圈,3:复制链接
    public static final String TYPE_SHARE_TO_WECHAT_FRIEND = "1";
    public static final String TYPE_SHARE_TO_WECHAT_FRIENDS = "2";
    public static final String TYPE_COPY_LINK = "3";

    private String icon;
    /**
     * Local drawable used when icon is empty; ShareWayView treats a negative id as invalid and
     * shows a default error image.
     */
    private int imageViewId;
    private String text;
    private String type;

    /**
     * @return 图标url。
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 设置图标url。
     *
     * @param icon url。
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * @return 按钮文字。
     */
    public String getText() {
        return text;
    }

    /**
     * 设置按钮文字。
     *
     * @param text 按钮文字。
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return 分享方式类型，“1”、“2”或“3”。
     */
    public String getType() {
        return type;
    }

    /**
     * 设置type。
     *
     * @param type type。
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return true为分享至微信好友，false不是。
     */
    public boolean isShareToWeChatFriend() {
        // Matches only the exact string "1"; a value with surrounding spaces, such as " 1", does
        // not match.
        return TextUtils.equals(TYPE_SHARE_TO_WECHAT_FRIEND, type);
    }

    /**
     * @return true为分享至微信朋友圈，false不是。
     */
    public boolean isShareToWeChatFriends() {
        return TextUtils.equals(TYPE_SHARE_TO_WECHAT_FRIENDS, type);
    }

    /**
     * @return true为复制链接，false不是。
     */
    public boolean isCopyLink() {
        return TextUtils.equals(TYPE_COPY_LINK, type);
    }

    /**
     * @return 标识icon的资源id。
     */
    public int getImageViewId() {
        return imageViewId;
    }

    /**
     * 设置标识icon的资源id。
     *
     * @param imageViewId 标识icon的资源id。
     */
    public void setImageViewId(int imageViewId) {
        this.imageViewId = imageViewId;
    }

    /**
     * Static forms let SharePopupWindow test a type string taken from an item without needing a
     * ShareWay instance.
     */
    public static boolean isShareToWeChatFriend(String type) {
        return TextUtils.equals(TYPE_SHARE_TO_WECHAT_FRIEND, type);
    }

    public static boolean isShareToWeChatFriends(String type) {
        return TextUtils.equals(TYPE_SHARE_TO_WECHAT_FRIENDS, type);
    }

    public static boolean isCopyLink(String type) {
        return TextUtils.equals(TYPE_COPY_LINK, type);
    }
}
