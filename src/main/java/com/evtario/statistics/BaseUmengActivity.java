package com.evtario.statistics;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Activity that reports its sessions to Umeng analytics: each resume and pause of the screen is
 * passed on to MobclickAgent. Subclasses that override onResume or onPause must call super.
 */
public abstract class BaseUmengActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must pair with the onResume report, or Umeng sees an unfinished session.
        MobclickAgent.onPause(this);
    }
}
