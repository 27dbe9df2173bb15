/*
 * Screen that edits a patient's remark and saves it through the remark presenter. Setup runs from
 * onContentChanged once the layout is set: the patient id and the current remark come from the
 * launch intent, the title bar gets back and save buttons, and the presenter is built. Saving
 * disables the save button while the request runs. On success it posts an event with the edited
 * text and closes the screen. On failure it re-enables the button and shows the message as a
 * toast.
 */
package com.health.im.conversation.setting.remark;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.health.im.R;
import com.health.im.conversation.setting.remark.mvp.UpdateRemarkPresenter;
import com.health.im.conversation.setting.remark.mvp.UpdateRemarkPresenterImpl;
import com.health.im.conversation.setting.remark.mvp.UpdateRemarkView;
import com.health.im.event.UpdateRemarkEvent;
import com.evtario.appbase.AppBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;

/**
 * 修改患者备注.
 */
public class UpdateRemarkActivity extends AppBaseActivity implements UpdateRemarkView {

    private static final String TAG = UpdateRemarkActivity.class.getSimpleName();

    public static final String INTENT_KEY_REMARK = "remark";
    public static final String INTENT_KEY_PATINET_GUID = "patient_guid";

    private EditText mEditRemarkView;
    private SystemTitle mSystemTitle;

    private UpdateRemarkPresenter mUpdateRemarkPresenter;
    private String mRemark;
    private String mPatientGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_remark);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // init depends on views inflated by setContentView in onCreate, and that call is what
        // triggers this callback.
        init();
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
    public void onUpdateRemarkSuccess(String response) {
        // 修改成功，更新备注名并发出修改备注广播
        postEventBus(new UpdateRemarkEvent(mEditRemarkView.getText().toString()));
        mSystemTitle.setRightBtnEnable(true);
        finish();
    }

    @Override
    public void setHttpException(String message) {
        mSystemTitle.setRightBtnEnable(true);
        ToastUtil.getInstance(this).makeText(message);
    }

    private void init() {
        mEditRemarkView = (EditText) findById(R.id.edit_remark);

        Bundle extras = this.getIntent().getExtras();
        mRemark = extras.getString(INTENT_KEY_REMARK, "");
        mPatientGuid = extras.getString(INTENT_KEY_PATINET_GUID, "");
        // Without a patient id there is nothing to update, so the screen closes before the title
        // bar and presenter are set up.
        if (TextUtils.isEmpty(mPatientGuid)) {
            Logger.e(TAG, "mPatientGuid is empty!");
            finish();
            return;
        }

        initTitle();
        initView();
    }

    private void initTitle() {
        mSystemTitle = (SystemTitle) findById(R.id.system_title);
        // If the layout has no title bar, no save button is wired and the presenter is never
        // reached.
        if (null != mSystemTitle) {
            mSystemTitle.setLeftBtn(getString(R.string.back), backClickListener);
            mSystemTitle.setTitle(getString(R.string.label_remark_information));
            mSystemTitle.setRightBtn(getString(R.string.save), mSaveBtnClickListener);
            mSystemTitle.setRightBtnEnable(true);
        }
    }

    private void initView() {
        mEditRemarkView.setText(mRemark);
        UiUtils.moveCursorEndForEditText(mEditRemarkView);
        // The presenter is created last, only on the path where a patient id was found and the
        // field has been filled.
        mUpdateRemarkPresenter = new UpdateRemarkPresenterImpl(this, this);
    }

    private final View.OnClickListener mSaveBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reuses the shared friend-operation request. Only the operation name, the patient id
            // and the remark carry values; the other strings are empty and createTs is passed as
            // -1.
            mUpdateRemarkPresenter.updateRemark("doctor_add_patient_remark",
                    "", "",
                    "", "",
                    "", "",
                    mPatientGuid, "",
                    -1L,
                    mEditRemarkView.getText().toString());
            // Disabling the button blocks repeat submissions while the request is pending;
            // onUpdateRemarkSuccess and setHttpException enable it again.
            mSystemTitle.setRightBtnEnable(false);
            SystemFunction.hideKeyBoard(UpdateRemarkActivity.this);
        }
    };

}
