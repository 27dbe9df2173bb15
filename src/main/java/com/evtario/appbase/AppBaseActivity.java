package com.evtario.appbase;

import com.seldafen.app.BaseActivity;
import com.seldafen.event.OnLoginEvent;

/**
 * Base of the app layer's screens. On top of BaseActivity it turns the OnLoginEvent posted after a
 * login or registration into a call of onLoginCompleted, so a screen can pick up what it was doing
 * when the login was required.
 */
public abstract class AppBaseActivity extends BaseActivity {

    /**
     * Subclasses handle their own events first and pass the rest here.
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof OnLoginEvent) {
            // The cast assumes mMoInfoModel holds a String. Any other type throws
            // ClassCastException on the main thread.
            onLoginCompleted((String) ((OnLoginEvent) event).mMoInfoModel);
        } else {
            // Every event other than OnLoginEvent goes to BaseActivity unchanged.
            super.onEventMainThread(event);
        }
    }

    /**
     * Called on the main thread after a login or registration succeeded.
     *
     * @param result the login result text as posted with the OnLoginEvent
     */
    protected void onLoginCompleted(String result) {
    }
}
