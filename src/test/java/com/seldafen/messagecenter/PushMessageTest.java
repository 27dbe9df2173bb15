/*
 * Sends five payloads through PushMsgBroadcastReceiver, then plays the host's part by running each
 * service the receiver started. It resolves each service's class through the package manager and
 * calls handleIntent. Notifications are then checked by id, and stored rows are read through the
 * message provider. The provider's URI path segments filter by type, read flag and telephone. With
 * five pushes sent, four notifications and four rows are expected.
 */
package com.seldafen.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import com.example.xbcxim_demo.activity.Message_TabActivity;
import com.health.patient.main.MainActivity;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.messagecenter.db.DBTablePushMessage;
import com.seldafen.messagecenter.db.PushMessageColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * A push received: stored through the message provider, read back with the unread counts, and
 * shown by the app's push service as a notification that opens the screen its type names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * The Robolectric application serves as the receiver's context, the service starter and the
     * content resolver.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void receivedPushIsStoredShownAndCountedUnread() throws Exception {
        // Messages 7 and 8 are unread, with types 100 and 101.
        push("{\"aps\":{\"title\":\"检查报告\",\"alert\":\"您的检查报告已出\"},"
                + "\"information\":{\"id\":7,\"type\":100,\"telephone\":\"13800000000\",\"read\":0}}");
        push("{\"aps\":{\"title\":\"检验报告\",\"alert\":\"您的检验报告已出\"},"
                + "\"information\":{\"id\":8,\"type\":101,\"telephone\":\"13800000000\",\"read\":0}}");
        // The read flag comes from the payload, so message 9 is stored as read and drops out of
        // the unread queries.
        push("{\"aps\":{\"title\":\"缴费\",\"alert\":\"已读的消息\"},"
                + "\"information\":{\"id\":9,\"type\":100,\"telephone\":\"13800000000\",\"read\":1}}");
        push("{\"aps\":{\"title\":\"李医生\",\"alert\":\"您有一条新消息\"},"
                + "\"information\":{\"id\":10,\"type\":500,\"telephone\":\"13800000000\",\"read\":1}}");
        // A plain string instead of JSON.
        push("im:offlinemsg");

        // The host's part: each push goes to the service that answers the app's action.
        Intent service;
        // Drains each service start queued by the pushes. Every one must carry the push action.
        while ((service = shadowOf(mApp).getNextStartedService()) != null) {
            assertEquals(CommonConstantDef.ACTION_PUSH_MSG, service.getAction());
            // The class is resolved from the manifest, so the test runs whichever service answers
            // the action.
            ResolveInfo answering = mApp.getPackageManager().resolveService(service, 0);
            Robolectric.buildIntentService(Class.forName(answering.serviceInfo.name).asSubclass(IPushMsgService.class),
                    service).create().handleIntent();
        }
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id matches the message id from the payload, so 7 finds the first
        // report.
        Notification report = shadowOf(manager).getNotification(7);
        assertEquals("检查报告", shadowOf(report).getContentTitle().toString());
        assertEquals("您的检查报告已出", shadowOf(report).getContentText().toString());
        // The type 100 notification opens MainActivity, and the type 500 one opens
        // Message_TabActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(report.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(Message_TabActivity.class.getName(),
                shadowOf(shadowOf(manager).getNotification(10).contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(4, manager.getActiveNotifications().length);

        // Type 100, unread, one telephone: only message 7 matches, since message 9 is read.
        try (Cursor unread = query("push_message/type/100/read/0/telephone/13800000000")) {
            assertEquals(1, unread.getCount());
            unread.moveToFirst();
            assertEquals("7", unread.getString(unread.getColumnIndex(PushMessageColumns.MSG_ID)));
            assertEquals("检查报告", unread.getString(unread.getColumnIndex(PushMessageColumns.MESSAGE_TITLE)));
            assertEquals("您的检查报告已出", unread.getString(unread.getColumnIndex(PushMessageColumns.MESSAGE_CONTENT)));
        }
        // Repeating the type segment widens the match: messages 7 (type 100) and 8 (type 101) are
        // both unread, which gives 2.
        try (Cursor reports = query("push_message/type/100/type/101/read/0")) {
            assertEquals(2, reports.getCount());
        }
        try (Cursor all = query("push_message")) {
            assertEquals(4, all.getCount());
        }
    }

    /**
     * Packs the action code and the UTF-8 bytes of the payload into extras, then calls the
     * receiver directly.
     */
    private void push(String payload) {
        Intent intent = new Intent().putExtra("action", 10001)
                .putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        new PushMsgBroadcastReceiver().onReceive(mApp, intent);
    }

    private Cursor query(String path) {
        // Clears the table URI's path, keeping scheme and authority, then appends the query path.
        Uri uri = Uri.withAppendedPath(DBTablePushMessage.URI_TABLE_MESSAGE.buildUpon().path("").build(), path);
        return mApp.getContentResolver().query(uri, null, null, null, null);
    }
}
