/*
 * Shows the settings for a chat with a doctor. The first avatar comes from a vCard lookup on the
 * conversation id. The chat-setting response's "data" object is then parsed into
 * SingleChatWithDoctorSettingsModel, which drives the avatar, name, department labels, mobile row
 * and notification state. The parsed values are also copied into the inherited mGroupChatMember.
 * The model's show_mobile flag decides both what the mobile row shows and whether tapping it
 * places a call.
 */
package com.health.im.conversation.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.health.im.R;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.LabelView;
import com.garbenor.core.PicUrlObject;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import java.util.List;

public class SingleChatWithDoctorSettingsActivity extends BaseSingleChatSettingsActivity {
    private SingleChatWithDoctorSettingsModel mSingleChatModel;

    /**
     * Adds initTopView after the base content-change handling; the assistant screen does not do
     * this.
     */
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
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_chat_with_doctor_settings;
    }

    @Override
    protected void setAvatar() {
        // A null vCard result falls back to the doctor default avatar. This first image is
        // replaced when refreshUI runs with the server avatar.
        PicUrlObject doctorPhoto = DemoVCardProvider.getInstance().loadVCard(mConversationId, true);
        if (doctorPhoto == null) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForDoctor());
        } else {
            String headPortraitUrl = doctorPhoto.getPicUrl();
            ImageUtils.setRoundAvatar(headPortraitUrl, mHeaderImageView, UiUtils.getDefaultAvatarForDoctor());
        }
    }

    @Override
    public void refreshChatSettingSuccess(String serverDataDict) {
        if (!TextUtils.isEmpty(serverDataDict)) {
            JSONObject jsonObject = JSONObject.parseObject(serverDataDict);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            // Same parse path as the other setting screens: a missing "data" object or a failed
            // parse sets the model to null and only logs, leaving the screen as it was set up.
            mSingleChatModel = jsonData == null ? null : JSonUtils.parseObjectWithoutException(jsonData.toJSONString(), SingleChatWithDoctorSettingsModel.class);
            if (mSingleChatModel == null) {
                Logger.e(TAG, "mSingleChatModel is null");
            } else {
                refreshUI();
            }
        }
    }

    private void refreshUI() {
        String headPortraitUrl = mSingleChatModel.getAvatar();
        if (TextUtils.isEmpty(headPortraitUrl)) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForDoctor());
        } else {
            ImageUtils.setRoundAvatar(headPortraitUrl, mHeaderImageView, UiUtils.getDefaultAvatarForDoctor());
        }

        mUserNameView.setText(mSingleChatModel.getName());

        List<String> departmentNameList = mSingleChatModel.getDepartment_name_array();
        if (departmentNameList == null || departmentNameList.isEmpty()) {
            Logger.d(TAG, "departmentNameArray is null");
        } else {
            createLevelLabel(mLeveLabels, departmentNameList);
        }

        refreshMobileView();

        // Assigned before refreshNotificationView is called, so the inherited field holds the
        // server value when that method runs.
        mNotificationStatus = mSingleChatModel.getNotice_status();
        refreshNotificationView();

        mGroupChatMember.setRole(mSingleChatModel.getRole());
        mGroupChatMember.setAvatar(mSingleChatModel.getAvatar());
        mGroupChatMember.setNickName(mSingleChatModel.getName());
        mGroupChatMember.setGuid(mSingleChatModel.getGuid());
    }

    @Override
    public void onMobileViewClicked(View view) {
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getMobile())) {
            Logger.e(TAG, "mobile is empty");
        } else {
            // When show_mobile hides the number, the tap does nothing, not even a log line, even
            // though a number is present.
            if (mSingleChatModel.isShowMobile()) {
                call(mSingleChatModel.getMobile());
            }
        }
    }

    /**
     * There are three outcomes. Shown with a number: the number appears in the color_4A90E2 color.
     * Shown without a number: the text is cleared and the color is left unchanged. Hidden: the
     * mobile_invisible_prompt string appears in black_dark. For example, show_mobile 1 with a
     * mobile set still shows the prompt.
     */
    private void refreshMobileView() {
        if (mSingleChatModel.isShowMobile()) {
            String mobile = mSingleChatModel.getMobile();
            if (TextUtils.isEmpty(mobile)) {
                mMobileTextView.setText("");
            } else {
                mMobileTextView.setText(mobile);
                mMobileTextView.setTextColor(getResources().getColor(R.color.color_4A90E2));
            }
        } else {
            mMobileTextView.setText(R.string.mobile_invisible_prompt);
            mMobileTextView.setTextColor(getResources().getColor(R.color.black_dark));
        }
    }
}
