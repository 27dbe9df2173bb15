package com.evtario.statistics;

import android.app.TabActivity;

import com.seldafen.util.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * Tab host activity that reports its sessions to Umeng analytics, as BaseUmengActivity does for
 * plain screens: each resume and pause is passed on to MobclickAgent. Subclasses that override
 * onResume or onPause must call super.
 */
@SuppressWarnings("deprecation")
public abstract class BaseTabActivity extends TabActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng counts a session from this call to the onPause report, so both must run for every
        // period the tab screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Whether a network connection is up right now; checked again on every call.
     */
    public boolean isNetworkAvailable() {
        return Utils.isNetworkAvailable(this);
    }
}
