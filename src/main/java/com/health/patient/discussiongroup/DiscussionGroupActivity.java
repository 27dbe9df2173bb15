/*
 * Shows the group that a scanned code points to and lets the patient join it. onCreate reads the
 * group id and name from the "api_result" extra. When no id is found, the screen shows an
 * invalid-group text and hides the join button, so joinGroup can only run with an id. The join
 * button asks the presenter to add the local IM user to the group. On success the group chat opens
 * under the same id and name and this screen closes; on failure the error message is toasted.
 */
package com.health.patient.discussiongroup;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garbenor.im.IMKernel;
import com.garbenor.im.ui.ActivityType;
import com.health.im.conversation.groupsettings.addmember.JoinGroupChatPresenter;
import com.health.im.conversation.groupsettings.addmember.JoinGroupChatPresenterImpl;
import com.health.im.conversation.groupsettings.addmember.JoinGroupChatView;
import com.health.patient.util.PatientHelper;
import com.linhe.people.R;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * Opened from the home page's QR scan when the code names a discussion group (src "3"): "result"
 * is the scanned code, "api_result" the server's answer about it, whose data names the group
 * (group_id, group_name). The patient joins the group and its group chat opens.
 */
public class DiscussionGroupActivity extends PatientBaseActivity implements JoinGroupChatView {
    private static final String TAG = DiscussionGroupActivity.class.getSimpleName();
    /**
     * Activity type of the group chat screen (see ActivityType).
     */
    private static final int ACTIVITY_TYPE_GROUP_CHAT = 2;

    private String mGroupId;
    private String mGroupName;
    private JoinGroupChatPresenter mJoinGroupChatPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_group);
        decodeSystemTitle(R.string.title_discussion_group, backClickListener);
        // Without extras both fields stay null, and the screen falls into the invalid-group branch
        // below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parseGroup(bundle.getString("api_result"));
        }
        TextView groupNameTv = (TextView) findViewById(R.id.tv_group_name);
        TextView joinBtn = (TextView) findViewById(R.id.btn_join_group);
        // Empty covers both a missing api_result and one whose data lacks group_id.
        if (TextUtils.isEmpty(mGroupId)) {
            Logger.e(TAG, "no group in the scan result");
            groupNameTv.setText(R.string.discussion_group_invalid);
            joinBtn.setVisibility(View.GONE);
        } else {
            groupNameTv.setText(mGroupName);
            joinBtn.setVisibility(View.VISIBLE);
        }
        // Built even for an invalid group; it is only used from joinGroup, which the hidden button
        // cannot reach.
        mJoinGroupChatPresenter = new JoinGroupChatPresenterImpl(this, this);
    }

    /**
     * EvtarioHttpRequestUtil decides how the data object is pulled from apiResult. A null data
     * object leaves both fields unset, and any exception is only logged.
     */
    private void parseGroup(String apiResult) {
        if (TextUtils.isEmpty(apiResult)) {
            return;
        }
        try {
            JSONObject data = EvtarioHttpRequestUtil.parseDataObject(apiResult);
            if (data != null) {
                mGroupId = data.getString("group_id");
                mGroupName = data.getString("group_name");
            }
        } catch (Exception e) {
            Logger.e(TAG, "invalid api result: " + e.getMessage());
        }
    }

    /**
     * onClick of the join button.
     */
    public void joinGroup(View view) {
        // Joining goes ahead only when checkIsLoging returns true.
        if (PatientHelper.checkIsLoging(this)) {
            mJoinGroupChatPresenter.joinGroupChat(mGroupId, IMKernel.getLocalUser());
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
    public void onJoinGroupChatSuccess(String body) {
        // Uses the id and name parsed in onCreate. Finishing afterwards keeps this screen off the
        // back stack behind the chat.
        ActivityType.launchChatActivity(this, ACTIVITY_TYPE_GROUP_CHAT, mGroupId, mGroupName);
        finish();
    }

    @Override
    public void onJoinGroupChatFailure(String errorMsg) {
        // The screen stays open with the join button visible, so the patient can try again.
        ToastUtil.getInstance(this).makeText(errorMsg);
    }
}
