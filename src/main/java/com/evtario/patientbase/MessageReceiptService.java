/*
 * Waits for the earliest group of monitored messages to time out, then marks each message still in
 * that group as failed, stores it and posts an event so the chat screen refreshes. Group times and
 * wait lengths come from MessageReceiptUtil. After each group the next wait is the gap to the
 * following group, and when no group is left the chain ends and the timer stops. Checks are posted
 * to a Handler created in onCreate, so they run on that Handler's thread.
 */
package com.evtario.patientbase;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.evtario.appbase.AppBaseApplication;
import com.garbenor.event.NotifyChatActivityEvent;
import com.garbenor.im.IMMessage;
import com.garbenor.im.IMSystem;
import com.garbenor.im.XMessage;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MessageReceiptService extends Service implements Runnable {
    /**
     * Static, package-visible flag: true from onCreate until no receipt group remains.
     */
    static boolean isRunning = false;
    private Handler mHandler;
    private MessageReceiptUtil mUtil;

    private static void setRunningFlag(boolean runningFlag) {
        isRunning = runningFlag;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setRunningFlag(true);
        mUtil = MessageReceiptUtil.getInstance(this);
        mHandler = new Handler();

        new Thread(this).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs once on a worker thread just to queue the first check; the service then stops itself
     * while the check stays queued on the Handler.
     */
    @Override
    public void run() {
        try {
            checkImLoginSession();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        stopSelf();
    }

    /**
     * Removing queued callbacks first keeps at most one check pending.
     */
    protected void checkImLoginSession() {
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mHandler.postDelayed(mRunnable, mUtil.getNextRunnableTime());
    }

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            List<String> failedMsgs = mUtil.getAllFailedMsgId();
            if (failedMsgs.isEmpty()) {
                Logger.i("skip empty message id list.");
            } else {
                for (String failedMsgId : failedMsgs) {
                    AppBaseApplication.getInstance().getAllSendMsgIds().remove(failedMsgId);
                    XMessage message =  IMSystem.mAllReceiptMessagePacketMap.get(failedMsgId);
                    if (message == null) {
                        // A message missing from the receipt map is rebuilt from its id alone so
                        // its stored state can still be marked failed.
                        message = new IMMessage(failedMsgId);
                    }
                    message.setSendSuccess(false);
                    message.setStoraged();
                    message.updateDB();
                }

                mUtil.removeFailedMsg(failedMsgs);
                EventBus.getDefault().post(new NotifyChatActivityEvent());
            }

            // 检查下一条信息发送失败回执的监听时间
            boolean isMore = mUtil.setmNextRunnableTime();
            if (isMore)
                checkImLoginSession();
            else {
                mUtil.stopTimer();
                setRunningFlag(false);
            }
        }
    };
}
