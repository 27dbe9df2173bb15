package com.evtario.appbase.bean;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * One navigation item of the first page and the category pages. funcionid names the function it
 * opens; status true marks a function still in development. title and hint may be the name of a
 * string resource or plain text (see getTitle), and the icons are drawable names unless iconurl
 * is set.
 */
public class FirstPageItemInfo implements Serializable {
    private static final long serialVersionUID = -6341108057830293768L;
    /**
     * Kept under this exact name. Its getter and setter use the same spelling.
     */
    private String funcionid;
    private String title;
    private String hint;
    private int type;
    private String defaulticon;
    private String disableicon;
    /**
     * When set, the icons are not taken from the drawable names in defaulticon and disableicon.
     */
    private String iconurl;
    private String webURL;
    private boolean status;  // true: 开发中
    private boolean needLogin;
    private boolean item_url_need_paras;  // 打开链接时需要附加参数
    private boolean item_reuse_fix_title;  // 网页使用条目标题

    public String getFuncionid() {
        return funcionid;
    }

    public void setFuncionid(String funcionid) {
        this.funcionid = funcionid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDefaulticon() {
        return defaulticon;
    }

    public void setDefaulticon(String defaulticon) {
        this.defaulticon = defaulticon;
    }

    public String getDisableicon() {
        return disableicon;
    }

    public void setDisableicon(String disableicon) {
        this.disableicon = disableicon;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isItem_url_need_paras() {
        return item_url_need_paras;
    }

    public void setItem_url_need_paras(boolean item_url_need_paras) {
        this.item_url_need_paras = item_url_need_paras;
    }

    public boolean isItem_reuse_fix_title() {
        return item_reuse_fix_title;
    }

    public void setItem_reuse_fix_title(boolean item_reuse_fix_title) {
        this.item_reuse_fix_title = item_reuse_fix_title;
    }

    /**
     * Text to show for a title: a title that names a string resource of the app gives that
     * string, any other title (such as text sent by the server) is shown as it is. An empty title
     * comes back unchanged.
     */
    public static String getTitle(Context context, String title) {
        return getResourceText(context, title);
    }

    /**
     * Same lookup as getTitle, for the hint line under a title.
     */
    public static String getHint(Context context, String hint) {
        return getResourceText(context, hint);
    }

    /**
     * Package-private so that FirstPageItemListModel resolves its category with the same lookup.
     */
    static String getResourceText(Context context, String nameOrText) {
        // Null or empty text is returned before any lookup, so no resource is searched for an
        // empty name.
        if (TextUtils.isEmpty(nameOrText)) {
            return nameOrText;
        }
        // getIdentifier gives 0 when the app has no string resource of that name, and the text is
        // then shown as it is. For example, "Appointments" with no such resource comes back as
        // "Appointments". A server text that happens to equal a resource name shows that
        // resource's string instead.
        int resId = context.getResources().getIdentifier(nameOrText, "string", context.getPackageName());
        return resId == 0 ? nameOrText : context.getString(resId);
    }
}
