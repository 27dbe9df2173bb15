/*
 * Shows a group chat's QR code in a single card. The group settings arrive as a parcelable extra,
 * and setContentView triggers onContentChanged, which looks up the list, validates the extra,
 * creates the presenter and requests the QR code info. The presenter reports back through the view
 * callbacks: getQRCodeInfoFinish replaces the list contents with one card built from the returned
 * image URL and tips, and request errors appear as a toast. A missing extra, or an empty group id
 * or name, finishes the activity without sending a request.
 */
package com.health.im.conversation.groupsettings;

import android.os.Bundle;
import android.text.TextUtils;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.im.R;
import com.health.im.chat.domain.GroupChatSettings;
import com.health.im.conversation.groupsettings.getqrcodeinfo.GetGroupChatQRCodeInfoPresenter;
import com.health.im.conversation.groupsettings.getqrcodeinfo.GetGroupChatQRCodeInfoPresenterImpl;
import com.health.im.conversation.groupsettings.getqrcodeinfo.GetGroupChatQRCodeInfoView;
import com.health.im.conversation.groupsettings.getqrcodeinfo.GroupChatQrCodeData;
import com.evtario.appbase.AppBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * 群二维码
 */
public class GroupChatQrCodeActivity extends AppBaseActivity implements GetGroupChatQRCodeInfoView {

    /**
     * Callers must put a parcelable GroupChatSettings under this key, with a non-empty group id
     * and name.
     */
    public static final String INTENT_KEY_PARAM_GROUP_CHAT_INFO = "groupChatSettings";

    private final String LOG_TAG = this.getClass().getSimpleName();

    private MaterialListView mMaterialListView;
    private GetGroupChatQRCodeInfoPresenter mGetQrCodeInfoPresenter;

    private GroupChatSettings mGroupChatSettings;
    private String mGroupId;
    private String mGroupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_qrcode);
    }

    @Override
    public void onContentChanged() {
        // Android calls this after setContentView, so all setup runs inside onCreate. initData
        // must come before syncData because syncData needs the id, the name and the presenter that
        // initData sets.
        super.onContentChanged();
        initView();
        initData();
        syncData();
    }

    private void initView() {
        initTitle();

        // The list is looked up even when initData later finishes the activity.
        mMaterialListView = (MaterialListView) findById(R.id.material_list_view);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.group_chat_qr_code, backClickListener);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(LOG_TAG, "bundle is null");
            finish();
            return;
        }

        mGroupChatSettings = bundle.getParcelable(INTENT_KEY_PARAM_GROUP_CHAT_INFO);
        if (mGroupChatSettings == null) {
            Logger.e(LOG_TAG, "mGroupChatSettings is null");
            finish();
            return;
        }

        mGroupId = mGroupChatSettings.getGroupId();
        mGroupName = mGroupChatSettings.getGroupName();

        // Both values are passed to the QR code request, so an empty or null id or name finishes
        // the activity before any presenter exists.
        if (TextUtils.isEmpty(mGroupId) || TextUtils.isEmpty(mGroupName)) {
            Logger.e(LOG_TAG, "mGroupId or mGroupName is null");
            finish();
            return;
        }

        mGetQrCodeInfoPresenter = new GetGroupChatQRCodeInfoPresenterImpl(this, getApplicationContext());
    }

    private void syncData() {
        // presenter is absent when initData rejected the intent and finished the activity
        if (mGetQrCodeInfoPresenter == null) {
            return;
        }
        mGetQrCodeInfoPresenter.getQRCodeInfo(mGroupId, mGroupName);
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
    public void getQRCodeInfoFinish(GroupChatQrCodeData data) {
        // Clearing first keeps exactly one card even if a result is delivered more than once.
        mMaterialListView.getAdapter().clearAll();
        mMaterialListView.getAdapter().add(buildCardView(data));
    }

    @Override
    public void setHttpException(String errorMessage) {
        ToastUtil.getInstance(getApplicationContext()).makeText(errorMessage);
    }

    private Card buildCardView(GroupChatQrCodeData data) {
        return new Card.Builder(this)
                .withProvider(new CardProvider<>())
                .setLayout(R.layout.card_group_chat_qrcode)
                .setDrawable(data.getUrl())
                .setTitle(data.getTips())
                .setTitleResourceColor(R.color.black_dark)
                .endConfig()
                .build();
    }
}
