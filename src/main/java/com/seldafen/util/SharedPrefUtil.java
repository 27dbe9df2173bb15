/*
 * Reads and writes typed values in a single shared-preferences file named yht_pref, using a
 * Context stored by init. Every method checks that stored Context first. Before init, or after
 * commit has cleared it, writes are skipped without error and reads return the caller's default.
 * Each put commits synchronously and reopens the file in multi-process mode.
 */
package com.seldafen.util;

import android.content.Context;
import android.text.TextUtils;

public final class SharedPrefUtil {
    public static final String YHT_PREF_FILE_NAME = "yht_pref";

    /**
     * Set by init and cleared by commit. No read or write has any effect while it is null.
     */
    private static Context mContext;

    private SharedPrefUtil() {
        // OOPS, static utils

    }

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * MODE_MULTI_PROCESS makes getSharedPreferences recheck the file on disk, so changes written
     * by another process can be seen.
     */
    private static int MODE = Context.MODE_MULTI_PROCESS;

    public static void remove(String key) {
        if (mContext != null) {
            // commit writes to disk on the calling thread and blocks until the write finishes.
            mContext.getSharedPreferences(YHT_PREF_FILE_NAME, MODE).
                    edit().remove(key).commit();
        }
    }

    public static void put(String key, boolean value) {
        if (mContext != null) {
            mContext.getSharedPreferences(YHT_PREF_FILE_NAME, MODE).
                    edit().putBoolean(key, value).commit();
        }
    }

    public static boolean get(String key, boolean defValue) {
        if (mContext != null) {
            return mContext.getSharedPreferences(YHT_PREF_FILE_NAME, MODE).
                    getBoolean(key, defValue);
        }

        return defValue;
    }

    public static void put(String key, String value) {
        if (mContext != null) {
            mContext.getSharedPreferences(YHT_PREF_FILE_NAME, MODE).
                    edit().putString(key, value).commit();
        }
    }

    public static void put(String key, int value) {
        if (mContext != null) {
            mContext.getSharedPreferences(YHT_PREF_FILE_NAME, MODE).
                    edit().putInt(key, value).commit();
        }
    }

    public static int get(String key, int defValue) {
        if (mContext != null) {
            return mContext.getSharedPreferences(YHT_PREF_FILE_NAME, MODE).
                    getInt(key, defValue);
        }

        return defValue;
    }

    public static void put(String key, long value) {
        if (mContext != null) {
            mContext.getSharedPreferences(YHT_PREF_FILE_NAME, MODE).
                    edit().putLong(key, value).commit();
        }
    }

    public static long get(String key, long defValue) {
        if (mContext != null) {
            return mContext.getSharedPreferences(YHT_PREF_FILE_NAME, MODE).
                    getLong(key, defValue);
        }

        return defValue;

    }

    public static String get(String key, String defValue) {
        if (mContext != null) {
            String ret = mContext.getSharedPreferences(YHT_PREF_FILE_NAME, MODE).
                    getString(key, defValue);
            // An empty stored string is treated like a missing key, so a saved "" comes back as
            // defValue.
            if (!TextUtils.isEmpty(ret)) {
                return ret;
            }
        }

        return defValue;
    }


    /**
     * Only drops the stored Context; the argument is ignored and nothing is written. Every later
     * call does nothing, or returns its default, until init runs again.
     */
    public static void commit(Context context) {
        mContext = null;
    }

}
