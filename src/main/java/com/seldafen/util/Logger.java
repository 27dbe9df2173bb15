/*
 * Wraps android.util.Log so that each call writes only when SystemFunction.checkHackFlag() returns
 * true and does nothing otherwise. Overloads without a tag write under the fixed EVTARIO tag.
 */
package com.seldafen.util;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {
    /**
     * Default tag for the overloads without a tag argument, and for d(tag, msg) when its tag is
     * empty.
     */
    private static final String TAG = "EVTARIO";

    private Logger() {
        // OOPS, static use only.
    }

    public static void v(String msg) {
        if (SystemFunction.checkHackFlag()) {
            Log.v(TAG, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (SystemFunction.checkHackFlag()) {
            Log.v(tag, msg);
        }
    }

    public static void d(String msg) {
        if (SystemFunction.checkHackFlag()) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (SystemFunction.checkHackFlag()) {
            Log.i(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (SystemFunction.checkHackFlag()) {
            Log.i(tag, msg);
        }
    }

    public static void w(String msg) {
        if (SystemFunction.checkHackFlag()) {
            Log.w(TAG, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (SystemFunction.checkHackFlag()) {
            Log.w(tag, msg);
        }
    }

    public static void e(String msg) {
        if (SystemFunction.checkHackFlag()) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (SystemFunction.checkHackFlag()) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable throwable) {
        if (SystemFunction.checkHackFlag()) {
            Log.d(tag, msg, throwable);
        }
    }

    /**
     * Logs the throwable's stack trace under the default tag with an empty message.
     */
    public static void e(Throwable throwable) {
        if (SystemFunction.checkHackFlag()) {
            Log.e(TAG, "", throwable);
        }
    }

	/**
	 * d 打印调试信息的级别比较低
	 * 
	 * @param TAG
	 * @param msg
	 */
	public static void d(String TAG, String msg) {
		// Unlike the other methods, this overload also skips empty messages and falls back to the
		// default tag when the given tag is null or empty. The parameter named TAG hides the
		// field, so Logger.TAG is needed to reach the default.
		if (!TextUtils.isEmpty(msg) && SystemFunction.checkHackFlag()) {
			TAG = TextUtils.isEmpty(TAG) ? Logger.TAG : TAG;
			Log.d(TAG, msg);
		}
	}
}
