/*
 * Final step of the forgotten-password flow: the user types a new password twice, and the request
 * is sent with the account name and verification code from the starting intent instead of an old
 * password. Success handling and error display work the same way as in ResetPasswordActivity. When
 * opened "from_detail" it posts CloseActivityEvent and finishes; otherwise it finishes and opens
 * login in a new task.
 */
package com.health.patient.passwordset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.health.patient.IntentUtils;
import com.health.patient.PatientApplication;
import com.health.patient.login.LoginActivity;
import com.evtario.mvp.passwordset.SetPasswordPresenter;
import com.evtario.mvp.passwordset.SetPasswordPresenterImpl;
import com.evtario.mvp.passwordset.SetPasswordView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.seldafen.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

public class SetPasswordActivity extends PatientBaseActivity implements SetPasswordView {

    public static final String INTENT_PARAM_FROM_DETAIL = "from_detail";

    private EditText password;
    private EditText dualPassword;

    private String mUserName;
    private String mPinCode;

    private SetPasswordPresenter setPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        initTitle();
        password = (EditText) findViewById(R.id.password);
        dualPassword = (EditText) findViewById(R.id.password_again);

        IntentUtils.setOverrideAccountActivity(this, null);
        mUserName = IntentUtils.getExtraUserName(getIntent());
        // The verification code read here is sent in place of an old password, so identity rests
        // on this code.
        mPinCode = IntentUtils.getExtraPinCode(getIntent());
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
            ToastUtil.getInstance(this).makeText(R.string.password_reset_suc);
            // ChangePasswordActivity finishes on this event, so both steps of the flow close
            // together.
            postEventBus(new CloseActivityEvent(true));
            finish();
        } else {
            ToastUtil.getInstance(this).makeText(R.string.password_reset_suc);
            // The activity is removed from the application's tracking before login is started in a
            // new task.
            PatientApplication.getInstance().finishActivity(this);
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            Bundle bd = new Bundle();
            intent.putExtras(bd);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent = encodeSystemTitle(intent);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setHttpException(int code, String content) {
        // For code 1000 the content is shown as it is; every other code goes through the generic
        // server-error prompt.
        if(code == 1000) {
            ToastUtil.getInstance(this).makeText(content);
        } else {
            ToastUtil.getInstance(this).promptServerError(content);
        }
    }

    public void doResetPassword(View v) {
        String firstPwd = password.getText().toString().trim();
        String secPwd = dualPassword.getText().toString().trim();
        // The request goes out only when Utils.checkPwd accepts the pair; the old password is null
        // and mPinCode is sent in its place.
        if(Utils.checkPwd(this,firstPwd, secPwd)) {
            setPasswordPresenter.resetPassword(mUserName, null, password.getText().toString(), dualPassword.getText().toString(), mPinCode, IntentUtils.getRoleType());
        }
    }
}
