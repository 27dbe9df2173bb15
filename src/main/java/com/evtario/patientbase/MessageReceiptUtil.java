/*
 * Groups messages awaiting a send receipt by time so one delayed check can fail a whole batch. A
 * one-second Timer counts seconds since the first message of a run. Each message is stored in
 * MessageTimeDB under its group's start time in milliseconds, and spanGroupTimeList keeps group
 * starts in order. MessageReceiptService reads the head group, fails its messages, then calls
 * setmNextRunnableTime to drop it and learn the wait for the next group.
 */
package com.evtario.patientbase;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.evtario.patientbase.db.MessageTimeDB;
import com.seldafen.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class MessageReceiptUtil {
    private static MessageReceiptUtil messageReceiptUtil = null;
    /**
     * Seconds since the current run began, bumped by the timer task on the Timer thread.
     */
    private static int TIME_SECONDS = 0;
    private static int mNextRunnableTime;
    /**
     * Start time, in milliseconds of the run, of the group new messages currently join.
     */
    private static int mNearGroupTime;
    private static final int RECEIPTS_DEFAUTL_TIME_OUT = 3 * 60 * 1000;
    /**
     * A new group opens when more than 10000 ms have passed since the current group began.
     */
    private static final int RECEIPTS_DIV_GROUP_TIME = 10 * 1000;
    private TimerTask mTimeTask;
    private Timer mTimer;
    private final Context mContext;
    private final List<Integer> spanGroupTimeList = new ArrayList<>();

    private MessageReceiptUtil(Context context) {
        this.mContext = context;
    }

    public static MessageReceiptUtil getInstance(Context context) {
        synchronized (MessageReceiptUtil.class) {
            if (messageReceiptUtil == null) {
                messageReceiptUtil = new MessageReceiptUtil(context);
            }
        }

        return messageReceiptUtil;
    }

    private void insertMessageTime(String messageId, String messageTime) {
        ContentValues tmpValues = new ContentValues();
        tmpValues.put(MessageTimeDB.Columns.MESSAGE_ID.getName(), messageId);
        tmpValues.put(MessageTimeDB.Columns.MESSAGE_TIME.getName(), messageTime);
        MessageTimeDB db = MessageTimeDB.getInstance(mContext);
        db.insert(tmpValues);
    }

    public void clearMessageTime() {
        MessageTimeDB db = MessageTimeDB.getInstance(mContext);
        db.clearAllData();
    }

    private boolean hasData() {
        MessageTimeDB db = MessageTimeDB.getInstance(mContext);
        return db.hasData();
    }

    /**
     * 向定时器中添加一条失败消息
     */
    public void addMessageToMonitor(String messageId) {
        if (hasData()) {
            // Example: group at 0 and a message at 5 s gives 5000 − 0 = 5000, not above 10000, so
            // it joins group 0; at 12 s, 12000 > 10000 opens group 12000.
            if ((TIME_SECONDS * 1000) - mNearGroupTime > RECEIPTS_DIV_GROUP_TIME) {
                resetNearGroupSecond();
                spanGroupTimeList.add(mNearGroupTime);
            }
            insertMessageTime(messageId, String.valueOf(mNearGroupTime));
        } else {
            // An empty table means no run is active, so counters restart at zero, the first wait
            // is 3 minutes (180000 ms), and the service and timer start.
            clearTimerCount();
            spanGroupTimeList.add(mNearGroupTime);
            insertMessageTime(messageId, String.valueOf(mNearGroupTime));
            mContext.startService(new Intent(mContext, MessageReceiptService.class));

            if (mTimer == null) {
                startTimer();
            }
        }
    }

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer(true);
        }

        if (mTimeTask == null) {
            mTimeTask = new MyTimerTask();
        }

        // Ticks every second after a one-second delay on a daemon Timer thread.
        mTimer.schedule(mTimeTask, 1000, 1000);
    }

    public int getNextRunnableTime() {
        return mNextRunnableTime;
    }

    /**
     * 获取当前最近时间组的所有已经超时的消息ID列表
     */
    public List<String> getAllFailedMsgId() {
        List<String> tmpResult = new ArrayList<>();

        if (!spanGroupTimeList.isEmpty()) {
            // Only the earliest group is read; later groups wait for their own check.
            int tmpTime = spanGroupTimeList.get(0);

            MessageTimeDB db = MessageTimeDB.getInstance(mContext);
            Cursor c = db.queryWithMessageTime(String.valueOf(tmpTime));
            tmpResult.addAll(parseStringList(c));
        }

        return tmpResult;
    }

    /**
     * Convert the cursor to a List<String>
     */
    public List<String> parseStringList(Cursor cursor) {
        List<String> datas = new ArrayList<>();
        // Empty ids are dropped and the cursor is closed here, so callers must not use it
        // afterwards.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String tmpId = cursor.getString(cursor.getColumnIndex(MessageTimeDB.Columns.MESSAGE_ID.getName()));
                    if (!StringUtil.isEmpty(tmpId)) {
                        datas.add(tmpId);
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
        return datas;
    }

    public void removeFailedMsg(List<String> msgs) {
        MessageTimeDB db = MessageTimeDB.getInstance(mContext);
        db.deleteWithMessageIds(msgs);
    }

    /**
     * Drops the group just handled and sets the wait to the start-to-start gap before the next
     * one. Example: groups 0 and 12000; after the first check at 180000 ms the wait is 12000 − 0 =
     * 12000, so the second group is checked at 192000 ms, 180 s after it began. Returns false when
     * no group remains.
     */
    public boolean setmNextRunnableTime() {
        boolean hasNextRunnableTime = false;
        if (!spanGroupTimeList.isEmpty()) {
            int preTime = spanGroupTimeList.get(0);
            spanGroupTimeList.remove(0);

            if (!spanGroupTimeList.isEmpty()) {
                int nextTime = spanGroupTimeList.get(0);
                setNextTimeout(nextTime - preTime);
                hasNextRunnableTime = true;
            }
        }

        return hasNextRunnableTime;
    }

    /**
     * Both are nulled because a cancelled java.util.Timer or TimerTask cannot be scheduled again,
     * so startTimer must build new ones.
     */
    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (mTimeTask != null) {
            mTimeTask.cancel();
            mTimeTask = null;
        }
    }

    private static void increaseTimerCount() {
        ++TIME_SECONDS;
    }

    private static void resetNearGroupSecond() {
        mNearGroupTime = TIME_SECONDS * 1000;
    }

    private static void setNextTimeout(int time) {
        mNextRunnableTime = time;
    }

    /**
     * 清空所有计数
     */
    private static void clearTimerCount() {
        TIME_SECONDS = 0;
        resetNearGroupSecond();
        setNextTimeout(RECEIPTS_DEFAUTL_TIME_OUT);
    }

    private static class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            increaseTimerCount();
        }
    }
}
