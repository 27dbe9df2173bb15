package com.seldafen.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.seldafen.common.CommonConstantDef;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.messagecenter.db.DBTablePushMessage;
import com.seldafen.messagecenter.db.PushMessageColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** A push received, stored through the message provider, read back with the unread counts. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void receivedPushIsStoredReadBackAndCountedUnread() {
        push("{\"aps\":{\"title\":\"检查报告\",\"alert\":\"您的检查报告已出\"},"
                + "\"information\":{\"id\":7,\"type\":100,\"telephone\":\"13800000000\",\"read\":0}}");
        push("{\"aps\":{\"title\":\"检验报告\",\"alert\":\"您的检验报告已出\"},"
                + "\"information\":{\"id\":8,\"type\":101,\"telephone\":\"13800000000\",\"read\":0}}");
        push("{\"aps\":{\"title\":\"缴费\",\"alert\":\"已读的消息\"},"
                + "\"information\":{\"id\":9,\"type\":100,\"telephone\":\"13800000000\",\"read\":1}}");
        push("im:offlinemsg");

        Intent service = shadowOf(mApp).getNextStartedService();
        assertEquals(CommonConstantDef.ACTION_PUSH_MSG, service.getAction());
        assertEquals(7, ((PushMessage) service.getSerializableExtra(CommonConstantDef.BUNDLE_EXTRA_CENTER_MESSAGE_PUSH_MESSAGE))
                .getInformation().getId());

        try (Cursor unread = query("push_message/type/100/read/0/telephone/13800000000")) {
            assertEquals(1, unread.getCount());
            unread.moveToFirst();
            assertEquals("7", unread.getString(unread.getColumnIndex(PushMessageColumns.MSG_ID)));
            assertEquals("检查报告", unread.getString(unread.getColumnIndex(PushMessageColumns.MESSAGE_TITLE)));
            assertEquals("您的检查报告已出", unread.getString(unread.getColumnIndex(PushMessageColumns.MESSAGE_CONTENT)));
        }
        try (Cursor reports = query("push_message/type/100/type/101/read/0")) {
            assertEquals(2, reports.getCount());
        }
        try (Cursor all = query("push_message")) {
            assertEquals(3, all.getCount());
        }
    }

    private void push(String payload) {
        Intent intent = new Intent().putExtra("action", 10001)
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        new PushMsgBroadcastReceiver().onReceive(mApp, intent);
    }

    private Cursor query(String path) {
        Uri uri = Uri.withAppendedPath(DBTablePushMessage.URI_TABLE_MESSAGE.buildUpon().path("").build(), path);
        return mApp.getContentResolver().query(uri, null, null, null, null);
    }
}
