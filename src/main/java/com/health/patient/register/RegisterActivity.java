/*
 * Registration screen that collects a phone number, password, SMS code and optional referral, and
 * serves as the view for three presenters: register, authority (code request) and counter (resend
 * countdown). doAuthorise checks the password and asks for a code. setAuthorized then starts the
 * countdown and disables the get-code button, and the counter callbacks update its label until
 * clearCounter turns it back into a resend button. doRegister hands the fields to the register
 * presenter. setRegisterResult parses the reply, stores the account and navigates home. isCounting
 * is shared by the countdown and the text watcher, so typing cannot re-enable the get-code button
 * mid-countdown.
 */
package com.health.patient.register;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoApplication;
import com.health.patient.IntentUtils;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.authority.AuthorityPresenter;
import com.evtario.mvp.authority.AuthorityPresenterImpl;
import com.evtario.mvp.authority.AuthorityView;
import com.evtario.mvp.counter.CounterPresenter;
import com.evtario.mvp.counter.CounterPresenterImpl;
import com.evtario.mvp.counter.CounterView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.db.DatabaseUtils;
import com.seldafen.R;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

public class RegisterActivity extends PatientBaseActivity implements RegisterView, AuthorityView, CounterView {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    private EditText password;
    private EditText username;

    private CounterPresenter counterPresenter;
    private AuthorityPresenter authorityPresenter;
    private RegisterPresenter registerPresenter;
    private EditText authority;
    private TextView getPin;
    /**
     * True from setAuthorized until clearCounter, and while true the get-code button stays
     * disabled whatever the fields contain.
     */
    private boolean isCounting;
    private EditText register_referral;
    private TextView register_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initTitle();
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        authority = (EditText) findViewById(R.id.pincode);
        register_referral = (EditText) findViewById(com.linhe.people.R.id.register_referral);
        getPin = (TextView) findViewById(R.id.textView_get_pin);
        CheckBox accept = (CheckBox) findViewById(com.linhe.people.R.id.checkbox_accept);
        register_btn = (TextView) findViewById(com.linhe.people.R.id.register_btn);
        // The register button follows the agreement checkbox, so registration is possible only
        // while the terms are accepted.
        accept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    register_btn.setEnabled(true);
                } else {
                    register_btn.setEnabled(false);
                }
            }
        });

        CheckBox visiblePassword = (CheckBox) findViewById(com.linhe.people.R.id.checkbox_visible_password);

        visiblePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // HideReturnsTransformationMethod shows the password as plain text, and the
                    // else branch masks it again.
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // One watcher serves both fields, because get-code availability depends on both being
        // non-empty.
        username.addTextChangedListener(namePwdTextWatcher);
        password.addTextChangedListener(namePwdTextWatcher);

        // Checked after the listener is attached, so a change to checked enables the register
        // button through that listener.
        accept.setChecked(true);
        // The get-code button starts disabled and is enabled only by refreshAuthorizedBtStatus
        // once both fields hold text.
        getPin.setEnabled(false);

        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can yield null or empty, and then the username is left blank. Otherwise
        // the "+86" country prefix is removed before the field is prefilled.
        String number = mTelephonyManager.getLine1Number();
        if (!TextUtils.isEmpty(number)) {
            if (number.startsWith("+86")) {
                number = number.replace("+86", "");
            }
            username.setText(number);
            UiUtils.moveCursorEndForEditText(username);
        }

        // The presenters are created after all views are bound, since their callbacks touch those
        // views.
        registerPresenter = new RegisterPresenterImpl(this, this);
        authorityPresenter = new AuthorityPresenterImpl(this, this);
        counterPresenter = new CounterPresenterImpl(this);

    }


    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.title_activity_register, backClickListener);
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
    public void clearCounter() {
        getPin.setText(R.string.get_resend_pin);
        isCounting = false;
        // Re-evaluates the get-code button now that isCounting is false, so it is enabled only if
        // both fields are still filled.
        refreshAuthorizedBtStatus(username.getText().toString().trim(), password.getText().toString().trim());
    }

    @Override
    public void setCounterProgress(String progress) {
        // The counter's progress string is formatted into the pincode_progress label on each tick.
        getPin.setText(getString(R.string.pincode_progress, progress));
    }

    @Override
    public void setUsernameError() {

    }

    @Override
    public void setPasswordError() {

    }

    @Override
    public void setAccountTypeError() {
        ToastUtil.getInstance(this).makeText(getString(R.string.accounttype_error, IntentUtils.getRoleType()));
    }

    @Override
    public void setAuthorityCodeError() {
        ToastUtil.getInstance(this).promptEmptyAuthorityCode();
    }

    @Override
    public void setRegisterResult(String result) {
        // A "code" of 0 means success. Any other code goes to checkCommonError with the server's
        // "codeDesc" text.
        final JSONObject body = JSONObject.parseObject(result);
        int responseCode = body.getIntValue("code");
        if (responseCode == 0) {
            // Only a non-null data object proceeds. The account is saved and the last login
            // recorded before IM setup and navigation, so the home screen sees the new account.
            JSONObject accountinfo = EvtarioHttpRequestUtil.parseDataObject(result);
            if (accountinfo != null) {
                // 新账号保存到本地
                DatabaseUtils.updateAccount(mContext, result);
                // 登录后数据处理
                IntentUtils.saveLastLoginAccount(mContext);

                // 初始化 IM 配置
                DemoApplication.getInstance().initXBIMConfig();

                // 切换UI到已登录状态，UI 跳转回主页面
                completeRegisterProgress(result);
            }
        } else {
            checkCommonError(responseCode, body.getString("codeDesc"));
        }
    }

    private void completeRegisterProgress(final String result) {


        // Posted to the UI thread so view work runs there, whichever thread delivers the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter does not hide the loading view on success, so it is dismissed
                // here.
                hideProgress();
                IntentUtils.navigateToHome(RegisterActivity.this, getString(R.string.register_suc));
                // OnLoginEvent carries the raw response so subscribers can switch to the logged-in
                // state.
                postEventBus(new OnLoginEvent(result));
            }
        });


    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }


    /**
     * Click handler taking a View, with no checks of its own; validation happens in the
     * interactor. The referral is trimmed but the code, username and password are passed as typed.
     */
    public void doRegister(View v) {
        final String authorityCode = authority.getText().toString();
        String referral = register_referral.getText().toString().trim();
        registerPresenter.registerCredentials(username.getText().toString(), password.getText().toString(), authorityCode, IntentUtils.getRoleType(), referral);
    }

    /**
     * The password is checked before a code is requested: an empty one or one under 6 characters
     * (for example "12345") only shows a toast. The username is not validated here.
     */
    public void doAuthorise(View view) {
        String pwd = password.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.getInstance(mContext).promptEmptyPassword();
        } else if (pwd.length() < 6) {
            ToastUtil.getInstance(mContext).promptInvalidPassword();
        } else {
            // The operation type tells the code service this request belongs to registration.
            String operationType = "register";
            authorityPresenter.retrieveAuthorityCode(username.getText().toString(), operationType, IntentUtils.getRoleType());

        }


    }

    public void doViewProtocol(View view) {
        registerPresenter.fetchRegisterProtocol(IntentUtils.getRoleType());
    }

    @Override
    public void showRegisterProtocol(String url) {
        PatientUiUtils.gotoWebViewActivity(this, getString(com.linhe.people.R.string.label_register_protocol), url);
    }

    @Override
    public void showAuthProgress() {
        showLoadingView();
    }

    @Override
    public void hideAuthProgress() {
        dismissLoadingView();
    }

    @Override
    public void setAuthorized(String result) {
        ToastUtil.getInstance(this).makeText(R.string.pin_code_send_suc);
        // Starts the counter at 60, disables the get-code button, and sets isCounting so the text
        // watcher keeps it disabled until clearCounter.
        counterPresenter.count(60);
        getPin.setEnabled(false);
        isCounting = true;
    }

    /**
     * Runs after each edit to either field and recomputes whether the get-code button may be
     * enabled.
     */
    TextWatcher namePwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String pwdStr = password.getText().toString();
            String nameStr = username.getText().toString();
            refreshAuthorizedBtStatus(pwdStr, nameStr);
        }
    };


    /**
     * The button is enabled only when both strings are non-empty and no countdown is running.
     * Because the test is symmetric, argument order does not affect the result.
     */
    private void refreshAuthorizedBtStatus(String pwdStr, String nameStr) {
        if (StringUtil.isEmpty(pwdStr) || StringUtil.isEmpty(nameStr)) {
            getPin.setEnabled(false);
        } else if (isCounting) {
            getPin.setEnabled(false);
        } else {
            getPin.setEnabled(true);
        }
    }
}
