/*
 * Short-lived service that, each time it is started, asks the ChatListenerManager to scan the
 * messages it is listening for and then stops itself; onBind returns null, so it works only
 * through start calls.
 */
package com.evtario.patientbase;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PollingService extends Service {

    public static final String ACTION = "com.evtario.service.PollingService";
    private             ChatListenerManager mChatListenerManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mChatListenerManager = ChatListenerManager.getInstance(this);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        mChatListenerManager.scanListeningMsg();
        // stop service
        stopSelf();
    }

}
