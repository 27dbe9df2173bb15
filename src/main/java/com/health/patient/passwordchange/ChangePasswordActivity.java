/*
 * Runs the first step of a password reset. The user enters a mobile account and a verification
 * code, can ask for that code to be sent, and with valid input moves on to the screen that sets
 * the new password. Three presenters back it: one checks the form, one requests the code, and one
 * runs a countdown that drives the request button's label and enabled state. The button is enabled
 * while the account field has text and is disabled when a code is sent. It is enabled again when
 * the countdown clears.
 */
package com.health.patient.passwordchange;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.evtario.mvp.authority.AuthorityPresenter;
import com.evtario.mvp.authority.AuthorityPresenterImpl;
import com.evtario.mvp.authority.AuthorityView;
import com.evtario.mvp.counter.CounterPresenter;
import com.evtario.mvp.counter.CounterPresenterImpl;
import com.evtario.mvp.counter.CounterView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.CloseActivityEvent;
import com.seldafen.R;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

public class ChangePasswordActivity extends PatientBaseActivity implements ChangePasswordView,
        AuthorityView, CounterView {

    private ChangePasswordPresenter changePasswordPresenter;
    private AuthorityPresenter authorityPresenter;
    private CounterPresenter counterPresenter;
    private EditText username;
    private EditText authority;
    /**
     * Button that asks for a code; its label shows the countdown and its enabled state follows the
     * account field.
     */
    private TextView getPin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changpassword);
        initTitle();
        username = (EditText) findViewById(R.id.username);
        authority = (EditText) findViewById(R.id.pincode);
        getPin = (TextView)findViewById(R.id.textView_get_pin);
        // It starts disabled. The watcher is registered before setOverrideAccountActivity, so any
        // text that call puts in the field also passes through the watcher.
        getPin.setEnabled(false);
        username.addTextChangedListener(namePwdTextWatcher);
        IntentUtils.setOverrideAccountActivity(this, username);
        initPresenter();
        initPin();
    }

    private void initPresenter() {
        // The activity is both the view and the context for the form and code presenters; the
        // counter presenter only needs the view.
        changePasswordPresenter = new ChangePasswordPresenterImpl(this, this);
        authorityPresenter = new AuthorityPresenterImpl(this, this);
        counterPresenter = new CounterPresenterImpl(this);
    }

    private void initPin() {
        // pin may be requested again once a minute has passed since the last request
        if( System.currentTimeMillis() - AppSharedPreferencesHelper.getLastTime() >= 60000L){
            // Example: with the last request 59,999 ms ago the label is left unchanged; at 60,000
            // ms or more it becomes the get-pin text.
            getPin.setText(R.string.get_signup_pin);
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.title_activity_forget_password,backClickListener);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Only afterTextChanged acts. It rereads the field, so emptying the field disables the button
     * again.
     */
    TextWatcher namePwdTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String nameStr = username.getText().toString();
            if (StringUtil.isEmpty(nameStr)) {
                getPin.setEnabled(false);
            }else {
                getPin.setEnabled(true);
            }
        }
    };



    /**
     * Left empty because ChangePasswordInteractorImpl already shows a toast for an empty or
     * non-mobile account before reporting this error.
     */
    @Override
    public void setUsernameError() {
    }

    @Override
    public void setAccountTypeError() {
        ToastUtil.getInstance(this).makeText(getString(R.string.accounttype_error,IntentUtils.getRoleType()));
    }

    @Override
    public void setAuthorityCodeError() {
        ToastUtil.getInstance(this).promptEmptyAuthorityCode();
    }

    /**
     * The presenter's success path does not hide progress, so it is hidden here before leaving.
     * INTENT_EXTRA_FROM is passed on so that the next screen can choose between closing and going
     * to login.
     */
    @Override
    public void navigateToSetPassword() {
        String name = username.getText().toString();
        String code = authority.getText().toString();
        hideProgress();
        IntentUtils.gotoResetPasswordActivity(this, name, code,getIntent().getStringExtra("INTENT_EXTRA_FROM"));
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    /**
     * 修改密码监听事件
     * @param v
     */
    public void doChangePassword(View v) {
        String name = username.getText().toString();
        String code = authority.getText().toString();
        // Validation runs synchronously, and progress is shown by the presenter before it starts.
        changePasswordPresenter.validateSetPassword(name, code, IntentUtils.getRoleType());
    }

    /**
     * 获取pin点监听事件
     * @param v
     */
    public void doAuthorise(View v) {
        // This operation type tells the code request that the code is for a password reset.
        String operationType = "reset_password";
        // No local check is made here; the button can only be pressed while the account field has
        // text.
        authorityPresenter.retrieveAuthorityCode(username.getText().toString(), operationType, IntentUtils.getRoleType());

    }

    /**
     * 拔打电话监听事件
     * @param v
     */
    public void doMakeCalling(View v) {
        // The clicked view's own text is used as the number to dial, so this handler must be
        // attached to a TextView.
        String number = ((TextView)v).getText().toString();
        IntentUtils.gotoDialerActivity(this, number);
    }

    @Override
    public void showAuthProgress() {

    }

    @Override
    public void hideAuthProgress() {

    }

    @Override
    public void setAuthorized(String authority) {
        ToastUtil.getInstance(this).makeText(R.string.pin_code_send_suc);
        // The 60-second countdown matches the 60000 ms wait checked in initPin.
        counterPresenter.count(60);
        getPin.setEnabled(false);
    }

    @Override
    public void onEventMainThread(Object event) {
        // The set-password screens post this event when they were opened "from_detail", so this
        // first step closes along with them.
        if (event instanceof CloseActivityEvent) {
            finish();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void clearCounter() {
        // When the countdown ends the button is re-enabled whatever the account field holds, and
        // the label switches to resend.
        getPin.setText(R.string.get_resend_pin);
        getPin.setEnabled(true);
    }

    @Override
    public void setCounterProgress(String progressStr) {
        getPin.setText(getString(R.string.pincode_progress, progressStr));
    }
}
