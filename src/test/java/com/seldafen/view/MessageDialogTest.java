/*
 * Drives a message dialog on a live Robolectric activity and reads its views back by id. It checks
 * the title and content texts, the button count, and whether a button tap closes the dialog
 * depending on the auto-close setting.
 */
package com.seldafen.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldafen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message dialog the upgrade prompt uses: texts, buttons, closing unless forced. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void showsItsTextsAndClosesAfterAButtonUnlessForced() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambdas bump a counter that the test can read afterward.
        final int[] clicks = new int[1];
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setMsgTitle("新版本 1.1.1");
        // The source holds a backslash and an n, not a newline. The content view is expected to
        // show a real line break.
        dialog.setMsgContent("修复了已知问题\\n优化了体验");
        dialog.addButton("升级", true, () -> clicks[0]++);
        dialog.addButton("取消", null);
        dialog.show();

        assertEquals("新版本 1.1.1", text(dialog.findViewById(R.id.msg_title)));
        assertEquals("修复了已知问题\n优化了体验", text(dialog.findViewById(R.id.msg_content)));
        // The buttons are not direct children of msg_btn_layout. They sit in the ViewGroup that is
        // its first child.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.msg_btn_layout)).getChildAt(0);
        assertEquals(2, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        assertEquals(1, clicks[0]);
        assertFalse(dialog.isShowing());

        dialog.setAutoClosed(false);
        dialog.removeAllButton();
        dialog.addButton("升级", true, () -> clicks[0]++);
        dialog.show();
        // Reuses the container found before removeAllButton, which relies on the dialog keeping
        // the same container.
        buttons.getChildAt(0).performClick();
        assertEquals(2, clicks[0]);
        // With auto-close off, the tap runs the action but the dialog stays open.
        assertTrue(dialog.isShowing());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
