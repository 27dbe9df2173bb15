/*
 * Shows the settings for a chat with a patient. It binds the same profile views as the doctor
 * screen, plus a shield switch and a remark line, and loads a first avatar from a vCard lookup.
 * Everything is then repainted from the parsed "data" object of the chat-setting response. Unlike
 * the other screens, a response it cannot parse shows a toast and closes the screen. The shield
 * switch goes through its own presenter, created in initData, which reports back through the
 * success and failure callbacks. The remark is edited on UpdateRemarkActivity and comes back as an
 * UpdateRemarkEvent handled in onEventMainThread.
 */
package com.health.im.conversation.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.health.im.R;
import com.health.im.conversation.setting.remark.UpdateRemarkActivity;
import com.health.im.conversation.setting.shield.UpdateSingeChatShieldStatusPresenter;
import com.health.im.conversation.setting.shield.UpdateSingeChatShieldStatusPresenterImpl;
import com.health.im.conversation.setting.shield.UpdateSingeChatShieldStatusView;
import com.health.im.event.UpdateRemarkEvent;
import com.health.im.event.UpdateSingleChatShieldStatusEvent;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.LabelView;
import com.garbenor.core.PicUrlObject;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.List;

public class SingleChatWithPatientSettingsActivity extends BaseSingleChatSettingsActivity implements UpdateSingeChatShieldStatusView {
    private LabelView mShieldLayout;
    private TextView mRemarkInformationView;
    private SingleChatWithPatientSettingsModel mSingleChatModel;
    // 0: shield off, 1: shield on
    private int mShieldStatus = 0;
    /**
     * Created in initData with this activity passed as both arguments.
     */
    private UpdateSingeChatShieldStatusPresenter mUpdateSingeChatShieldStatusPresenter;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTopView();
    }

    @Override
    protected void initView() {
        super.initView();
        mHeaderImageView = (ImageView) findById(R.id.header_image);
        mUserNameView = (TextView) findById(R.id.user_name);
        mLeveLabels = (LinearLayout) findById(R.id.base_message);
        mMobileTextView = (TextView) findById(R.id.mobile_message);
        mSwitchTopLabelView = (LabelView) findById(R.id.switch_top_panel);
        mNotificationLayout = (LabelView) findById(R.id.notification_layout);
        mShieldLayout = (LabelView) findById(R.id.shield_layout);
        mRemarkInformationView = (TextView) findById(R.id.patient_remark_information);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_chat_with_patient_settings;
    }

    @Override
    protected void setAvatar() {
        PicUrlObject patientPhoto = DemoVCardProvider.getInstance().loadVCard(mConversationId, true);
        if (patientPhoto == null) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForPatient());
        } else {
            String headPortraitUrl = patientPhoto.getPicUrl();
            ImageUtils.setRoundAvatar(headPortraitUrl, mHeaderImageView, UiUtils.getDefaultAvatarForPatient());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mUpdateSingeChatShieldStatusPresenter = new UpdateSingeChatShieldStatusPresenterImpl(this, this);
    }

    @Override
    public void refreshChatSettingSuccess(String serverDataDict) {
        if (!TextUtils.isEmpty(serverDataDict)) {
            JSONObject jsonObject = JSONObject.parseObject(serverDataDict);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            // Uses the patient model, which also carries the shielding status and the remark; a
            // missing "data" object or a failed parse leaves it null.
            mSingleChatModel = jsonData == null ? null : JSonUtils.parseObjectWithoutException(jsonData.toJSONString(), SingleChatWithPatientSettingsModel.class);
            if (mSingleChatModel == null) {
                Logger.e(TAG, "mSingleChatModel is null");
                // An empty response string skips this branch entirely, so only a non-empty but
                // unusable body closes the screen.
                ToastUtil.getInstance(this).makeText(getString(R.string.toast_chat_setting_fail));
                finish();
            } else {
                refreshUI();
            }
        }
    }

    private void refreshUI() {
        String headPortraitUrl = mSingleChatModel.getAvatar();
        if (TextUtils.isEmpty(headPortraitUrl)) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForPatient());
        } else {
            ImageUtils.setRoundAvatar(headPortraitUrl, mHeaderImageView, UiUtils.getDefaultAvatarForPatient());
        }

        mUserNameView.setText(mSingleChatModel.getName());

        List<String> departmentNameList = mSingleChatModel.getDepartment_name_array();
        if (departmentNameList == null || departmentNameList.isEmpty()) {
            Logger.d(TAG, "departmentNameArray is null");
        } else {
            createLevelLabel(mLeveLabels, departmentNameList);
        }

        String mobile = mSingleChatModel.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            mMobileTextView.setText("");
        } else {
            mMobileTextView.setText(mobile);
        }

        mNotificationStatus = mSingleChatModel.getNotice_status();
        refreshNotificationView();

        // Overwrites the local shield state with the server value, so later toggles flip from what
        // the server reported.
        mShieldStatus = mSingleChatModel.getShielding_status();
        refreshShieldView();

        setRemarkInformation(mSingleChatModel.getRemark());

        mGroupChatMember.setRole(mSingleChatModel.getRole());
        mGroupChatMember.setAvatar(mSingleChatModel.getAvatar());
        mGroupChatMember.setNickName(mSingleChatModel.getName());
        mGroupChatMember.setGuid(mSingleChatModel.getGuid());
    }

    /**
     * A null or empty remark clears the label rather than leaving older text.
     */
    private void setRemarkInformation(String remarkInformation) {
        if (TextUtils.isEmpty(remarkInformation)) {
            mRemarkInformationView.setText("");
        } else {
            mRemarkInformationView.setText(remarkInformation);
        }
    }

    /**
     * Needs a parsed model with a guid, so a tap before the response arrives only logs. The remark
     * is taken from the label rather than the model, so an edit received through UpdateRemarkEvent
     * is the value passed on.
     */
    public void onRemarkViewClick(View view) {
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getGuid())) {
            Logger.e(TAG, "guid is empty");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("remark", mRemarkInformationView.getText().toString());
            bundle.putString("patient_guid", mSingleChatModel.getGuid());
            startActivityBase(UpdateRemarkActivity.class, bundle);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Remark updates are consumed here and not passed to the base handler; every other event
        // goes to super.
        if (event instanceof UpdateRemarkEvent) {
            setRemarkInformation(((UpdateRemarkEvent) event).mRemark);
        } else {
            super.onEventMainThread(event);
        }
    }

    private void refreshShieldView() {
        // Only 1 turns the switch on; 0 or any other server value shows it off.
        if (1 == mShieldStatus) {
            mShieldLayout.setRightIcon(R.drawable.switch_top_open);
        } else {
            mShieldLayout.setRightIcon(R.drawable.switch_top_close);
        }
    }

    public void onShieldViewClicked(View view) {
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getGuid())) {
            Logger.e(TAG, "guid is empty");
        } else {
            // Requests the opposite of the current state: 0 asks for 1, and any other value,
            // including 1, asks for 0. The local state does not change until the success callback.
            int nextStatus = (mShieldStatus == 0) ? 1 : 0;
            mUpdateSingeChatShieldStatusPresenter.updateShieldStatus(mSingleChatModel.getGuid(), String.valueOf(nextStatus));
        }
    }

    @Override
    public void onUpdateSingeChatShieldStatusSuccess(String serverDataDict) {
        // Flips the stored state on success instead of reading the reply body. A value other than
        // 0 or 1 is left as it is but is still redrawn and broadcast.
        if (mShieldStatus == 0) {
            mShieldStatus = 1;
        } else if (mShieldStatus == 1) {
            mShieldStatus = 0;
        }

        refreshShieldView();

        // Broadcasts the new state through the event bus after the switch is redrawn.
        postEventBus(new UpdateSingleChatShieldStatusEvent(mShieldStatus));
    }

    @Override
    public void onUpdateSingeChatShieldStatusFailure(String errorMessage) {
        // The error text from the presenter is shown as given; the shield state and the switch
        // stay unchanged.
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    @Override
    public void onMobileViewClicked(View view) {
        // Unlike the doctor screen, there is no visibility flag here: any non-empty number is
        // passed to call.
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getMobile())) {
            Logger.e(TAG, "mobile is empty");
        } else {
            call(mSingleChatModel.getMobile());
        }
    }
}
