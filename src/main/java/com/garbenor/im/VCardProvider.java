/*
 * Caches contact cards (name plus picture url) by user id and binds ImageViews and TextViews to
 * ids, so they can be redrawn when a card arrives. A lookup goes memory map, then XDB, and on a
 * miss or a requested update pushes an IM_LoadVCard event, with mMapLoadingId keeping one request
 * per id. The listener added in onInitial and removed in onRelease receives the result in
 * eventRunEnd, which stores the card in memory and XDB and rewrites every bound view for that id.
 * Views are WeakHashMap keys, so a view that is otherwise unreferenced can drop out. The
 * constructor sets the shared instance, so getInstance returns null until one is built.
 */
package com.garbenor.im;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.utils.ImageUtils;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.EventManager;
import com.garbenor.core.PicUrlObject;
import com.garbenor.core.XApplication;
import com.garbenor.im.db.XDB;
import com.garbenor.library.R;
import com.garbenor.utils.FindIDUtils;
import com.seldafen.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.tsz.afinal.FinalBitmap;

public class VCardProvider extends IMModule implements EventManager.OnEventListener {

    /**
     * Set by the constructor: the last-built instance wins, and it is null before any is built.
     */
    protected static VCardProvider sInstance;
    /**
     * Last user id each ImageView was bound to; onLoadVCardSuccess scans it to redraw avatars.
     */
    protected WeakHashMap<ImageView, String> mMapImageViewToId = new WeakHashMap<ImageView, String>();
    /**
     * Last user id each TextView was bound to; onLoadVCardSuccess scans it to rewrite names.
     */
    protected WeakHashMap<TextView, String> mMapTextViewToId = new WeakHashMap<TextView, String>();

    /**
     * ConcurrentHashMap rejects null keys and values, so loadVCard guards empty ids and only puts
     * non-null cards.
     */
    protected Map<String, PicUrlObject> mMapIdToVCard = new ConcurrentHashMap<String, PicUrlObject>();
    /**
     * Ids with a network load started, used as a set (value equals key).
     */
    protected Map<String, String> mMapLoadingId = new ConcurrentHashMap<String, String>();

    /**
     * Chat room picture cache, read through from XDB by getChatRoomPic.
     */
    protected Map<String, PicUrlObject> mMapIdToChatRoomInfo = new HashMap<String, PicUrlObject>();

    public static VCardProvider getInstance() {
        return sInstance;
    }

    protected VCardProvider() {
        sInstance = this;
    }

    @Override
    protected void onInitial(IMKernel kernel) {
        // Lets eventRunEnd see the outcome of loads pushed by loadVCardFromNet.
        AndroidEventManager.getInstance().addEventListener(EventCode.IM_LoadVCard, this, false);
    }

    @Override
    protected void onRelease() {
        // After this, finished loads no longer update caches or bound views.
        AndroidEventManager.getInstance().removeEventListener(EventCode.IM_LoadVCard, this);
    }


    /**
     * @param imUser 联系人ID。
     * @deprecated
     */
    public Bitmap loadAvatar(String imUser) {
        PicUrlObject vcard = loadVCard(imUser, false);
        return vcard == null ? null : loadAvatar(imUser, vcard.getPicUrl());
    }

    /**
     * @param imUser 联系人ID。
     * @deprecated
     */
    public Bitmap loadAvatar(String imUser, String url) {
        // Looks the url up only in the FinalBitmap cache with no download, so it may return null.
        return FinalBitmap.create(IMKernel.getInstance().getContext()).getBitmapFromCache(url);
    }

    /**
     * @param imUser 联系人ID。
     * @deprecated
     */
    public String loadUserName(String imUser) {
        // Empty string when no card is cached or stored; such a miss also starts a background load
        // through loadVCard.
        PicUrlObject vcard = loadVCard(imUser, false);
        return vcard == null ? "" : vcard.getName();
    }

    /**
     * 设置群组头像
     */
    public void setGroupAvatar(ImageView iv, String imUser) {
        // An empty id unbinds the view so a later card arrival won't overwrite it.
        if (TextUtils.isEmpty(imUser)) {
            mMapImageViewToId.remove(iv);
        } else {
            // Group avatars read only XDB: no memory cache and no network load is started here.
            PicUrlObject vcard = loadVCardFromDB(imUser);
            if (vcard != null) {
                String url = vcard.getPicUrl();
                if (!TextUtils.isEmpty(url)) {
                    ImageUtils.getRoundedDisplay().setGroupImage(url, iv);
                } else {
                    iv.setImageResource(FindIDUtils.getDrawableResIDByName(XApplication.getApplication(), "default_avatar_group"));
                }
            } else {
                iv.setImageResource(FindIDUtils.getDrawableResIDByName(XApplication.getApplication(), "default_avatar_group"));
            }
            // Binding lets a later card for the same id redraw this view through
            // onLoadVCardSuccess.
            mMapImageViewToId.put(iv, imUser);
        }
    }

