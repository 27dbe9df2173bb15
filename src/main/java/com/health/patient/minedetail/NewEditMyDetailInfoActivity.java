/*
 * Screen where the current user edits their own profile. parseIntent reads a PatientInfoModel from
 * the launch extras and copies it into the base class's prescriptionPatientInfo, converting the
 * birthdate from TimeInfo to a "year-month-day" string. Leaving with changes saves instead of
 * closing. On a reported save success the name goes to the local DB and preferences, a
 * RefreshInfoEvent carries a model converted back the other way, and the screen finishes. The
 * title's right button opens password reset, and doExit confirms logout, then calls the
 * LogoutPresenter and ends the IM session.
 */
package com.health.patient.minedetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.health.patient.IntentUtils;
import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.appbase.patientdetail.EditPatientDetailAbstractActivity;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.mvp.logout.LogoutPresenter;
import com.evtario.mvp.logout.LogoutPresenterImpl;
import com.evtario.mvp.logout.LogoutView;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.garbenor.core.XApplication;
import com.seldafen.R;
import com.seldafen.event.RefreshInfoEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * 我的档案详情
 */
public class NewEditMyDetailInfoActivity extends EditPatientDetailAbstractActivity implements LogoutView, View.OnClickListener {

    /**
     * Created in initData. It must exist before the logout dialog's confirm button can be pressed.
     */
    private LogoutPresenter mLogoutPresenter;
    /**
     * Extras key under which the caller puts the PatientInfoModel parcelable.
     */
    public static final String INTENT_KEY_PARAM_PATIENT_INFO = "patientModel";

    /**
     * Incoming profile. It is used only to build prescriptionPatientInfo, which holds the edited
     * state afterwards.
     */
    private PatientInfoModel patientInfoModel;

    /**
     * Built on the first doExit and reused on later calls.
     */
    private Dialog logoutDialog;

    @Override
    public int getMainLayoutResId() {
        return com.linhe.people.R.layout.activity_edit_my_detail;
    }

    @Override
    protected void parseIntent() {
        // With no extras, the screen logs and finishes without building the model. finish() does
        // not return early, but the else branch is skipped.
        Bundle bd = getIntent().getExtras();
        if (bd == null) {
            Logger.e(TAG, "Bundle is null!");
            finish();
        } else {
            // The user id is taken from the app's current user, not from the extras.
            patientXBid = XApplication.getCurrentUserXBId();
            patientInfoModel = bd.getParcelable(INTENT_KEY_PARAM_PATIENT_INFO);
            if (patientInfoModel == null) {

                Logger.d(TAG, "patientInfoModel is null!");
                // An empty model lets the translation below run without null checks on
                // patientInfoModel itself.
                patientInfoModel = new PatientInfoModel();
            }
            translateToPrescriptionPatientInfo();

            // Runs only after prescriptionPatientInfo has been built, so it sees the incoming
            // values.
            recordOldModel();
        }
    }

    @Override
    protected void initTitle() {
        decodeSystemTitle(com.health.im.R.string.title_detail_info,backClickListener);
        overrideTitleActionBtn(com.linhe.people.R.string.title_activity_change_password, rightBtnClickListener);
    }


    @Override
    protected void initData() {
        super.initData();
        // The presenter uses this activity both as its context and as its LogoutView.
        mLogoutPresenter = new LogoutPresenterImpl(this, this);

        refreshUI();
    }

