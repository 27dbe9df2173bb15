/*
 * Drives the quick reply screens under Robolectric: the reply list, the add and edit screen it
 * starts, and the single chat that opens the list and takes a picked reply back. Each step builds
 * the next activity from the intent the previous one started, taken from its Robolectric shadow.
 * Each step then checks the views and the last request the Backend rule recorded for an endpoint
 * name. The first test's steps build on one another: the reply added is the one edited, and the
 * second list shows the result of the add, edit and delete made before it.
 */
package com.health.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.activity.DemoSingleChatActivity;
import com.health.im.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;
import testsupport.Screen;

/** Quick replies, as the single chat's quick reply button opens them: list, add, edit, delete, pick. */
@RunWith(RobolectricTestRunner.class)
public class ChatReplyListActivityTest {
    /**
     * Tests read what the screens sent through this rule's server(), by endpoint name; lastRequest
     * gives null for an endpoint never called, which the second test relies on.
     */
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void repliesAreListedAddedEditedAndDeletedAndTheNextListShowsIt() throws Exception {
        // setup() takes the activity through create, start and resume, so the load request is
        // already out; the rows come later, hence the wait for two before any row is read.
        ChatReplyListActivity list = Robolectric.buildActivity(ChatReplyListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        Backend.waitFor(() -> rows.getAdapter().getCount() == 2);
        // The server's first reply is row 0 of a fresh list.
        assertEquals("您好，请问有什么可以帮您？", row(list, rows, 0));

        // Add: the add row opens the editor for a new reply.
        list.onClick(list.findViewById(R.id.container_add_reply));
        // editor() consumes the list's next started intent, so it must come after the click that
        // started the editor.
        ChatReplyAddEditActivity add = editor(list);
        type((EditText) add.findViewById(R.id.update_replay_et), "检查结果出来后请发给我");
        // The counter is the 300 limit minus the typed length; the text typed is 11 characters, so
        // the label shows 289.
        assertEquals(add.getString(R.string.quick_reply_font_remain, 300 - 11), text(add, R.id.text_remain));
        // The title's right button saves; the editor finishes only after the save completes, hence
        // the wait on isFinishing.
        add.findViewById(R.id.system_title_right_btn).performClick();
        Backend.waitFor(add::isFinishing);
        assertEquals("检查结果出来后请发给我", mBackend.server().lastRequest("quickReplyAdd").getString("content"));
        assertEquals(add.getString(R.string.quick_reply_add_suc), ShadowToast.getTextOfLatestToast());
        // The open list grows from 2 to 3 without being rebuilt and puts the new reply first,
        // ahead of the loaded ones.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("检查结果出来后请发给我", row(list, rows, 0));

        // Edit: in edit mode a tap opens the reply with its text.
        list.findViewById(R.id.system_title_right_btn).performClick();
        // The title button toggles edit mode; its label turning to the finish text is what shows
        // the mode is on, in which a row tap opens the editor instead of handing the reply back.
        assertEquals(list.getString(R.string.quick_reply_edit_finish), text(list, R.id.system_title_right_btn));
        // Row 0 is the reply just added, so the editor opens holding its text.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ChatReplyAddEditActivity edit = editor(list);
        EditText editText = (EditText) edit.findViewById(R.id.update_replay_et);
        assertEquals("检查结果出来后请发给我", editText.getText().toString());
        type(editText, "检查结果出来后请拍照发给我");
        edit.findViewById(R.id.system_title_right_btn).performClick();
        Backend.waitFor(edit::isFinishing);
        // The update names the reply by reply_id 1001, not by its row position 0.
        assertEquals("1001", mBackend.server().lastRequest("quickReplyUpdate").getString("reply_id"));
        assertEquals("检查结果出来后请拍照发给我", row(list, rows, 0));

        // Delete: a long press asks, and the reply goes.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
        // The long press was delivered by calling the listener directly; the confirmation is the
        // latest dialog, with its prompt in tv_msg and btn_right as the confirm button.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.quick_reply_remove_msg), ((TextView) ask.findViewById(R.id.tv_msg)).getText().toString());
        ask.findViewById(R.id.btn_right).performClick();
        // The row leaves the adapter as soon as the user confirms, before the server answers; the
        // delete request is awaited separately below.
        assertEquals(2, rows.getAdapter().getCount());
        Backend.waitFor(() -> mBackend.server().lastRequest("quickReplyDelete") != null);
        // Row 1, after the add pushed the list down, is the first loaded reply, so the delete
        // names reply_id 1.
        assertEquals("1", mBackend.server().lastRequest("quickReplyDelete").getString("reply_id"));

        // The next list, from a chat's quick reply button, is the server's: the deleted reply
        // gone, the added one as edited.
        DemoSingleChatActivity chat = Robolectric.buildActivity(DemoSingleChatActivity.class,
                new Intent().putExtra("id", "doctor_2001").putExtra("name", "李医生")).setup().get();
        // The chat starts the list for a result; the intent it used is kept so the result can be
        // routed back to this chat below.
        chat.findViewById(R.id.btn_quick_reply).performClick();
        Intent open = shadowOf(chat).getNextStartedActivityForResult().intent;
        // A new list loads again from the server, so its rows show the server's state after the
        // delete and the edit rather than the first list's adapter.
        ChatReplyListActivity again = Robolectric.buildActivity(ChatReplyListActivity.class, open).setup().get();
        ListView againRows = (ListView) again.findViewById(R.id.list);
        Backend.waitFor(() -> againRows.getAdapter().getCount() == 2);
        assertEquals("请按时服药，注意休息", row(again, againRows, 0));
        assertEquals("检查结果出来后请拍照发给我", row(again, againRows, 1));

        // A plain tap hands the reply back to the chat's input, to be sent.
        againRows.performItemClick(againRows.getChildAt(1), 1, 1);
        // Outside edit mode a plain tap sets a result and finishes the list.
        assertTrue(again.isFinishing());
        // Robolectric does not pass results between activities on its own, so the list's result
        // code and intent are handed to the chat, matched on the intent that started the list.
        shadowOf(chat).receiveResult(open, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("检查结果出来后请拍照发给我", ((EditText) chat.findViewById(R.id.etInput)).getText().toString());
    }

    @Test
    public void anEmptyReplyIsNotSavedAndAnUnchangedEditSendsNothing() throws Exception {
        // The create_replay value of replay_from_type opens the editor in add mode without a list
        // in front of it.
        ChatReplyAddEditActivity add = Robolectric.buildActivity(ChatReplyAddEditActivity.class, new Intent()
                .putExtra("replay_from_type", "create_replay")).setup().get();
        // Spaces only: the save treats blank text as no text.
        type((EditText) add.findViewById(R.id.update_replay_et), "   ");
        add.findViewById(R.id.system_title_right_btn).performClick();
        // A blank save shows the edit hint as a toast and leaves the editor open.
        assertEquals(add.getString(R.string.quick_reply_edit_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());

        ChatReplyListActivity list = Robolectric.buildActivity(ChatReplyListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        Backend.waitFor(() -> rows.getAdapter().getCount() == 2);
        list.findViewById(R.id.system_title_right_btn).performClick();
        // A ListView has no child views until it is laid out, so layout comes before any
        // getChildAt.
        Screen.layout(list.getWindow().getDecorView());
        // Row 1 tapped in edit mode opens the editor, which is saved below without any change.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        ChatReplyAddEditActivity edit = editor(list);
        // An unchanged save finishes at once.
        edit.findViewById(R.id.system_title_right_btn).performClick();
        assertTrue(edit.isFinishing());
        // No update and no add reached the server, which also shows the blank add above sent
        // nothing.
        assertNull(mBackend.server().lastRequest("quickReplyUpdate"));
        assertNull(mBackend.server().lastRequest("quickReplyAdd"));
    }

    @Test
    public void aCheckedReplyIsDeletedAndTheNextDeleteSendsOnlyItsOwnReply() throws Exception {
        ChatReplyListActivity list = Robolectric.buildActivity(ChatReplyListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.list);
        Backend.waitFor(() -> rows.getAdapter().getCount() == 2);
        // Two rounds, one per loaded reply; each round enters edit mode again and checks the row
        // now at position 0, so the first round deletes reply 1 and the second reply 2.
        for (String id : new String[] {"1", "2"}) {
            list.findViewById(R.id.system_title_right_btn).performClick();
            Screen.layout(list.getWindow().getDecorView());
            CheckBox box = (CheckBox) rows.getChildAt(0).findViewById(R.id.select_item);
            // Unchecking first makes the later check a real change, so the box's listener sees a
            // check even if the box was already checked.
            box.setChecked(false);
            box.setChecked(true);
            // With a reply checked the title button reads delete instead of finish.
            assertEquals(list.getString(R.string.quick_reply_delete), text(list, R.id.system_title_right_btn));
            list.findViewById(R.id.system_title_right_btn).performClick();
            // The wait demands this round's own id, so the second round only passes once a delete
            // carrying id 2 has been recorded.
            Backend.waitFor(() -> mBackend.server().lastRequest("quickReplyDelete") != null
                    && id.equals(mBackend.server().lastRequest("quickReplyDelete").getString("reply_id")));
        }
        // Both loaded replies are gone from the adapter.
        assertEquals(0, rows.getAdapter().getCount());
    }

    /** The editor the list started, built from the intent it started it with. */
    private static ChatReplyAddEditActivity editor(Activity from) {
        // Each call consumes one started intent, and it fails unless that intent targets the
        // editor class before the editor is built from it with its extras.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatReplyAddEditActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ChatReplyAddEditActivity.class, started).setup().get();
    }

    /** Types over what the field holds, as a keyboard does. */
    private static void type(EditText field, String text) {
        // Replacing the whole editable content fires the field's text watchers, which the
        // characters-left counter reads.
        field.getText().replace(0, field.length(), text);
    }

    private static String row(Activity activity, ListView rows, int position) {
        // Lays out the window first so the ListView has row views to read.
        Screen.layout(activity.getWindow().getDecorView());
        View row = rows.getChildAt(position);
        return ((TextView) row.findViewById(R.id.content)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
