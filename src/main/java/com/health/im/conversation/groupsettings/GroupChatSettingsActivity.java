/*
 * Shows and edits one group chat's settings: it reads the group id and name from the launching
 * intent, asks a presenter for the group details, and fills the name, member grid and mute switch
 * when they arrive. Taps on grid cells go to add, delete-mode, blank or member handlers. Added
 * members come back from a selection screen through onActivityResult and are sent by the join
 * presenter, while removals and leaving go through the quit presenter. mGroupChatSettings stays
 * null until the detail load succeeds, and the mute toggle, the leave confirmation and the QR code
 * screen wait on it. mRecentChat is the local recent-chat record that name, pin, mute and avatar
 * changes are written back to. Leaving or dismissing the group deletes that record, posts a
 * DismissGroupEvent and finishes the activity.
 */
package com.health.im.conversation.groupsettings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.health.im.R;
import com.health.im.chat.adapter.GroupChatMembersAdapter;
import com.health.im.chat.domain.GroupChatMember;
import com.health.im.chat.domain.GroupChatSettings;
import com.health.im.conversation.groupsettings.addmember.JoinGroupChatPresenter;
import com.health.im.conversation.groupsettings.addmember.JoinGroupChatPresenterImpl;
import com.health.im.conversation.groupsettings.addmember.JoinGroupChatView;
import com.health.im.conversation.groupsettings.deletemember.QuitGroupChatPresenter;
import com.health.im.conversation.groupsettings.deletemember.QuitGroupChatPresenterImpl;
import com.health.im.conversation.groupsettings.deletemember.QuitGroupChatView;
import com.health.im.conversation.groupsettings.dimissgroup.DismissGroupChatPresenter;
import com.health.im.conversation.groupsettings.dimissgroup.DismissGroupChatPresenterImpl;
import com.health.im.conversation.groupsettings.dimissgroup.DismissGroupChatView;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailPresenter;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailPresenterImpl;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailView;
import com.health.im.conversation.groupsettings.usersetting.UpdateGroupChatUserSettingPresenterImpl;
import com.health.im.conversation.groupsettings.usersetting.UpdateGroupChatUserSettingView;
import com.health.im.event.DismissGroupEvent;
import com.health.im.event.NotificationConversationEvent;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.event.RefreshGroupTitleCountEvent;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.EventCode;
import com.garbenor.core.PicUrlObject;
import com.garbenor.core.XApplication;
import com.garbenor.event.UpdateGroupNameEvent;
import com.garbenor.im.RecentChat;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.db.XDB;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ExpandableHeightGridView;
import com.seldafen.widget.MyDialogFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Each presenter is built with this activity as both context and view, so every network result
 * comes back through one of the five view interfaces implemented here.
 */