    /**
     * Initialised at construction, so it is already non-null when initTitle passes it to the title
     * bar.
     */
    private final View.OnClickListener rightBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Pre-fills the reset-password screen with the last login account and tags the request
            // as coming from this screen.
            String accountName = IntentUtils.getLastLoginAccount();
            IntentUtils.gotoResetPassword(NewEditMyDetailInfoActivity.this, accountName, getString(R.string.reset_password), "from_detail");

        }
    };

    public void doExit(View v) {
        // The first call creates the dialog through the factory. Later calls reshow the same
        // instance. The cancel button gets no listener.
        if (logoutDialog == null) {
            logoutDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                    getString(R.string.logout_tips),
                    getString(com.linhe.people.R.string.common_cancel),
                    getString(com.linhe.people.R.string.exit),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logoutDialog.dismiss();
                            // Order on confirm: dismiss the dialog, start the logout request, then
                            // end the IM login locally without waiting for the request's result.
                            mLogoutPresenter.logout();
                            doLogoutSession();
                        }
                    }, 0, R.color.text_enable_color);
        } else {
            logoutDialog.show();
        }
    }


    protected void doLogoutSession() {
        IMApplication.getInstance().exitLogin(this);

    }

    @Override
    public void logoutSuccess(String result) {
        Logger.d(TAG, "logout Success: " + result);
        // The login screen is opened through an intent action obtained from SystemFunction.
        Intent intent = new Intent(SystemFunction.launcherLoginAction(mContext));
        startActivity(intent);
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }


    @Override
    protected void backEvent() {
        // Routes the title bar's back button through the same save-if-changed check as the
        // hardware back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits, back triggers a save instead of leaving. The screen then closes in
        // onSavePrescriptionPatientSuccess.
        if (isChanged()) {
            savePatientDetailInfo();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Copies every profile field into a new PrescriptionPatientInfo, turning the TimeInfo
     * birthdate into a string. translateToPatientInfoModel reverses this.
     */
    private void translateToPrescriptionPatientInfo() {
        prescriptionPatientInfo = new PrescriptionPatientInfo();
        prescriptionPatientInfo.setName(patientInfoModel.getName());
        prescriptionPatientInfo.setGender(patientInfoModel.getGender());
        prescriptionPatientInfo.setMobile(patientInfoModel.getMobile());
        prescriptionPatientInfo.setBirthdate(getBirthDayStr());
        prescriptionPatientInfo.setCard_no(patientInfoModel.getCard_no());

        prescriptionPatientInfo.setAddress(patientInfoModel.getAddress());
        prescriptionPatientInfo.setAddress_list(patientInfoModel.getAddress_list());

        prescriptionPatientInfo.setHas_chronic_disease(patientInfoModel.getHas_chronic_disease());
        prescriptionPatientInfo.setChronic_disease(patientInfoModel.getChronic_disease());
        prescriptionPatientInfo.setChronic_disease_list(patientInfoModel.getChronic_disease_list());
    }


    private String getBirthDayStr() {
        // A missing birthdate yields an empty string.
        String birthdayStr = "";
        TimeInfo timeInfo = patientInfoModel.getBirthdate();
        if (timeInfo != null) {

            int mSelectYear = timeInfo.getYear();
            int mSelectDay = timeInfo.getDate();
            // Month is held zero-based, so month 4 with date 7 prints as "-5-7". Year and day are
            // written as stored, with no zero padding.
            int mSelectMonth = timeInfo.getMonth() + 1;

            birthdayStr = mSelectYear + "-" + mSelectMonth + "-" + mSelectDay;
        }
        return birthdayStr;
    }

    private TimeInfo getBirthdayFromStr(String birthdayStr) {
        // Empty or null input gives a null birthdate.
        if (TextUtils.isEmpty(birthdayStr)) {
            return null;
        }

        TimeInfo timeinfo = new TimeInfo();
        String[] birthStr = birthdayStr.split("-");
        // Each part is parsed by position, so "1990-5-7" gives year 90, month 4, date 7. Parts
        // beyond the third are ignored. Missing parts leave the TimeInfo defaults. A non-numeric
        // part throws NumberFormatException.
        for (int i = 0; i < birthStr.length; i++) {
            if (i == 0) {
                timeinfo.setYear(Integer.parseInt(birthStr[i]) - 1900);
            } else if (i == 1) {
                timeinfo.setMonth(Integer.parseInt(birthStr[i]) - 1);
            } else if (i == 2) {
                timeinfo.setDate(Integer.parseInt(birthStr[i]));
            }
        }

        return timeinfo;
    }

    @Override
    public void onSavePrescriptionPatientSuccess(PrescriptionPatientInfo info) {
        ToastUtil.getInstance(this).makeText(getString(com.linhe.people.R.string.update_info_suc));
        // The returned info replaces the local copy, so the DB, preferences and event below use
        // the saved values.
        prescriptionPatientInfo = info;

        updateNameToDB(prescriptionPatientInfo.getName());
        AppSharedPreferencesHelper.setCurrentUserName(prescriptionPatientInfo.getName());
        // Listeners receive a PatientInfoModel, so the saved info is converted back before
        // posting.
        postEventBus(new RefreshInfoEvent(translateToPatientInfoModel(prescriptionPatientInfo)));
        finish();
    }

    private PatientInfoModel translateToPatientInfoModel(PrescriptionPatientInfo info) {
        // Builds a fresh model, shadowing the field, which keeps the incoming model unchanged.
        PatientInfoModel patientInfoModel = new PatientInfoModel();

        patientInfoModel.setName(info.getName());
        patientInfoModel.setGender(info.getGender());
        patientInfoModel.setMobile(info.getMobile());
        patientInfoModel.setBirthdate(getBirthdayFromStr(info.getBirthdate()));
        patientInfoModel.setCard_no(info.getCard_no());
        patientInfoModel.setAddress(info.getAddress());
        patientInfoModel.setAddress_list(info.getAddress_list());

        patientInfoModel.setHas_chronic_disease(info.getHas_chronic_disease());
        patientInfoModel.setChronic_disease(info.getChronic_disease());
        patientInfoModel.setChronic_disease_list(info.getChronic_disease_list());

        return patientInfoModel;
    }

    private void updateNameToDB(String name) {
        // Updates only the patient-name column, in the row keyed by the current uid from
        // preferences.
        MyInfoDB.getInstance(this).updateColumn(AppSharedPreferencesHelper.getCurrentUid(),
                MyInfoDB.Columns.PATIENT_NAME.getName(), name);
    }

    @Override
    protected String getDoctorGuid() {
        return "";
    }

}
