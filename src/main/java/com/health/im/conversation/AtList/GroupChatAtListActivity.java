/*
 * Lets the user pick one group member to mention. Once the layout is set, it builds the title and
 * list, reads the group id from the launching intent and asks the group-detail presenter for that
 * group's details. The presenter calls back with progress, then success or failure. On success the
 * reply's data object is parsed into settings, the current user is dropped from the members and
 * the rest fill the adapter. Tapping a row returns that member's nick name and xbId through
 * setResult and closes the screen; a failure shows the error and closes.
 */
package com.health.im.conversation.AtList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.health.im.chat.domain.GroupChatSettings;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailPresenter;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailPresenterImpl;
import com.health.im.conversation.groupsettings.getdetail.GetGroupChatDetailView;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.AppBaseActivity;
import com.garbenor.core.XApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class GroupChatAtListActivity extends AppBaseActivity implements GetGroupChatDetailView {

    private static final String TAG = GroupChatAtListActivity.class.getSimpleName();
    public static final String KEY_GROUP_ID = "groupId";
    public static final String KEY_GROUP_NAME = "groupName";

    /**
     * Extra keys under which the chosen member's nick name and xbId are handed back to the caller.
     */
    public static final String RESULT_PEOPLE_NAME = "select_name";
    public static final String RESULT_PEOPLE_XBID = "select_xbId";
    /** launch启动时的requestCode，选中的人在onActivityResult里用它取回 */
    public static final int SELECT_AT_PEOPLE_REQUEST_CODE = 10002;

    PullToRefreshListView mPullRefreshListView;

    private GroupAtAdapter mMembersAdapter;

    private String mGroupChatId;
    private GroupChatSettings mGroupChatSettings;
    private GetGroupChatDetailPresenter mGroupChatDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_list);
    }

    /**
     * Setup runs here because this callback fires once setContentView has installed the layout, so
     * the findViewById call in initView can find the list.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initView();
        // initData comes after initView because a success reply fills mMembersAdapter, which
        // initView creates.
        initData();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_select_at_people, backClickListener);
    }

    private void initView() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_at_list);
        ListView mListView = mPullRefreshListView.getRefreshableView();

        mMembersAdapter = new GroupAtAdapter(this);
        mListView.setAdapter(mMembersAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The member is read from the tapped row itself, so taps on any other kind of view
                // are ignored.
                if (view instanceof GroupAtItemView) {
                    GroupAtItemView tmpItem = (GroupAtItemView) view;
                    GroupChatMember member = tmpItem.getMember();
                    // When the row carries no member, the picker stays open after the toast and no
                    // result is set.
                    if (member == null) {
                        ToastUtil.getInstance(GroupChatAtListActivity.this).makeText(R.string.user_not_exist);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_PEOPLE_NAME, member.getNickName());
                        intent.putExtra(RESULT_PEOPLE_XBID, member.getXbId());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
        });
    }

    private void initData() {
        // If the intent has no group id, mGroupChatId stays null, syncGroupChatDetail sends no
        // request, and the list stays empty.
        mGroupChatId = getIntent().getStringExtra(KEY_GROUP_ID);

        mGroupChatDetailPresenter = new GetGroupChatDetailPresenterImpl(this, this);
        syncGroupChatDetail();
    }

    private void syncGroupChatDetail() {
        if (mGroupChatDetailPresenter != null && mGroupChatId != null) {
            mGroupChatDetailPresenter.getGroupChatDetail(mGroupChatId);
            Logger.i(TAG, "syncGroupChatDetail begin.");
        }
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
        // A response without a "data" object is treated like one that does not parse.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        // A null settings result leaves the stored state and the list unchanged.
        GroupChatSettings settings = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), GroupChatSettings.class);
        if (settings != null) {
            mGroupChatSettings = settings;
            // The stored id is replaced by the one in the server reply.
            mGroupChatId = mGroupChatSettings.getGroupId();
            // 从成员列表中移除当前用户自己
            if(mGroupChatSettings.getMembers() != null) {
                // This probe member carries only the current user's xbId, so indexOf finds the
                // user only if GroupChatMember equality compares by xbId.
                GroupChatMember myselfMember = new GroupChatMember();
                myselfMember.setXbId(XApplication.getCurrentUserXBId());
                int idx = mGroupChatSettings.getMembers().indexOf(myselfMember);
                // idx is -1 when the user is absent. Only the first match is removed.
                if(idx >= 0){
                    mGroupChatSettings.getMembers().remove(idx);
                }

                // The adapter copies this list, so the rows shown are the members minus the
                // current user.
                mMembersAdapter.alertData(mGroupChatSettings.getMembers());
            }
        }
    }

    @Override
    public void onGetGroupChatDetailFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
        finish();
    }

    /**
     * Starts for a result with SELECT_AT_PEOPLE_REQUEST_CODE, so the choice reaches the caller's
     * onActivityResult.
     */
    public static void launch(Activity activity, String groupId, String groupName) {
        // The caller reads RESULT_PEOPLE_NAME and RESULT_PEOPLE_XBID from the data intent when the
        // request code matches.
        Intent intent = new Intent(activity, GroupChatAtListActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra(KEY_GROUP_NAME, groupName);
        activity.startActivityForResult(intent, SELECT_AT_PEOPLE_REQUEST_CODE);
    }

}
