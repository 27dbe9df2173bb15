/*
 * Splash screen that supplies its layout to SplashActivity and opens either the guide or the main
 * screen when the base class calls the matching hook.
 */
package com.health.patient;

import android.content.Intent;

import com.health.im.SplashActivity;
import com.health.patient.main.MainActivity;
import com.linhe.people.R;

public class LoadingActivity extends SplashActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.loading;
    }

    @Override
    protected void startGuideViewActivity() {
        Intent intent = new Intent(this, GuideViewActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onSplashFinish() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
