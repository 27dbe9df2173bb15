/*
 * Starts DialogActivity with a type and texts in its extras, then takes the dialog it shows from
 * ShadowDialog. It checks the dialog's texts, buttons, cancelability and what each button does.
 * Login-again shows one button, cannot be cancelled, and posts a RestartApplicationEvent. The
 * common prompt can be cancelled and its button finishes the activity. The phone dialog uses the
 * given button labels, and its right button starts a dial intent. The test instance itself
 * subscribes to EventBus to count restarts.
 */
package com.seldafen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.seldafen.R;
import com.seldafen.event.RestartApplicationEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {
    /**
     * Counts RestartApplicationEvent deliveries to this test instance while it is registered.
     */
    private int mRestarts;

    /**
     * Must stay public and named onEvent so the greenrobot EventBus can find it on register.
     */
    public void onEvent(RestartApplicationEvent event) {
        mRestarts++;
    }

    @Test
    public void loginAgainDialogCannotBeCancelledAndItsButtonRestartsTheApp() {
        DialogActivity activity = start(DialogActivity.TYPE_LOGIN_AGAIN, null, "账号在其他设备登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号在其他设备登录", text(dialog, R.id.tv_msg));
        assertEquals(activity.getString(R.string.dialog_i_know), text(dialog, R.id.btn_left));
        // The login-again dialog hides the right button, leaving a single choice.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_right).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());

        // Registered only around the click and unregistered in finally, so a failing click never
        // leaves this instance on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            dialog.findViewById(R.id.btn_left).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Exactly one event per click.
        assertEquals(1, mRestarts);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commonPromptShowsItsTextsAndClosesOnItsButton() {
        DialogActivity activity = start(DialogActivity.TYPE_COMMON_DIALOG, "温馨提示", "请先完善个人信息");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(dialog, R.id.tv_title));
        assertEquals("请先完善个人信息", text(dialog, R.id.tv_msg));
        // Unlike login-again, the common prompt can be cancelled.
        assertTrue(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.btn_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void phoneNumberDialogShowsItsButtonsAndCallsTheNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra(DialogActivity.KEY_TYPE, DialogActivity.TYPE_SHOW_PHONE_NUMBER)
                .putExtra(DialogActivity.KEY_DIALOG_MESSAGE, "010-12345678")
                .putExtra(DialogActivity.KEY_LEFT_BUTTON_STRING, "取消")
                .putExtra(DialogActivity.KEY_RIGHT_BUTTON_STRING, "呼叫");
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("010-12345678", text(dialog, R.id.tv_msg));
        assertEquals("取消", text(dialog, R.id.btn_left));
        assertEquals("呼叫", text(dialog, R.id.btn_right));

        dialog.findViewById(R.id.btn_right).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The message text becomes the tel: data of an ACTION_DIAL intent, for example
        // "tel:010-12345678".
        assertEquals("tel:010-12345678", call.getDataString());
        assertTrue(activity.isFinishing());
    }

    /**
     * Puts the type, title and message extras (title may be null) and builds the activity through
     * setup, which shows the dialog.
     */
    private static DialogActivity start(int type, String title, String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra(DialogActivity.KEY_TYPE, type)
                .putExtra(DialogActivity.KEY_DIALOG_TITLE, title)
                .putExtra(DialogActivity.KEY_DIALOG_MESSAGE, message);
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
    }

    /**
     * Reads the text of a TextView inside the dialog by its id from the seldafen resources.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
