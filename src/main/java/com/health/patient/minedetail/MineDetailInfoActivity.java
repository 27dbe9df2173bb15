/*
 * Shows the signed-in patient's profile from a PatientInfoModel passed in the launch extras: name,
 * gender, birthday, phone and referral code. Tapping a row opens MineDetailInfoUpdateActivity with
 * the same model and an update type. Edits come back as refresh events, which are copied into
 * mOldModel before the screen is redrawn. mOldModel is the single state that the display, the
 * refresh handlers and the back-result logic all read. The title button opens password reset, and
 * doExit logs out after a confirmation dialog. When launched with the perfect-info from type, back
 * returns a result saying whether the profile is complete.
 */
package com.health.patient.minedetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.updateInfo.MineDetailInfoUpdateActivity;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.mvp.logout.LogoutPresenter;
import com.evtario.mvp.logout.LogoutPresenterImpl;
import com.evtario.mvp.logout.LogoutView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.seldafen.R;
import com.seldafen.event.RefreshInfoEvent;
import com.seldafen.event.RefreshReferralEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public class MineDetailInfoActivity extends PatientBaseActivity implements UpdateInfoView, LogoutView, View.OnClickListener {
    private final static String TAG = MineDetailInfoActivity.class.getSimpleName();

    /**
     * Extra key for the caller's origin; only the value INTENT_KEY_FROM_TYPE_PERFECT_INFO changes
     * back behaviour.
     */
    public static final String INTENT_KEY_FROM_TYPE = "from_type";

    public static final String INTENT_KEY_FROM_TYPE_PERFECT_INFO = "from_type_perfect_info";

    /**
     * Key for the parcelable patient model; startUpdateInfoActivity and MineDetailUpdateActivity
     * use the same key.
     */
    public static final String INTENT_KEY_PARAM_PATIENT_INFO = "patientModel";

    private TextView patient_name_content;
    private TextView patient_sex_content;
    private TextView patient_birthday_content;
    private TextView patient_phone_content;
    private LinearLayout mIninvitationCodePanel;
    private ImageView mInvitationCodeRightArrow;
    private TextView mInvitationCode;

    /**
     * Stays null when the activity is started without extras; refreshUI then draws nothing, and
     * back falls through to the default behaviour.
     */
    private PatientInfoModel mOldModel;

    private String mFromType;


    /**
     * Unpadded year-month-day text, e.g. "1990-3-7", also stored on the model so saveBackForResult
     * can test it.
     */
    private String mOldbirthdayStr;

    private LogoutPresenter mLogoutPresenter;

    /**
     * Built lazily on the first doExit and re-shown on later calls, so the dialog is only
     * constructed once.
     */
    private Dialog logoutDialog;

    /**
     * Title action button: opens password reset for the last-logged-in account, tagged
     * "from_detail".
     */
    private final View.OnClickListener rightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String accountName = IntentUtils.getLastLoginAccount();
            IntentUtils.gotoResetPassword(MineDetailInfoActivity.this, accountName,
                    getString(R.string.reset_password), "from_detail");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_mine_detail);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mOldModel = (PatientInfoModel) bd.getParcelable(INTENT_KEY_PARAM_PATIENT_INFO);
            mFromType = bd.getString(INTENT_KEY_FROM_TYPE);
        }

        initTitle();

        patient_name_content = (TextView) findViewById(com.health.im.R.id.patient_name_content);
        patient_sex_content = (TextView) findViewById(com.health.im.R.id.patient_sex_content);
        patient_birthday_content = (TextView) findViewById(com.linhe.people.R.id.patient_birthday_content);
        patient_phone_content = (TextView) findViewById(com.health.im.R.id.patient_phone_content);

        findViewById(com.health.im.R.id.name_rl).setOnClickListener(this);
        findViewById(com.linhe.people.R.id.sex_rl).setOnClickListener(this);
        findViewById(com.linhe.people.R.id.birthday_rl).setOnClickListener(this);

        mIninvitationCodePanel = (LinearLayout) findViewById(com.linhe.people.R.id.invitation_code_rl);
        mInvitationCode = (TextView) findViewById(com.linhe.people.R.id.invitation_code);
        mInvitationCodeRightArrow = (ImageView) findViewById(com.linhe.people.R.id.invitation_code_right_arrow);

        refreshUI();
        // Used only by the exit button inside the logout dialog.
        mLogoutPresenter = new LogoutPresenterImpl(this, this);
    }

    private void initTitle() {
        decodeSystemTitle(com.health.im.R.string.title_detail_info, this.backClickListener);
        overrideTitleActionBtn(com.linhe.people.R.string.title_activity_change_password, rightBtnClickListener);
    }

    /**
     * Rewrites every field from mOldModel and is called again after each refresh event; with a
     * null model it changes nothing.
     */
    private void refreshUI() {
        if (null != mOldModel) {
            patient_name_content.setText(mOldModel.getName());
            int gender = mOldModel.getGender();

            // Gender 0 shows unknown, 1 shows man, and any other value shows woman (e.g. 2 →
            // woman).
            if (gender == 0) {
                patient_sex_content.setText(getString(R.string.gender_unkonw));
            } else {
                patient_sex_content.setText(mOldModel.getGender() == 1 ? getString(R.string.gender_man) : getString(R.string.gender_woman));
            }

            patient_phone_content.setText(mOldModel.getMobile());

            TimeInfo timeInfo = mOldModel.getBirthdate();
            if (timeInfo != null) {
                int mSelectYear = timeInfo.getYear();
                int mSelectDay = timeInfo.getDate();
                // The month is stored zero-based, so 1 is added: year 1990, month 2, date 7 gives
                // "1990-3-7".
                int mSelectMonth = timeInfo.getMonth() + 1;
                mOldbirthdayStr = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay;
                mOldModel.setBrithdayStr(mOldbirthdayStr);
                patient_birthday_content.setText(mOldbirthdayStr);
            }

            // Status 0 hides the panel. Status 1 shows it as clickable so a code can be entered.
            // Status 2 shows the stored code read-only with the arrow hidden. Any other value
            // leaves the panel as it was.
            int referralStatus = mOldModel.getReferral_status();

            switch (referralStatus) {
                case 0:
                    mIninvitationCodePanel.setVisibility(View.GONE);
                    mIninvitationCodePanel.setOnClickListener(null);
                    break;
                case 1:
                    mIninvitationCodePanel.setVisibility(View.VISIBLE);
                    mIninvitationCodePanel.setOnClickListener(this);
                    break;
                case 2:
                    mIninvitationCodePanel.setOnClickListener(null);
                    mIninvitationCodePanel.setVisibility(View.VISIBLE);
                    mInvitationCodeRightArrow.setVisibility(View.INVISIBLE);
                    mInvitationCode.setText(mOldModel.getReferral());
                    break;
            }
        }

    }

    /**
     * Takes a View so it can act as a click handler.
     */
    public void doExit(View v){
        if (logoutDialog == null) {
            logoutDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                    mContext,
                    getString(R.string.logout_tips),
                    getString(com.linhe.people.R.string.common_cancel),
                    getString(com.linhe.people.R.string.exit),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Exit button: the dialog is dismissed, the presenter logs out, and
                            // the local session is ended right away, without waiting for
                            // logoutSuccess.
                            logoutDialog.dismiss();
                            mLogoutPresenter.logout();
                            MineDetailInfoActivity.this.doLogoutSession();
                        }
                    },0, R.color.text_enable_color);
        } else {
            logoutDialog.show();
        }
    }

    public void doDeleteUser(View v){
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
    public void logoutSuccess(String result) {
        Logger.d(TAG, "logout Success: " + result);
        // The login screen is opened through an action string that SystemFunction builds from the
        // context.
        Intent intent = new Intent(SystemFunction.launcherLoginAction(mContext));
        startActivity(intent);
    }

    @Override
    public void updateInfoFinish(String result) {
        ToastUtil.getInstance(this).makeText(com.linhe.people.R.string.update_info_suc);

        finish();
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void updateInvitationCodeSuccess(String result) {

    }

    @Override
    public void updateInvitationCodeFailure(String error) {

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Maps each row id to the update type sent to the edit screen; the invitation row only has
        // this listener while referral status is 1.
        if (vid == com.health.im.R.id.name_rl) {
            startUpdateInfoActivity("update_name");
        } else if (vid == com.linhe.people.R.id.sex_rl) {
            startUpdateInfoActivity("update_sex");
        } else if (vid == com.linhe.people.R.id.birthday_rl) {
            startUpdateInfoActivity("update_birthday");
        } else if (vid == com.linhe.people.R.id.invitation_code_rl) {
            startUpdateInfoActivity("update_invitation_code");
        }
    }

    private void startUpdateInfoActivity(String type) {
        Bundle bd = new Bundle();

        // The edit screen receives the whole current model, so it can start from the existing
        // values.
        bd.putParcelable(INTENT_KEY_PARAM_PATIENT_INFO, mOldModel);
        bd.putString("update_type", type);

        startActivityBase(MineDetailInfoUpdateActivity.class, bd);
    }

    @Override
    public void onEventMainThread(Object event) {

        // A profile refresh copies only name, gender and birthdate into mOldModel. It also stores
        // the new name as the current user name before redrawing. Nothing happens while mOldModel
        // is null.
        if (event instanceof RefreshInfoEvent) {
            Object dataModel = ((RefreshInfoEvent) event).getmMoInfoModel();
            if (dataModel instanceof PatientInfoModel) {
                PatientInfoModel tmpModel = (PatientInfoModel) dataModel;

                if (mOldModel != null) {
                    mOldModel.setName(tmpModel.getName());
                    mOldModel.setGender(tmpModel.getGender());
                    mOldModel.setBirthdate(tmpModel.getBirthdate());

                    AppSharedPreferencesHelper.setCurrentUserName(tmpModel.getName());
                    refreshUI();
                }

            }
        } else if (event instanceof RefreshReferralEvent) {
            Object dataModel = ((RefreshReferralEvent) event).getmMoInfoModel();
            if (dataModel instanceof PatientInfoModel) {
                PatientInfoModel tmpModel = (PatientInfoModel) dataModel;

                if (mOldModel != null) {
                    mOldModel.setReferral(tmpModel.getReferral());
                    mOldModel.setReferral_status(tmpModel.getReferral_status());

                    AppSharedPreferencesHelper.setCurrentUserName(tmpModel.getName());
                    refreshUI();
                }

            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the perfect-info flow with a model present returns a result; every other case uses
        // the default back.
        if (INTENT_KEY_FROM_TYPE_PERFECT_INFO.equals(mFromType)) {
            if (mOldModel == null) {
                super.onBackPressed();
            }
            else {
                saveBackForResult();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void backEvent() {
        this.onBackPressed();
    }

    /**
     * need_apply_right_now is true only when a birthday string exists, gender is above 0 and the
     * name is non-empty. For example, gender 0 gives false. The birthday string exists only if
     * refreshUI found a birthdate.
     */
    private void saveBackForResult() {

        boolean needApplyRightNow = false;

        if (!StringUtil.isEmpty(mOldModel.getBrithdayStr())
                && mOldModel.getGender() > 0
                && !StringUtil.isEmpty(mOldModel.getName())) {
            needApplyRightNow = true;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("need_apply_right_now", needApplyRightNow);

        backForResultBase(RESULT_OK, bundle);
    }
}
