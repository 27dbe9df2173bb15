/*
 * Plain stand-in for the push service wrapper (com.push.wrapper.PushUtil), which no registry
 * serves. There is no push service here: init only logs, and no client id is ever issued, so
 * BaseMainActivity never uploads one.
 */
package com.push.wrapper;

import android.content.Context;

import com.seldafen.util.Logger;

public final class PushUtil {
    private static final String TAG = PushUtil.class.getSimpleName();

    private PushUtil() {
        // OOPS, static use only
    }

    /**
     * Would start the push service; the stand-in only logs.
     */
    public static void init(Context context) {
        Logger.d(TAG, "init: no push service in this build");
    }

    /**
     * @return the push client id of this device; always null, no push service is registered
     */
    public static String getClientId(Context context) {
        return null;
    }
}