    /**
     * 设置个人头像
     */
    public void setAvatar(ImageView iv, String imUser) {
        setAvatar(iv, imUser, false);
    }

    /**
     * 设置个人头像
     */
    public void setAvatar(ImageView iv, String imUser, boolean bUpdate) {
        setAvatar(iv, imUser, bUpdate, false);
    }

    public void setAvatar(ImageView iv, String imUser, boolean bUpdate, boolean isNeedAppendName) {
        if (TextUtils.isEmpty(imUser)) {
            mMapImageViewToId.remove(iv);
        } else {
            // With bUpdate a stored card is shown now and a refresh is still queued; the view is
            // redrawn when it ends.
            PicUrlObject vcard = loadVCard(imUser, bUpdate, isNeedAppendName);
            if (vcard != null) {
                String url = vcard.getPicUrl();
                if (!TextUtils.isEmpty(url)) {
                    ImageUtils.getRoundedDisplay().setImage(url, iv, null);
                } else {
                    iv.setImageResource(FindIDUtils.getDrawableResIDByName(XApplication.getApplication(), "pro_default_160"));
                }
            } else {
                iv.setImageResource(FindIDUtils.getDrawableResIDByName(XApplication.getApplication(), "pro_default_160"));
            }
            // Bound after the placeholder is set, so a later onLoadVCardSuccess for this id
            // replaces it.
            mMapImageViewToId.put(iv, imUser);
        }
    }

    /**
     * 设置名字
     */
    public void setName(TextView tv, String imUser) {
        setName(tv, imUser, false);
    }

    /**
     * 设置名字
     */
    public void setName(TextView tv, String imUser, String defaultName) {
        setName(tv, imUser, defaultName, false, false);
    }

    /**
     * 设置名字
     */
    public void setName(TextView tv, String imUser, boolean bUpdate) {
        setName(tv, imUser, null, bUpdate, false);
    }

    public void setName(TextView tv, String imUser, String defaultName, boolean bUpdate, boolean needAppend) {
        if (TextUtils.isEmpty(imUser)) {
            mMapTextViewToId.remove(tv);
        } else {

            /************ 本地有备注，优先使用本地备注 **************/
            if (!StringUtil.isEmpty(AppSharedPreferencesHelper.getKnownNickName(imUser))) {
                tv.setText(AppSharedPreferencesHelper.getKnownNickName(imUser));
            } else {
                PicUrlObject vcard = loadVCard(imUser, bUpdate, needAppend);
                if (vcard != null) {
                    if (needAppend) {
                        tv.setText(appendName(tv, imUser, vcard.getName()));
                    } else {
                        tv.setText(vcard.getName());
                    }

                } else {
                    // defaultName may be null, as setName(tv, id, bUpdate) passes; TextView then
                    // shows empty text.
                    tv.setText(defaultName);
                }
            }
            // Bound on the nickname path too, so a card load started elsewhere for this id
            // overwrites the nickname text.
            mMapTextViewToId.put(tv, imUser);
        }
    }