public class GroupChatSettingsActivity extends AppBaseActivity implements GetGroupChatDetailView,
        UpdateGroupChatUserSettingView, JoinGroupChatView, QuitGroupChatView, DismissGroupChatView {

    private static final String TAG = GroupChatSettingsActivity.class.getSimpleName();

    /**
     * The rename screen gets the current name and id under these keys, and returns the new name
     * under KEY_GROUP_NAME.
     */
    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_GROUP_NAME = "groupName";

    /**
     * Extra holding the parcelable list of members picked on the add-member screen, read in
     * onActivityResult.
     */
    public static final String INTENT_KEY_MEMBERS = "members";

    /**
     * onActivityResult matches this code to treat the result as newly chosen members; it differs
     * from REQUEST_CODE_RENAME (0), so the two results never mix.
     */
    public static final int REQUEST_CODE_ADD_MEMBER = 1;

    private static final int REQUEST_CODE_RENAME = 0;

    private TextView mGroupChatNameView;

    private ImageView mNotificationSwitch, conversation_top;

    /**
     * Holds the pending mute value, "1" to mute or "0" to unmute. It is set before the update
     * request and read in onUpdateUserSettingSuccess to decide which way to apply the change.
     */
    private String mMuteNotificationStatus = "0";

    /**
     * Grid position of the member whose removal is in flight; -1 means none. It is set when a
     * member is tapped in delete mode and used, then reset, in onQuitGroupChatSuccess.
     */
    private int mDeletedPosition = -1;

    /**
     * Null until onGetGroupChatDetailSuccess parses a response.
     */
    private GroupChatSettings mGroupChatSettings;

    private String mGroupChatId;

    private ExpandableHeightGridView mGroupChatGridView;

    private GroupChatMembersAdapter mMembersAdapter;

    /**
     * Members sent in the last join request, kept until the join succeeds so they can be added to
     * the grid.
     */
    private List<GroupChatMember> mNewMemberList;

    private QuitGroupChatPresenter mQuitGroupChatPresenter;

    private DismissGroupChatPresenter mDismissGroupChatPresenter;

    private JoinGroupChatPresenter mJoinGroupChatPresenter;

    private GetGroupChatDetailPresenter mGroupChatDetailPresenter;

    private UpdateGroupChatUserSettingPresenterImpl mUpdateUserSettingPresenter;

    /**
     * Local recent-chat record for this group id; may be null, in which case pin, name, mute-list
     * and avatar updates are skipped.
     */
    private RecentChat mRecentChat;

    /**
     * Start time for the statistics reports. It is reset on every resume and after each reported
     * action, so each report covers the time since the previous one.
     */
    private long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_settings);
    }

    /**
     * setContentView triggers this callback, so the views exist by the time initView looks them
     * up; all setup happens here rather than in onCreate.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        initTitle();
        initView();

        initData();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.group_chat_settings, backClickListener);
    }

    private void initView() {
        mGroupChatNameView = (TextView) findById(R.id.group_chat_name);
        mNotificationSwitch = (ImageView) findById(R.id.group_chat_notification_switch);
        mGroupChatGridView = (ExpandableHeightGridView) findById(R.id.gridview_members);
        RelativeLayout conversationTopPanel = (RelativeLayout) findById(R.id.conversation_top_panel);
        conversation_top = (ImageView) findById(R.id.conversation_top);
        mGroupChatGridView.setExpanded(true);
        TextView lineTextView1 = (TextView) findById(R.id.group_chat_settings_line1);
        View renameView = findById(R.id.rename_group_chat);
        // Only an app identifier of "2" shows the rename row, its divider and the pin panel; any
        // other value, null included, hides all three.
        if (TextUtils.equals("2", SystemFunction.parseAppIdentifier(this, "app"))) {
            lineTextView1.setVisibility(View.VISIBLE);
            renameView.setVisibility(View.VISIBLE);

            conversationTopPanel.setVisibility(View.VISIBLE);
        } else {
            conversationTopPanel.setVisibility(View.GONE);

            lineTextView1.setVisibility(View.GONE);
            renameView.setVisibility(View.GONE);
        }
    }

    /**
     * The detail request is sent before mMembersAdapter is created, so its success callback, which
     * uses the adapter, must not run before this method returns.
     */
    private void initData() {
        mGroupChatId = getIntent().getStringExtra(KEY_GROUP_ID);
        String groupChatName = getIntent().getStringExtra(KEY_GROUP_NAME);
        mGroupChatNameView.setText(groupChatName);
        mGroupChatDetailPresenter = new GetGroupChatDetailPresenterImpl(this, this);
        syncGroupChatDetail();
        mJoinGroupChatPresenter = new JoinGroupChatPresenterImpl(this, this);
        mQuitGroupChatPresenter = new QuitGroupChatPresenterImpl(this, this);
        mDismissGroupChatPresenter = new DismissGroupChatPresenterImpl(this, this);
        mUpdateUserSettingPresenter = new UpdateGroupChatUserSettingPresenterImpl(this, this);

        mMembersAdapter = new GroupChatMembersAdapter(this);
        // Five members per grid row.
        mMembersAdapter.setNumColumns(5);
        mMembersAdapter.setShowRoleView(XApplication.showChatRole());
        mGroupChatGridView.setAdapter(mMembersAdapter);
        mGroupChatGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid mixes real members with cells flagged as add, delete or blank buttons.
                // The flags are checked in that order, and only an unflagged item is treated as a
                // member.
                GroupChatMember groupChatMember = (GroupChatMember) parent.getAdapter().getItem(position);
                if (groupChatMember.isAddBtn()) {
                    onAddBtnClicked();
                } else if (groupChatMember.isDeleteBtn()) {
                    onDeleteBtnClicked();
                } else if (groupChatMember.isBlankBtn()) {
                    onBlankBtnClicked();
                } else {
                    onGroupChatMemberClicked(position, groupChatMember);
                }
            }
        });
        // Sets the pin switch from the stored record; with no record the switch shows as off.
        mRecentChat = RecentChatManager.getInstance().getRecentChat(this.mGroupChatId);
        if (mRecentChat == null) {
            Logger.e("mRecentChat is null");
            conversation_top.setImageResource(R.drawable.switch_top_close);
        } else {
            conversation_top.setImageResource(mRecentChat.ismIsTop() ? R.drawable.switch_top_open : R.drawable.switch_top_close);
        }
    }

    /**
     * Does nothing when there is no group id, so no request goes out with a null id.
     */
    private void syncGroupChatDetail() {
        if (mGroupChatDetailPresenter != null && mGroupChatId != null) {
            mGroupChatDetailPresenter.getGroupChatDetail(mGroupChatId);
            Logger.i(TAG, "syncGroupChatDetail begin.");
        }
    }

    public void onGroupChatNameClicked(View view) {
        Logger.i(TAG, "onGroupNameClicked");

        Intent intent = new Intent(this, GroupChatRenameActivity.class);
        intent.putExtra(KEY_GROUP_NAME, mGroupChatNameView.getText().toString());
        intent.putExtra(KEY_GROUP_ID, mGroupChatId);

        startActivityForResult(intent, REQUEST_CODE_RENAME);
    }

    /**
     * Flips the pin flag: it reads the current flag, shows the opposite image, inverts the flag,
     * writes it through RecentChatManager and the save event, then tells the conversation list to
     * refresh. For example, a pinned chat shows the off image and is stored unpinned.
     */
    public void onConversationTopClicked(View view) {
        Logger.i(TAG, "onGroupNameClicked");


        if (mRecentChat == null) {
            Logger.e("recentchat is null");
        } else {
            boolean isTop = mRecentChat.ismIsTop();
            conversation_top.setImageResource(isTop ? R.drawable.switch_top_close : R.drawable.switch_top_open);
            mRecentChat.setmIsTop(!isTop);
            //更新数据库
            RecentChatManager.getInstance().updateRecentChatTop(mRecentChat.getId(), mRecentChat.ismIsTop());
            AndroidEventManager.getInstance().runEvent(EventCode.DB_SaveRecentChat, mRecentChat);
            postEventBus(new NotificationConversationEvent());
        }
    }

    /**
     * Asks the server for the opposite of the current status, e.g. muted sends "0". The switch
     * image changes only in the success callback, and taps before the details load are ignored.
     */
    public void onNotificationsSwitchesClicked(View view) {
        if (mGroupChatSettings != null) {
            if (mGroupChatSettings.isMuteNotificationStatus()) {
                mMuteNotificationStatus = "0";
            } else {
                mMuteNotificationStatus = "1";
            }
            mUpdateUserSettingPresenter.updateGroupChatUserSetting(mGroupChatId, "noticeStatus", mMuteNotificationStatus);
        }
    }

    public void onDeleteAndExitClicked(View view) {
        doDelete();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onGetGroupChatDetailSuccess(String result) {
        // The settings sit under "data"; that object is serialized again and parsed into
        // GroupChatSettings, and a failed parse leaves all previous state untouched.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        GroupChatSettings groupChatSettings = JSonUtils.parseObjectWithoutException(data.toJSONString(), GroupChatSettings.class);
        if (null != groupChatSettings) {
            mGroupChatSettings = groupChatSettings;
            // From here on the id returned by the server replaces the one from the intent.
            mGroupChatId = mGroupChatSettings.getGroupId();

            String responseGroupName = mGroupChatSettings.getGroupName();
            // An empty server name keeps the name passed in the intent and leaves the stored
            // record unchanged.
            if (!StringUtil.isEmpty(responseGroupName)) {
                mGroupChatNameView.setText(responseGroupName);
                updateRecentChatNameToDb(responseGroupName);
            }

            mMembersAdapter.setCurrentMemberGuid(getCurrentUid());
            mMembersAdapter.setData(mGroupChatSettings.getMembers());

            // The member count, taken from the member list size, goes both to the application and
            // to listeners of RefreshGroupTitleCountEvent.
            AppBaseApplication.getInstance().
                    updateGroupMemberCount(mGroupChatId, mGroupChatSettings.getMembers().size());
            EventBus.getDefault().post(new RefreshGroupTitleCountEvent(mGroupChatId,
                    mGroupChatSettings.getMembers().size()));

            // The "open" image means notifications are muted, matching the image used after a
            // successful mute update.
            if (mGroupChatSettings.isMuteNotificationStatus()) {
                mNotificationSwitch.setImageResource(R.drawable.switch_top_open);
            } else {
                mNotificationSwitch.setImageResource(R.drawable.switch_top_close);
            }

            Logger.i(TAG, "onGetGroupChatDetailSuccess, refresh avatar.");
        }
    }

    @Override
    public void onGetGroupChatDetailFailure(String error) {
        // A failed load closes the screen after showing the error, since the settings are never
        // loaded.
        ToastUtil.getInstance(this).makeText(error);
        finish();
    }

    /**
     * Starts this screen with the group id and display name that initData reads back.
     */
    public static void launch(Activity activity, String id, String groupName) {
        Intent intent = new Intent(activity, GroupChatSettingsActivity.class);
        intent.putExtra(KEY_GROUP_ID, id);
        intent.putExtra(KEY_GROUP_NAME, groupName);
        activity.startActivity(intent);
    }

    /**
     * Renames the local record, saves it through the DB event and posts UpdateGroupNameEvent; with
     * no record nothing is saved or posted.
     */
    private void updateRecentChatNameToDb(String newName) {
        if (mRecentChat != null) {
            mRecentChat.setName(newName);
            AndroidEventManager.getInstance().runEvent(EventCode.DB_SaveRecentChat, mRecentChat);
            postEventBus(new UpdateGroupNameEvent(mRecentChat));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, and data is read without a null check only after
        // RESULT_OK.
        if (RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CODE_RENAME) {
                String newName = data.getStringExtra(KEY_GROUP_NAME);
                if (!TextUtils.isEmpty(newName)) {
                    updateRecentChatNameToDb(newName);
                    mGroupChatNameView.setText(newName);
                }
            } else if (REQUEST_CODE_ADD_MEMBER == requestCode) {
                // A null or empty selection sends no join request.
                ArrayList<GroupChatMember> newMembers = data.getExtras().getParcelableArrayList(INTENT_KEY_MEMBERS);
                if (newMembers != null && !newMembers.isEmpty()) {
                    addMembers(newMembers);
                }
            }
        }
    }

    /**
     * In delete mode the add cell only leaves delete mode; otherwise it opens member selection
     * with the current members and reports the time since mLastTime.
     */
    private void onAddBtnClicked() {
        if (mMembersAdapter.isDeleteStatus()) {
            mMembersAdapter.toCommonStatus();
        } else {
            IMApplication.getInstance().gotoSelectGroupMember(this, mMembersAdapter.getData());
            StatisticsUtils.reportViewGroupChatAddMemberEvent(this, mLastTime);
            mLastTime = System.currentTimeMillis();
        }
    }

    /**
     * 添加讨论组成员
     */
    private void addMembers(List<GroupChatMember> newMembers) {
        // Kept so onJoinGroupChatSuccess can add exactly these members to the grid.
        mNewMemberList = newMembers;

        // Joins the member ids with commas and no trailing separator: ids a, b, c give "a,b,c",
        // and one id gives just that id.
        StringBuilder xbIdBuilder = new StringBuilder();
        for (GroupChatMember member : mNewMemberList) {
            if (xbIdBuilder.length() != 0) {
                xbIdBuilder.append(',');
            }
            xbIdBuilder.append(member.getXbId());
        }

        mJoinGroupChatPresenter.joinGroupChat(mGroupChatId, xbIdBuilder.toString());
    }

    /**
     * The delete cell toggles between delete mode and normal mode.
     */
    private void onDeleteBtnClicked() {
        if (mMembersAdapter.isDeleteStatus()) {
            mMembersAdapter.toCommonStatus();
        } else {
            mMembersAdapter.toDeleteMemberStatus();
        }
    }

    /**
     * Built on the first doDelete call and reused afterwards, so the prompt text is fixed from the
     * exit label read the first time.
     */
    private Dialog deleteDialog;

    /**
     * The first call builds the confirmation through the dialog factory; later calls only show the
     * same dialog again. The prompt wraps the exit button's current label.
     */
    public void doDelete() {
        if (deleteDialog == null) {
            TextView exitTv = (TextView) findById(R.id.group_chat_delete_and_exit);
            String dialogTips = "确定" + exitTv.getText().toString() + "讨论组";
            deleteDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, dialogTips,
                    getString(R.string.common_cancel), getString(R.string.ok), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                            // If the settings have not loaded, confirming only closes the dialog
                            // and sends nothing.
                            if (mGroupChatSettings != null) {
                                String guid = getCurrentUid();
                                // The creator dismisses the whole group; any other user quits with
                                // their own id, looked up from the current uid.
                                if (mMembersAdapter.isCreator(guid)) {//如果是创建者则解散群
                                    mDismissGroupChatPresenter.dismissGroupChat(mGroupChatId);
                                } else {
                                    mQuitGroupChatPresenter.quitGroupChat(mGroupChatId, mMembersAdapter.getXbId(guid));
                                }
                                StatisticsUtils.reportViewToGroupSettingDeleteQuit(GroupChatSettingsActivity.this, mLastTime);
                                mLastTime = System.currentTimeMillis();
                                Logger.i(TAG, "onDeleteAndExitClicked");
                            }
                        }
                    }, 0, R.color.text_enable_color);
        } else {
            deleteDialog.show();
        }
    }

    private void onBlankBtnClicked() {
        mMembersAdapter.toCommonStatus();
    }

    /**
     * In delete mode, tapping the creator only shows a toast. Tapping any other member records its
     * position and asks the server to remove that member's id. Outside delete mode the tap goes to
     * gotoMemberDetailActivity.
     */
    private void onGroupChatMemberClicked(int position, GroupChatMember chatMember) {
        if (mMembersAdapter.isDeleteStatus()) {
            if (chatMember.isCreator()) {
                ToastUtil.getInstance(this).makeText(R.string.not_allow_removal);
            } else {
                mDeletedPosition = position;
                mQuitGroupChatPresenter.quitGroupChat(mGroupChatId, mMembersAdapter.getData().get(position).getXbId());
            }
        } else {
            gotoMemberDetailActivity();
        }
    }

    private void gotoMemberDetailActivity() {
    }

    /**
     * Applies the pending status once the server accepts it. For "1" it shows the open image and
     * adds the chat id to the in-memory do-not-disturb set and to the comma-separated preference.
     * For example, a stored "a,b" becomes "a,b,c" for chat c, and an empty preference becomes "c".
     */
    @Override
    public void onUpdateUserSettingSuccess(String result) {//屏蔽消息
        if (TextUtils.equals("1", mMuteNotificationStatus)) {
            mNotificationSwitch.setImageResource(R.drawable.switch_top_open);

            //do not disturb
            if (mRecentChat != null) {
                String currentChatId = mRecentChat.getId();
                String ntfEnableIds = AppSharedPreferencesHelper.getDoNotDisturbIds();
                if (!IMApplication.getInstance().getDoNotDisturbIds().contains(currentChatId)) {
                    IMApplication.getInstance().getDoNotDisturbIds().add(currentChatId);
                }
                if (StringUtil.isEmpty(ntfEnableIds)) {
                    AppSharedPreferencesHelper.setDoNotDisturbIds(currentChatId);
                } else {
                    AppSharedPreferencesHelper.setDoNotDisturbIds(ntfEnableIds + "," + currentChatId);
                }
            }

        } else if ("0" == mMuteNotificationStatus) {
            mNotificationSwitch.setImageResource(R.drawable.switch_top_close);

            if (mRecentChat != null) {
                String currentChatId = mRecentChat.getId();
                String ntfEnableIds = AppSharedPreferencesHelper.getDoNotDisturbIds();
                if (IMApplication.getInstance().getDoNotDisturbIds().contains(currentChatId)) {
                    IMApplication.getInstance().getDoNotDisturbIds().remove(currentChatId);
                }
                if (!StringUtil.isEmpty(ntfEnableIds)) {
                    String[] ids = ntfEnableIds.split(",");
                    StringBuilder sb = new StringBuilder();

                    for (String tmpId : ids) {
                        if (!tmpId.equals(currentChatId)) {
                            if (sb.length() > 0) {
                                sb.append(',');
                            }
                            sb.append(tmpId);
                        }
                    }

                    AppSharedPreferencesHelper.setDoNotDisturbIds(sb.toString());
                }
            }
        }
        // The local settings take the new status even with no recent-chat record, so the next tap
        // asks for the opposite value.
        mGroupChatSettings.setMuteNotificationStatus(mMuteNotificationStatus);
    }

    @Override
    public void onUpdateUserSettingFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * Adds the pending members to the grid, then clears the list so a later success does not add
     * them again.
     */
    @Override
    public void onJoinGroupChatSuccess(String result) {
        if (mNewMemberList != null && !mNewMemberList.isEmpty()) {
            mMembersAdapter.addMembers(mNewMemberList);
            mNewMemberList.clear();
        }

        //修改头像
        updateGroupAvatar(result);
    }

    /**
     * Reads "groupAvatar" from the response data. When it is non-empty and a local record exists,
     * it stores the picture URL keyed by the chat id and posts UpdateGroupNameEvent so listeners
     * redraw the group.
     */
    private void updateGroupAvatar(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        if (data != null) {
            String groupAvatar = data.getString("groupAvatar");
            if (!StringUtil.isEmpty(groupAvatar) && mRecentChat != null) {
                PicUrlObject bVcard = new PicUrlObject(mRecentChat.getId());
                bVcard.setName(mRecentChat.getId());
                bVcard.setPicUrl(groupAvatar);
                XDB.getInstance().updateOrInsert(bVcard, false);
                EventBus.getDefault().post(new UpdateGroupNameEvent(mRecentChat));
            }
        }
    }

    @Override
    public void onJoinGroupChatFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * One callback serves two cases. When the adapter's couldDeleteMember is true, the member at
     * mDeletedPosition is removed from the grid and the avatar updated; otherwise the current user
     * has left, so the group is closed locally and the screen finishes.
     */
    @Override
    public void onQuitGroupChatSuccess(String result) {
        if (mMembersAdapter.couldDeleteMember()) {
            mMembersAdapter.removeMember(mDeletedPosition);
            mDeletedPosition = -1;
            //删除群成员，更新头像
            updateGroupAvatar(result);

        } else {
            exitGroupEventEnd();
            ToastUtil.getInstance(this).makeText(R.string.exit_group_suc);
            finish();
        }
    }

    @Override
    public void onQuitGroupChatFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void onDismissGroupChatSuccess(String result) {
        // Dismissing the group ends the same way as leaving it: the local record is removed,
        // listeners are told, and the screen closes.
        exitGroupEventEnd();
        ToastUtil.getInstance(this).makeText(R.string.exit_group_suc);
        finish();
    }

    @Override
    public void onDismissGroupChatFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * Deletes the local record when there is one, but posts DismissGroupEvent in either case,
     * possibly carrying a null record.
     */
    private void exitGroupEventEnd() {
        if (mRecentChat != null) {
            RecentChatManager.getInstance().deleteRecentChat(mRecentChat.getId());
        }
        postEventBus(new DismissGroupEvent(mRecentChat));
    }

    private String getCurrentUid() {
        return AppSharedPreferencesHelper.getCurrentUid();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the statistics start time on every return to this screen.
        mLastTime = System.currentTimeMillis();
    }

    /**
     * 跳转到讨论组二维码页面
     */
    public void gotoGroupChatQrCode(View view) {
        // The QR screen receives the loaded settings as a parcelable under "groupChatSettings";
        // before they load, the tap is only logged.
        if (mGroupChatSettings == null) {
            Logger.e(TAG, "mGroupChatSettings is null");
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("groupChatSettings", mGroupChatSettings);
            startActivityBase(GroupChatQrCodeActivity.class, bundle);
        }
    }
}
