/*
 * Lets a user change a password by entering the old one and the new one twice, for the account
 * name carried in the starting intent. An empty old password and a failed check of the two new
 * entries stop the request locally. Otherwise the shared set-password presenter sends it with no
 * verification code, and the view methods report the result. On success the screen either posts
 * CloseActivityEvent and finishes, when opened "from_detail", or finishes and opens login in a new
 * task.
 */
package com.health.patient.passwordset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.PatientApplication;
import com.health.patient.login.LoginActivity;
import com.evtario.mvp.passwordset.SetPasswordPresenter;
import com.evtario.mvp.passwordset.SetPasswordPresenterImpl;
import com.evtario.mvp.passwordset.SetPasswordView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

public class ResetPasswordActivity extends PatientBaseActivity implements SetPasswordView {

    /**
     * This value is compared with the INTENT_EXTRA_FROM extra, which ChangePasswordActivity
     * forwards from its own intent.
     */
    public static final String INTENT_PARAM_FROM_DETAIL = "from_detail";

    private EditText old_password;
    private EditText new_password;
    private EditText new_password_again;

    private String mUserName;

    private SetPasswordPresenter setPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initTitle();
        old_password = (EditText) findViewById(R.id.old_password);
        new_password = (EditText) findViewById(R.id.new_password);
        new_password_again = (EditText) findViewById(R.id.new_password_again);

        IntentUtils.setOverrideAccountActivity(this, null);
        // The account name comes only from the intent; this screen has no field to edit it.
        mUserName = IntentUtils.getExtraUserName(getIntent());
        setPasswordPresenter = new SetPasswordPresenterImpl(this, this);
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.title_activity_set_password,backClickListener);
    }

    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setPasswordError() {
        ToastUtil.getInstance(this).promptEmptyPassword();
    }

    @Override
    public void setPasswordChanged(String json) {
        // We don't process JSON for we don't have extra info
        if (INTENT_PARAM_FROM_DETAIL.equals(getIntent().getStringExtra("INTENT_EXTRA_FROM"))) {
            // This branch broadcasts CloseActivityEvent, so listening screens such as
            // ChangePasswordActivity finish as well.
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.password_reset_suc);
            postEventBus(new CloseActivityEvent(true));
            finish();
        } else {
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.password_reset_suc);
            // In the other branch this activity is removed from the application's tracking before
            // login is started.
            PatientApplication.getInstance().finishActivity(this);
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            Bundle bd = new Bundle();
            intent.putExtras(bd);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent returned by encodeSystemTitle is the one that gets started.
            intent = encodeSystemTitle(intent);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setHttpException(int code, String content) {
        // For code 1000 the server content is shown as it is; any other code gets the generic
        // server-error prompt with that content.
        if(code == 1000) {
            ToastUtil.getInstance(this).makeText(content);
        } else {
            ToastUtil.getInstance(this).promptServerError(content);
        }
    }

    public void doResetPassword(View v) {
        // reset password
        String oldPwd = old_password.getText().toString();
        // Only the new passwords are trimmed. For example, " ab12 " typed as the new password goes
        // out as "ab12", while the old password is sent as typed.
        String firstPwd = new_password.getText().toString().trim();
        String secPwd = new_password_again.getText().toString().trim();
        if(TextUtils.isEmpty(oldPwd)){
            ToastUtil.getInstance(mContext).promptInputOldPassword();
        }else if(Utils.checkPwd(this,firstPwd, secPwd)) {
            // The pin is null because the old password proves the user's identity here.
            setPasswordPresenter.resetPassword(mUserName, oldPwd, firstPwd, secPwd, null, IntentUtils.getRoleType());
        }
    }
}
