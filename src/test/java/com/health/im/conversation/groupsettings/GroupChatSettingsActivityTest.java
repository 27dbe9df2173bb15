/*
 * Covers group chat settings under Robolectric with three rules: ChatServer for XMPP, Backend for
 * the app's requests, and LoggedInMain to start the main screen as a logged-in user. The first two
 * tests have a doctor's own Smack connection make a room and follow it into the patient's recent
 * chats and group chat, then into its settings and the @ picker. The last two open settings for
 * group g1 as different uids and check what each role may do. Settings data comes from the backend
 * by group id, and each step waits on the grid or on a recorded request before asserting.
 */
package com.health.im.conversation.groupsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.activity.DemoGroupChatActivity;
import com.example.xbcxim_demo.activity.Message_TabActivity;
import com.garbenor.im.IMKernel;
import com.garbenor.im.RecentChatManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.health.im.conversation.AtList.GroupChatAtListActivity;
import com.health.patient.main.MainActivity;
import com.peldavan.materialList.view.MaterialListView;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.Backend;
import testsupport.ChatServer;
import testsupport.LoggedInMain;
import testsupport.Screen;
import testsupport.Texts;

/**
 * A group's settings, as the group chat's title button opens them, against the backend; a doctor's
 * group as the patient meets it, by the chat server's invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingsActivityTest {
    /** the room of a doctor's group that the backend knows */
    private static final String ROOM = "5e0c2a7d9b8f4e1ca3d6f0b2c4e8a1d7";

    /** the accounts as the backend stand-in registers them, whichever rule starts first */
    @Rule
    public final ChatServer mChatServer = new ChatServer("doctor_2001", "pw-doctor_2001", "p13800138000", "pw-u1001");
    /**
     * Answers the app's requests and records them by endpoint name for the assertions.
     */
    @Rule
    public final Backend mBackend = new Backend();
    /**
     * Starts MainActivity logged in; only the first two tests use it.
     */
    @Rule
    public final LoggedInMain mMain = new LoggedInMain();

    @Test
    public void aDoctorsGroupMadeWhileThePatientWasOutShowsItsMembersInSettingsAndAtListAndIsQuit() throws Exception {
        // The doctor, on another device, makes a members-only room as the app does and invites the
        // patient, who is logged out, then writes in it.
        XMPPTCPConnection doctor = mChatServer.login("doctor_2001", "pw-doctor_2001");
        // The room is addressed by its id at the conference subdomain of the doctor's chat domain,
        // the same id the backend knows the group by.
        MultiUserChat room = MultiUserChatManager.getInstanceFor(doctor)
                .getMultiUserChat(JidCreate.entityBareFrom(ROOM + "@conference." + doctor.getXMPPServiceDomain()));
        // A members-only room, so the patient can only enter through the membership granted below.
        room.create(Resourcepart.from("doctor_2001")).getConfigFormManager().makeMembersOnly().submitConfigurationForm();
        room.changeSubject("糖尿病随访群");
        EntityBareJid patient = JidCreate.entityBareFrom("p13800138000@" + doctor.getXMPPServiceDomain());
        room.grantMembership(patient);
        // The invitation and the first message are both sent while the patient is offline, so the
        // app only sees them after its login.
        room.invite(patient, "糖尿病随访群");
        room.sendMessage("请每天测空腹血糖");

        // The patient logs in (the login keeps the chat account); the main screen logs in to chat.
        MainActivity main = mMain.start("u1001", "token-u1001", "p13800138000", "pw-u1001");
        // The recent chat appears under the room id once the app has handled the invitation after
        // login.
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat(ROOM) != null);
        // The messages tab is a TabHost child activity; its intent is taken from the tab spec and
        // built as an activity of its own.
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(Message_TabActivity.class.getName()));
        Message_TabActivity messages = Robolectric.buildActivity(Message_TabActivity.class, spec.getContentAsIntent()).setup().get();
        ListView list = messages.findViewById(R.id.lvRecentChat);
        Screen.layout(list);
        // One recent chat, the room.
        assertEquals(1, list.getChildCount());
        assertEquals("糖尿病随访群", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // the doctor's message, the invitation not among them
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tvUnread)).getText().toString());
        // its sender by the name of their card
        assertEquals("李医生: 请每天测空腹血糖", ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
        // Tapping the row starts the group chat with the intent checked below.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(DemoGroupChatActivity.class.getName(), open.getComponent().getClassName());
        DemoGroupChatActivity chat = Robolectric.buildActivity(DemoGroupChatActivity.class, open).setup().get();

        // The title's settings button: the room's members.
        ViewGroup title = (ViewGroup) Texts.find(chat, "糖尿病随访群").getParent();
        // The settings button is taken as the last child of the view that holds the title text.
        title.getChildAt(title.getChildCount() - 1).performClick();
        GroupChatSettingsActivity settings = Robolectric.buildActivity(GroupChatSettingsActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) settings.findViewById(R.id.gridview_members);
        // Members come from the backend, so the grid starts empty.
        Backend.waitFor(() -> grid.getAdapter().getCount() > 0);
        // Only names, with no empty cells: the patient in this group gets neither an add nor a
        // delete button.
        assertEquals(Arrays.asList("李医生", "张三"), names(settings));

        // A typed "@": the other members to pick from.
        ((EditText) chat.findViewById(com.garbenor.library.R.id.etInput)).getText().append("@");
        // Typing @ starts the at list for a result, not at once, hence the wait for the pending
        // start.
        Backend.waitFor(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        GroupChatAtListActivity at = Robolectric.buildActivity(GroupChatAtListActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        // The rows are the ListView inside the PullToRefreshListView.
        ListView rows = ((PullToRefreshListView) at.findViewById(R.id.lv_at_list)).getRefreshableView();
        Backend.waitFor(() -> Texts.of(rows).contains("李医生"));
        // The current user, 张三, is not among the members offered.
        assertFalse(Texts.of(rows).contains("张三"));

        // Quitting sends the patient's own chat id and drops the conversation.
        settings.onDeleteAndExitClicked(null);
        // btn_right of the latest dialog confirms the quit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Backend.waitFor(settings::isFinishing);
        JSONObject quit = mBackend.server().lastRequest("quitGroupChat");
        assertEquals(ROOM, quit.getString("group_id"));
        // The quit names the patient's chat account rather than the app uid u1001.
        assertEquals("p13800138000", quit.getString("xbkp_user"));
        // The conversation is dropped from the recent chats.
        assertNull(RecentChatManager.getInstance().getRecentChat(ROOM));
        doctor.disconnect();
    }

    @Test
    public void aReadGroupCountsOnlyTheLinesWrittenSinceAfterTheNextLogin() throws Exception {
        XMPPTCPConnection doctor = mChatServer.login("doctor_2001", "pw-doctor_2001");
        MultiUserChat room = MultiUserChatManager.getInstanceFor(doctor)
                .getMultiUserChat(JidCreate.entityBareFrom(ROOM + "@conference." + doctor.getXMPPServiceDomain()));
        // makeInstant takes the default room configuration, so unlike the first test no membership
        // grant follows.
        room.create(Resourcepart.from("doctor_2001")).makeInstant();
        room.invite(JidCreate.entityBareFrom("p13800138000@" + doctor.getXMPPServiceDomain()), "糖尿病随访群");
        room.sendMessage("请每天测空腹血糖");
        MainActivity main = mMain.start("u1001", "token-u1001", "p13800138000", "pw-u1001");
        // Waits for the room to reach the recent chats after the patient's login.
        Backend.waitFor(() -> RecentChatManager.getInstance().getRecentChat(ROOM) != null);
        // read: the group's chat opened and closed
        Robolectric.buildActivity(DemoGroupChatActivity.class, new Intent().putExtra("id", ROOM).putExtra("name", "糖尿病随访群"))
                .setup().pause().stop().destroy();

        // logged out and in again, the doctor writing one more line
        IMKernel.getInstance().logout();
        // The app logs out and in again; the doctor's next line is written after this, so it is
        // newer than the read.
        IMKernel.getInstance().requestStartIM();
        room.sendMessage("明天来复查");
        // The recent chat's content is the last line, prefixed with the sender's card name.
        Backend.waitFor(() -> "李医生: 明天来复查".equals(RecentChatManager.getInstance().getRecentChat(ROOM).getContent()));
        ShadowTabHost host = Shadow.extract(main.getTabHost());
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(host.getSpecByTag(Message_TabActivity.class.getName()));
        // The messages tab is built again from its tab spec to read the new count.
        ListView list = Robolectric.buildActivity(Message_TabActivity.class, spec.getContentAsIntent()).setup().get().findViewById(R.id.lvRecentChat);
        Screen.layout(list);
        // Only the line written after the read counts; the first line was read when the chat was
        // opened and closed before logging out.
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tvUnread)).getText().toString());
        doctor.disconnect();
    }

    @Test
    public void theCreatorRenamesMutesAddsAndRemovesMembersSeesTheQrCodeAndDismisses() throws Exception {
        // u-alice is the creator of the backend's group g1.
        AppSharedPreferencesHelper.setCurrentUid("u-alice");
        GroupChatSettingsActivity settings = open();
        // Three members, then two empty cells for the add and delete buttons that a creator gets.
        assertEquals(Arrays.asList("爱丽丝", "王医生", "赵六", "", ""), names(settings));

        // Rename: the name row opens the rename screen, whose answer is shown.
        settings.onGroupChatNameClicked(null);
        // The rename screen is started for a result and filled with the backend's group name, not
        // the name passed in the settings intent.
        Intent renameIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        GroupChatRenameActivity rename = Robolectric.buildActivity(GroupChatRenameActivity.class, renameIntent).setup().get();
        EditText name = (EditText) rename.findViewById(R.id.new_group_chat_name);
        assertEquals("高血压随访群", name.getText().toString());
        name.getText().replace(0, name.length(), "高血压随访二群");
        // Saving sends the new name and finishes the rename screen once the server answers.
        rename.findViewById(R.id.system_title_right_btn).performClick();
        Backend.waitFor(rename::isFinishing);
        assertEquals("高血压随访二群", mBackend.server().lastRequest("renameGroupChat").getString("group_name"));
        // The rename result is handed back by hand, matched on the intent that started it.
        shadowOf(settings).receiveResult(renameIntent, Activity.RESULT_OK, shadowOf(rename).getResultIntent());
        assertEquals("高血压随访二群", text(settings, R.id.group_chat_name));

        // Mute: the switch asks the server, then shows on, and on again when the settings reopen.
        settings.onNotificationsSwitchesClicked(null);
        // The switch image changes only after the server answers; the drawable is compared by the
        // resource it was created from.
        Backend.waitFor(() -> image(settings, R.id.group_chat_notification_switch) == R.drawable.switch_top_open);
        JSONObject mute = mBackend.server().lastRequest("updateGroupChatUserSetting");
        assertEquals("noticeStatus", mute.getString("setting_key"));
        // The open switch goes with setting_value 1 for the noticeStatus key.
        assertEquals("1", mute.getString("setting_value"));
        // A freshly opened settings screen reads the setting back from the server and shows it on.
        assertEquals(R.drawable.switch_top_open, image(open(), R.id.group_chat_notification_switch));

        // Add: the people picked come back from the picker and join.
        GroupChatMember dave = new GroupChatMember();
        // A picked member as the picker hands it back: chat id, guid, nick name and group role.
        dave.setXbId("dave");
        dave.setGuid("u-dave");
        dave.setNickName("孙七");
        dave.setGroupRole("30");
        // (the picker is the app's, started by its application; its answer is handed back here)
        settings.onActivityResult(GroupChatSettingsActivity.REQUEST_CODE_ADD_MEMBER, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(GroupChatSettingsActivity.INTENT_KEY_MEMBERS, new ArrayList<GroupChatMember>(Arrays.asList(dave))));
        // The join sends the picked member's chat id, not its guid.
        Backend.waitFor(() -> names(settings).contains("孙七"));
        assertEquals("dave", mBackend.server().lastRequest("joinGroupChat").getString("member_xbkp_users"));

        // Remove: the delete button, then a member.
        GridView grid = (GridView) settings.findViewById(R.id.gridview_members);
        // With four members the grid has six cells, ending with add at 4 and delete at 5; cell 5
        // turns on removal, and cell 2, 赵六, is then removed.
        click(settings, grid, 5);
        click(settings, grid, 2);
        Backend.waitFor(() -> !names(settings).contains("赵六"));
        // The removal goes out as quitGroupChat naming 赵六's chat id, carol.
        assertEquals("carol", mBackend.server().lastRequest("quitGroupChat").getString("xbkp_user"));

        // QR code of the group.
        settings.gotoGroupChatQrCode(null);
        // The QR code screen opens for the group.
        GroupChatQrCodeActivity qr = Robolectric.buildActivity(GroupChatQrCodeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        MaterialListView cards = (MaterialListView) qr.findViewById(R.id.material_list_view);
        // The card list fills later; one card, laid out before its title is read.
        Backend.waitFor(() -> cards.getAdapter().getItemCount() == 1);
        Screen.layout(qr.getWindow().getDecorView());
        assertEquals("扫一扫二维码，加入高血压随访群", ((TextView) cards.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // The next read shows the new name and the member gone.
        GroupChatSettingsActivity again = open();
        // A fresh read shows the new name and no 赵六.
        assertEquals("高血压随访二群", text(again, R.id.group_chat_name));
        assertEquals(Arrays.asList("爱丽丝", "王医生", "", ""), names(again));

        // The creator's delete and exit dismisses the group.
        again.onDeleteAndExitClicked(null);
        // btn_right of the latest dialog confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Backend.waitFor(again::isFinishing);
        // For the creator the same button dismisses the group with dismissGroupChat for g1 instead
        // of quitting it.
        assertEquals("g1", mBackend.server().lastRequest("dismissGroupChat").getString("group_id"));
        assertEquals(again.getString(R.string.exit_group_suc), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberQuitsWithItsOwnIdCannotRemoveAndAnUnknownGroupCloses() throws Exception {
        // u-bob is a member of g1 but not its creator.
        AppSharedPreferencesHelper.setCurrentUid("u-bob");
        GroupChatSettingsActivity settings = open();
        // A doctor, not the creator: may add, not delete.
        assertEquals(Arrays.asList("爱丽丝", "王医生", "赵六", ""), names(settings));
        // The member's delete and exit quits the group.
        settings.onDeleteAndExitClicked(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        Backend.waitFor(settings::isFinishing);
        // The quit names the member's chat id, bob, not the uid u-bob.
        assertEquals("bob", mBackend.server().lastRequest("quitGroupChat").getString("xbkp_user"));
        assertEquals(settings.getString(R.string.exit_group_suc), ShadowToast.getTextOfLatestToast());

        // g404 is a group the backend has no detail for; the settings show the error as a toast
        // and close.
        GroupChatSettingsActivity unknown = Robolectric.buildActivity(GroupChatSettingsActivity.class, new Intent()
                .putExtra(GroupChatSettingsActivity.KEY_GROUP_ID, "g404")).setup().get();
        Backend.waitFor(unknown::isFinishing);
        assertEquals("no getGroupChatDetail for group_id g404", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the settings as the group chat does, by the group's id and name. */
    private static GroupChatSettingsActivity open() throws Exception {
        // The name in the intent differs from the backend's name for g1, which is what the screens
        // show once loaded.
        Intent intent = new Intent().putExtra(GroupChatSettingsActivity.KEY_GROUP_ID, "g1")
                .putExtra(GroupChatSettingsActivity.KEY_GROUP_NAME, "随访群");
        GroupChatSettingsActivity settings = Robolectric.buildActivity(GroupChatSettingsActivity.class, intent).setup().get();
        GridView grid = (GridView) settings.findViewById(R.id.gridview_members);
        // Returns only once the grid holds the loaded cells.
        Backend.waitFor(() -> grid.getAdapter().getCount() > 0);
        return settings;
    }

    private static void click(Activity activity, GridView grid, int position) {
        // Lays out the window first so the grid has cell views; the position doubles as the item
        // id.
        Screen.layout(activity.getWindow().getDecorView());
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The names under the grid's cells (empty for the add and delete buttons). */
    private static List<String> names(Activity activity) {
        // Layout first so the grid has cell views; only cells that have been laid out are read.
        Screen.layout(activity.getWindow().getDecorView());
        GridView grid = (GridView) activity.findViewById(R.id.gridview_members);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.member_name)).getText().toString());
        }
        return names;
    }

    private static int image(Activity activity, int id) {
        // Identifies the shown drawable by the resource it was created from, through Robolectric's
        // shadow.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