    /**
     * Tags the name by a substring of the id; the span starts after the space. E.g. name "Li" with
     * the patient marker gives a 7-char string and colours chars 3 to 7, the bracketed tag.
     */
    private SpannableString appendName(TextView tv, String imUser, String name) {
        if (imUser.contains("patient-xbkp")) {
            String tmpStr = "(患者)";
            String allStr = name + " " + tmpStr;
            SpannableString string = new SpannableString(allStr);
            string.setSpan(new ForegroundColorSpan(tv.getResources().getColor(R.color.index_bar_color)), name.length() + 1, allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return string;
        } else if (imUser.contains("doctor-xbkp")) {
            String tmpStr = "(同事)";
            String allStr = name + " " + tmpStr;
            SpannableString string = new SpannableString(allStr);
            string.setSpan(new ForegroundColorSpan(tv.getResources().getColor(R.color.index_bar_color)), name.length() + 1, allStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return string;
        } else {
            return new SpannableString(name);
        }
    }

    public String getChatRoomPic(String id) {
        // Memory first, then XDB; a DB miss is not cached, so each call for an unknown id reads
        // XDB again and returns an empty string.
        PicUrlObject p = mMapIdToChatRoomInfo.get(id);
        if (p == null) {
            p = XDB.getInstance().readById(id, PicUrlObject.class, false);
            if (p != null) {
                mMapIdToChatRoomInfo.put(id, p);
            }
        }
        return p != null ? p.getPicUrl() : "";
    }

    public void saveChatRoomPic(String id, String pic) {
        PicUrlObject p = mMapIdToChatRoomInfo.get(id);
        // A new object is written to XDB but not put in the map; getChatRoomPic finds it there
        // later. A cached object is updated in place, keeping map and DB aligned.
        if (p == null) {
            p = new PicUrlObject(id);
        }
        p.setPicUrl(pic);
        XDB.getInstance().updateOrInsert(p, false);
    }

    /**
     * @param imUser 联系人ID。
     */
    public String getCacheName(String imUser) {
        // Like loadUserName: empty when unknown, and a miss starts a network load.
        PicUrlObject vcard = loadVCard(imUser, false);
        return vcard != null ? vcard.getName() : "";
    }

    public PicUrlObject loadVCard(String userId, boolean bUpdate) {
        return loadVCard(userId, bUpdate, false);
    }

    public PicUrlObject loadVCard(String userId, boolean bUpdate, boolean isNeedAppendName) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        // Lookup order is memory then XDB; only a DB hit is copied into memory.
        PicUrlObject vcard = mMapIdToVCard.get(userId);
        if (vcard == null) {
            vcard = loadVCardFromDB(userId);
            if (vcard == null) {
                // Nothing stored anywhere, so force a network load even if the caller didn't ask.
                bUpdate = true;
            } else {
                mMapIdToVCard.put(userId, vcard);
            }
        }
        // An id stays in mMapLoadingId after a success, so later bUpdate calls for it start no new
        // load; only a failure removes it and allows a retry.
        if (bUpdate && !mMapLoadingId.containsKey(userId)) {
            loadVCardFromNet(userId, isNeedAppendName);
            mMapLoadingId.put(userId, userId);
        }
        // Cached or stored card, or null on a full miss; a fresh network result reaches views only
        // through onLoadVCardSuccess.
        return vcard;
    }

    public PicUrlObject loadVCardFromDB(String userId) {
        PicUrlObject vcard = XDB.getInstance().readById(userId, PicUrlObject.class, false);
        return vcard;
    }

    protected void loadVCardFromNet(String imUser, boolean needAppend) {
        // Params are id then needAppend; eventRunEnd reads them back at indices 0 and 1.
        AndroidEventManager.getInstance().pushEvent(EventCode.IM_LoadVCard, imUser, needAppend);
    }

    /**
     * Loads as loadVCardFromNet does, on the calling thread (not the main one), for a caller that
     * needs the name now; null when the load fails.
     */
    protected PicUrlObject loadVCardFromNetNow(String imUser) {
        return (PicUrlObject) AndroidEventManager.getInstance().runEvent(EventCode.IM_LoadVCard, imUser, false).getReturnParamAtIndex(0);
    }

    @Override
    public void eventRunEnd(Event event) {
        int code = event.getEventCode();
        if (code == EventCode.IM_LoadVCard) {
            String userId = (String) event.getParamAtIndex(0);
            // A missing second param is treated as no tag.
            boolean isNeedAppend = event.getParamAtIndex(1) != null ? (Boolean) event.getParamAtIndex(1) : false;
            if (!TextUtils.isEmpty(userId)) {
                if (event.isSuccess()) {
                    PicUrlObject vcard = (PicUrlObject) event.getReturnParamAtIndex(0);
                    if (vcard != null) {
                        onLoadVCardSuccess(userId, vcard, isNeedAppend);
                    }
                } else {
                    mMapLoadingId.remove(userId);
                }
            }
        }
    }

    protected void onLoadVCardSuccess(String imUser, PicUrlObject vcard, boolean isNeedAppend) {
        // Caches in memory and persists to XDB so later loadVCard calls hit without a network
        // trip.
        mMapIdToVCard.put(imUser, vcard);
        XDB.getInstance().updateOrInsert(vcard, false);
        // Each TextView bound to this id gets the new name, tagged only if this load asked for it,
        // whatever the view was set with.
        if (mMapTextViewToId.size() > 0) {
            for (Map.Entry<TextView, String> e : mMapTextViewToId.entrySet()) {
                if (e.getValue().equals(imUser)) {
                    e.getKey().setText(isNeedAppend ? appendName(e.getKey(), imUser, vcard.getName()) : vcard.getName());
                }
            }
        }

        // Each ImageView bound to this id, including ones from setGroupAvatar, is redrawn with the
        // personal default as fallback.
        for (Map.Entry<ImageView, String> e : mMapImageViewToId.entrySet()) {
            if (e.getValue().equals(imUser)) {
                XApplication.setBitmapEx(e.getKey(), vcard.getPicUrl(), FindIDUtils.getDrawableResIDByName(XApplication.getApplication(), "pro_default_160"));
            }
        }
    }
}
