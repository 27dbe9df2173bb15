package com.health.patient.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.linhe.people.R;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.seldafen.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's own settings, read once from res/raw/patient_config.json:
 * "activity_configs" (per screen, a comma separated list of switches), "configs_array" (named
 * lists), "config_items" (named values), "h5_items" (function id -> page url),
 * "page_items" and "card_view_items" (category -> groups of first-page items).
 */
public final class PatientUtil {
    private static final String TAG = PatientUtil.class.getSimpleName();

    private static final String KEY_ACTIVITY_CONFIGS = "activity_configs";
    private static final String KEY_CONFIGS_ARRAY = "configs_array";
    private static final String KEY_CONFIG_ITEMS = "config_items";
    private static final String KEY_H5_ITEMS = "h5_items";
    private static final String KEY_PAGE_ITEMS = "page_items";
    private static final String KEY_CARD_VIEW_ITEMS = "card_view_items";
    private static final String KEY_ONLY_SHOW_CARDS = "onlyShowCards";

    private static JSONObject sConfig;

    private PatientUtil() {
        // Private constructor to enforce noninstantiability
    }

    /**
     * Reads and parses the file at most once; later calls return the cached object. It is
     * synchronized so that two first calls cannot both read the file.
     */
    private static synchronized JSONObject getConfig(Context context) {
        if (sConfig == null) {
            // This is set before reading, so a read or parse error leaves an empty object. That
            // empty object is cached too, so the file is not read again.
            sConfig = new JSONObject();
            InputStream in = null;
            try {
                in = context.getApplicationContext().getResources().openRawResource(R.raw.patient_config);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                // A null parse result keeps the empty object set above.
                JSONObject config = JSON.parseObject(out.toString("UTF-8"));
                if (config != null) {
                    sConfig = config;
                }
            } catch (Exception e) {
                Logger.e(TAG, "getConfig, exception " + e.getMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        Logger.e(TAG, "getConfig, close exception " + e.getMessage());
                    }
                }
            }
        }
        return sConfig;
    }

    /**
     * A missing section reads as an empty object, so lookups in it return null instead of
     * throwing.
     */
    private static JSONObject getSection(Context context, String section) {
        JSONObject object = getConfig(context).getJSONObject(section);
        return object == null ? new JSONObject() : object;
    }

    /**
     * The switches configured for a screen; empty, never null, when there are none.
     */
    public static List<String> getActivityConfigs(Context context, String key) {
        List<String> configs = new ArrayList<String>();
        // Entries are trimmed and blanks dropped; e.g. "a, b,,c " gives [a, b, c].
        String value = getSection(context, KEY_ACTIVITY_CONFIGS).getString(key);
        if (!TextUtils.isEmpty(value)) {
            for (String config : value.split(",")) {
                if (!TextUtils.isEmpty(config.trim())) {
                    configs.add(config.trim());
                }
            }
        }
        return configs;
    }

    /**
     * A named list of values; empty, never null, when there is none.
     */
    public static List<String> getActivityConfigsArray(Context context, String key) {
        List<String> configs = new ArrayList<String>();
        JSONArray array = getSection(context, KEY_CONFIGS_ARRAY).getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                // Each element is taken as text, so a number comes back in its string form.
                configs.add(array.getString(i));
            }
        }
        return configs;
    }

    /**
     * A named value as text, null when it is not configured.
     */
    public static String loadConfigItem(Context context, String key) {
        return getSection(context, KEY_CONFIG_ITEMS).getString(key);
    }

    /**
     * Whether payment screens offer only the card recharge.
     */
    public static boolean isOnlyShowCards(Context context) {
        // Anything but "true" (case ignored), including a missing value, reads as false.
        return Boolean.parseBoolean(loadConfigItem(context, KEY_ONLY_SHOW_CARDS));
    }

    /**
     * The page url configured for a function id, null when the function has none.
     */
    public static String getH5Item(Context context, String funcId) {
        // A null or empty id returns null without loading the configuration.
        if (TextUtils.isEmpty(funcId)) {
            return null;
        }
        return getSection(context, KEY_H5_ITEMS).getString(funcId);
    }

    /**
     * The item groups of a navigation category; empty when the category has none.
     */
    public static ArrayList<FirstPageItemListModel> loadPageItem(Context context, String category) {
        return loadItems(context, KEY_PAGE_ITEMS, category);
    }

    /**
     * The card groups of the card view home page; empty when there are none.
     */
    public static ArrayList<FirstPageItemListModel> loadCardViewPageItem(Context context, String category) {
        return loadItems(context, KEY_CARD_VIEW_ITEMS, category);
    }

    private static ArrayList<FirstPageItemListModel> loadItems(Context context, String section, String category) {
        ArrayList<FirstPageItemListModel> items = new ArrayList<FirstPageItemListModel>();
        // A null or empty category gives an empty list without loading the configuration.
        if (TextUtils.isEmpty(category)) {
            return items;
        }
        JSONArray array = getSection(context, section).getJSONArray(category);
        if (array != null) {
            // The array goes back through JSON text so that each element is bound to a
            // FirstPageItemListModel.
            List<FirstPageItemListModel> models = JSON.parseArray(array.toJSONString(), FirstPageItemListModel.class);
            if (models != null) {
                items.addAll(models);
            }
        }
        return items;
    }
}
