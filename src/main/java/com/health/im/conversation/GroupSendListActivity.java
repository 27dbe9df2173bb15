/*
 * Lists the user's sent group messages and is the starting point for new, resent and cleared
 * messages. onCreate seeds mGroupMsgList from the list cached by ImUtils. refreshUi then picks one
 * of three states: loading while ImUtils reports records still loading, an empty placeholder, or
 * the list with its new-message container. Later changes arrive as events: a clear empties the
 * list, a successful send prepends the message, a refresh replaces the whole list, and a resend
 * opens GroupSendActivity with the original recipients. The title's more button opens
 * GroupMsgClearActivity.
 */
package com.health.im.conversation;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.health.im.IMApplication;
import com.health.im.ImUtils;
import com.health.im.R;
import com.health.im.chat.adapter.GroupMsgListAdapter;
import com.health.im.chat.domain.GroupMsgInfo;
import com.health.im.chat.domain.GroupMsgPeopleInfo;
import com.health.im.chat.event.GroupMsgClearEvent;
import com.health.im.chat.event.GroupMsgResendEvent;
import com.health.im.chat.event.GroupSendSucRefreshEvent;
import com.health.im.chat.event.RefreshGroupMsgListEvent;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 描述: 类型于群发信息的聊天窗口
 */

public class GroupSendListActivity extends BaseActivity {

    /**
     * The one list given to the adapter; every event changes it and then passes it to alertData.
     */
    private final List<GroupMsgInfo> mGroupMsgList = new ArrayList<>();
    private ListView listView;
    private View container_add_group_msg;
    private View msg_none_ll;
    private GroupMsgListAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_group_msg_list);

        initTitle();

        listView = (ListView) this.findViewById(R.id.list);
        msg_none_ll = this.findViewById(R.id.msg_none_ll);
        container_add_group_msg = this.findViewById(R.id.container_add_group_msg);

        adapter = new GroupMsgListAdapter(this);
        listView.setAdapter(adapter);


        // The cached list may be null; refreshUi still runs so the loading or empty state is
        // shown.
        List<GroupMsgInfo> list = ImUtils.getGroupSendList();
        if (list != null) {
            mGroupMsgList.clear();
            mGroupMsgList.addAll(list);
            adapter.alertData(mGroupMsgList);
        }
        refreshUi();

    }

    private final View.OnClickListener clearhistoryClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivityBase(GroupMsgClearActivity.class, null);
        }
    };

    private void initTitle() {
        this.decodeSystemTitle(R.string.title_group_list, backClickListener);
        this.overrideRightImageBtn(R.drawable.action_more, clearhistoryClickLister);
    }


    private void refreshUi() {
        // While records are loading all three views are hidden and the method returns early; the
        // loading view is only dismissed by a later refreshUi call, such as the one after
        // RefreshGroupMsgListEvent.
        if (ImUtils.isLoadingGroupSendRecords()) {
            this.showLoadingView();
            msg_none_ll.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            container_add_group_msg.setVisibility(View.GONE);
            return;
        }
        this.dismissLoadingView();
        // With no messages only the placeholder shows; the new-message container is hidden along
        // with the list.
        if (mGroupMsgList.isEmpty()) {
            msg_none_ll.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            container_add_group_msg.setVisibility(View.GONE);
        } else {
            msg_none_ll.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            container_add_group_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Time of the last resume or new-message tap; each statistics report measures from it, and the
     * value is reset afterwards.
     */
    private long mLastTime;

    @Override
    protected void onResume() {
        super.onResume();
        mLastTime = System.currentTimeMillis();
    }

    /**
     * Starts recipient selection through the application, then reports the time since the last
     * mark.
     */
    public void newGroupMsg(View v) {
        IMApplication.getInstance().groupSendSelectGroupMember(this);
        StatisticsUtils.reportViewNewGroupMsgEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof GroupMsgClearEvent) {
            mGroupMsgList.clear();
            refreshUi();
            adapter.alertData(mGroupMsgList);
        } else if (event instanceof GroupMsgResendEvent) {
            GroupMsgResendEvent resendEvent = (GroupMsgResendEvent) event;
            if (resendEvent.mInfo != null) {
                Bundle bd = new Bundle();
                List<GroupMsgPeopleInfo> tmpPeopleInfo = resendEvent.mInfo.getContact_array();
                // Builds parallel id and role arrays in contact order and joins the names with
                // '、', e.g. contacts A and B give "A、B", under the keys GroupSendActivity reads.
                String[] ids = new String[tmpPeopleInfo.size()];
                String[] roles = new String[tmpPeopleInfo.size()];
                StringBuilder name = new StringBuilder();
                for (int i = 0; i < tmpPeopleInfo.size(); i++) {
                    GroupMsgPeopleInfo info = tmpPeopleInfo.get(i);
                    ids[i] = info.getUser_guid();
                    roles[i] = info.getUser_type();
                    if (name.length() > 0) {
                        name.append('、');
                    }
                    name.append(info.getName());
                }
                bd.putStringArray(GroupSendActivity.INTENT_KEY_GROUP_SEND_IDS, ids);
                bd.putStringArray(GroupSendActivity.INTENT_KEY_GROUP_SEND_ROLES, roles);
                bd.putString(GroupSendActivity.INTENT_KEY_GROUP_SEND_NAME, name.toString());
                startActivityBase(GroupSendActivity.class, bd);
            }
        } else if (event instanceof GroupSendSucRefreshEvent) {
            GroupSendSucRefreshEvent refreshEvent = (GroupSendSucRefreshEvent) event;
            if (refreshEvent.mInfo != null) {
                // Newest first, matching the order in which sent messages are added.
                mGroupMsgList.add(0, refreshEvent.mInfo);
                refreshUi();
                adapter.alertData(mGroupMsgList);
            }
        } else if (event instanceof RefreshGroupMsgListEvent) {
            RefreshGroupMsgListEvent msgListEvent = (RefreshGroupMsgListEvent) event;
            // A null list is ignored, so the current entries stay on screen.
            if (msgListEvent.groupMsgList != null) {
                mGroupMsgList.clear();
                mGroupMsgList.addAll(msgListEvent.groupMsgList);
                refreshUi();
                adapter.alertData(mGroupMsgList);
            }
        } else {
            super.onEventMainThread(event);
        }
    }
}
