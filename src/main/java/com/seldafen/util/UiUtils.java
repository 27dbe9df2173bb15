package com.seldafen.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;

import com.seldafen.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.messagecenter.bean.PushMessage;
import com.seldafen.messagecenter.db.MessagesDbAdapter;

/**
 * Static UI helpers: dialing, cursor placement, default avatars, scanner intent extras and the
 * hand-over of received push messages.
 */
public final class UiUtils {
    private static final String TAG = UiUtils.class.getSimpleName();

    /**
     * Extras read by the code scanner screen. The description is the note shown under the scan
     * frame, the missing keyword error is shown when a scanned code lacks the expected keyword,
     * the keywords bundle maps each expected keyword to its value, and the request type tells
     * which kind of code is scanned.
     */
    public static final String EXTRA_SCAN_DESCRIPTION = "scan_description";
    public static final String EXTRA_SCAN_MISSING_KEYWORD_ERROR = "scan_missing_keyword_error";
    public static final String EXTRA_SCAN_KEYWORDS = "scan_keywords";
    public static final String EXTRA_SCAN_REQUEST_TYPE = "scan_request_type";

    private UiUtils() {
        // OOPS, static use only
    }

    /**
     * Opens the dialer with the number filled in; the user still presses call. A missing dialer
     * is only logged.
     */
    public static void emitCalling(Context context, String number) {
        // A null number opens the dialer with an empty tel: URI, and trim drops surrounding
        // spaces.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number.trim())));
        // Starting an activity from a context that is not an Activity needs NEW_TASK; without it
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "emitCalling, no dialer: " + e.getMessage());
        }
    }

    /**
     * Puts the cursor after the last character of the text.
     */
    public static void moveCursorEndForEditText(EditText editText) {
        Editable text = editText.getText();
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    public static int getDefaultAvatarForDoctor() {
        return R.drawable.default_doctor_icon;
    }

    public static int getDefaultAvatarForPatient() {
        return R.drawable.default_avatar;
    }

    public static int getDefaultAvatarForOfficeAssistant() {
        return R.drawable.icon_office_assistant;
    }

    /**
     * @return the same intent, carrying the note shown on the scanner screen.
     */
    public static Intent setDescription(Intent intent, String description) {
        intent.putExtra(EXTRA_SCAN_DESCRIPTION, description);
        return intent;
    }

    /**
     * @return the same intent, carrying the prompt for a scanned code without the keyword.
     */
    public static Intent setMissingKeywordError(Intent intent, String error) {
        intent.putExtra(EXTRA_SCAN_MISSING_KEYWORD_ERROR, error);
        return intent;
    }

    /**
     * Adds one keyword and its value to the keywords bundle; keywords set before are kept.
     *
     * @return the same intent.
     */
    public static Intent setKeyword(Intent intent, String keyword, String value) {
        // The existing bundle is reused so earlier keywords survive. It is put back because it may
        // have just been created.
        Bundle keywords = intent.getBundleExtra(EXTRA_SCAN_KEYWORDS);
        if (keywords == null) {
            keywords = new Bundle();
        }
        // Setting the same keyword twice keeps the last value.
        keywords.putString(keyword, value);
        intent.putExtra(EXTRA_SCAN_KEYWORDS, keywords);
        return intent;
    }

    /**
     * @return the same intent, carrying the scan request type, e.g. "request_type_qr_code".
     */
    public static Intent setRequestType(Intent intent, String requestType) {
        intent.putExtra(EXTRA_SCAN_REQUEST_TYPE, requestType);
        return intent;
    }

    /**
     * Stores a received push message in the message center and hands it to the app's push
     * service (action ACTION_PUSH_MSG, extra "push_message"), whose IPushMsgService.handleMessage
     * then acts on it. A message lacking its aps or information part is not stored.
     */
    public static void handlePushMessage(Context context, PushMessage message) {
        // Storing needs both parts, but the service receives the message either way.
        if (message.getAps() != null && message.getInformation() != null) {
            MessagesDbAdapter.getInstance(context).insertMessage(message);
        } else {
            Logger.w(TAG, "handlePushMessage, incomplete message is not stored");
        }
        Intent intent = new Intent(CommonConstantDef.ACTION_PUSH_MSG);
        // Naming the package keeps the intent inside this app and lets an implicit service intent
        // start.
        intent.setPackage(context.getPackageName());
        intent.putExtra(CommonConstantDef.BUNDLE_EXTRA_CENTER_MESSAGE_PUSH_MESSAGE, message);
        try {
            // startService returns null when no service matches the intent.
            if (context.startService(intent) == null) {
                Logger.w(TAG, "handlePushMessage, no push service to handle the message");
            }
        } catch (IllegalStateException | SecurityException e) {
            Logger.e(TAG, "handlePushMessage, exception: " + e.getMessage());
        }
    }
}
