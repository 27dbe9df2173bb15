package com.health.patient;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.health.im.ImUtils;
import com.health.patient.main.MainActivity;
import com.seldafen.messagecenter.IPushMsgService;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.util.Logger;

/**
 * The app's push service: a pushed message of a type the app knows is shown as a notification,
 * whose tap opens the screen the type names (details and the home page: the main screen; the
 * chat history: the messages screen). Other types are only kept in the message center.
 */
public class PushMsgService extends IPushMsgService {
    private static final String TAG = PushMsgService.class.getSimpleName();

    @Override
    public void handleMessage(Context context, PushMessage message) {
        // Both parts are required: aps supplies the title and text, and information supplies the
        // type and id.
        if (message.getAps() == null || message.getInformation() == null) {
            Logger.w(TAG, "handleMessage, incomplete message: " + message);
            return;
        }
        Class<?> screen;
        switch (message.getInformation().getType()) {
            case IndividualizationMessageType.DISPLAY_DETAILS:
            case IndividualizationMessageType.DISPLAY_HOME_PAGE:
                screen = MainActivity.class;
                break;
            case IMOfflinePushMessageType.DISPLAY_CHAT_HISTORY_PAGE:
                screen = ImUtils.getChatHistoryActivity();
                break;
            default:
                Logger.d(TAG, "handleMessage, type not shown: " + message.getInformation().getType());
                return;
        }
        // The long id is cast to int, so large ids can wrap. It serves as both the pending
        // intent's request code and the notification id, so a later message with the same id
        // replaces the earlier notification.
        int id = (int) message.getInformation().getId();
        Intent intent = new Intent(context, screen);
        // The context need not be an activity, so the screen starts in a new task. CLEAR_TOP drops
        // screens above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getAps().getTitle())
                .setContentText(message.getAps().getAlert())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message.getAps().getAlert()))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }
}
