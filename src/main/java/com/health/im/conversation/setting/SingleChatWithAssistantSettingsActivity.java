/*
 * Shows the settings for a chat with an office assistant. It binds the inherited avatar,
 * department-label and mobile views and shows the assistant default avatar at once. When the
 * chat-setting response arrives, its "data" object is parsed into the shared doctor settings model
 * and those views are repainted. The parsed model is kept so that a later tap on the mobile row
 * can call its number.
 */
package com.health.im.conversation.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.R;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import java.util.List;

public class SingleChatWithAssistantSettingsActivity extends BaseSingleChatSettingsActivity {
    private SingleChatWithDoctorSettingsModel mSingleChatModel;

    @Override
    protected void initView() {
        super.initView();
        mHeaderImageView = (ImageView) findById(R.id.header_image);
        mLeveLabels = (LinearLayout) findById(R.id.base_message);
        mMobileTextView = (TextView) findById(R.id.mobile_message);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_chat_with_assisant_settings;
    }

    @Override
    protected void setAvatar() {
        mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForOfficeAssistant());
    }

    @Override
    public void refreshChatSettingSuccess(String serverDataDict) {
        // An empty response is ignored and leaves the screen unchanged; a body without "data"
        // is treated as a parse failure.
        if (!TextUtils.isEmpty(serverDataDict)) {
            JSONObject jsonObject = JSONObject.parseObject(serverDataDict);
            JSONObject jsonData = jsonObject.getJSONObject("data");
            // A failed parse also yields null. Either way the assignment replaces any model kept
            // from an earlier response, so a later mobile tap then logs instead of calling.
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
        refreshAvatar(headPortraitUrl);

        List<String> departmentNameList = mSingleChatModel.getDepartment_name_array();
        // Null and empty lists are both skipped rather than passed to createLevelLabel.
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
    }

    /**
     * Falls back to the assistant default avatar when the URL is null or empty; otherwise the same
     * default is passed to the image loader as its fallback.
     */
    private void refreshAvatar(String headPortraitUrl) {
        if (TextUtils.isEmpty(headPortraitUrl)) {
            mHeaderImageView.setImageResource(UiUtils.getDefaultAvatarForOfficeAssistant());
        } else {
            ImageUtils.setRoundAvatar(headPortraitUrl, mHeaderImageView, UiUtils.getDefaultAvatarForOfficeAssistant());
        }
    }

    @Override
    public void onMobileViewClicked(View view) {
        // The model is null until a response parses, so a tap before then only logs. Unlike the
        // doctor screen, no visibility flag is checked.
        if (mSingleChatModel == null || TextUtils.isEmpty(mSingleChatModel.getMobile())) {
            Logger.e(TAG, "mobile is empty");
        } else {
            call(mSingleChatModel.getMobile());
        }
    }
}
