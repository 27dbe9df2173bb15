/*
 * Signs the user in with a username and password, then routes to the next screen. doLogin passes
 * the credentials and role type to the presenter, which calls back through the LoginView methods.
 * navigateToHome checks the response code, stores the account and sets up the chat configuration,
 * then hands off to completeLoginProgress on the UI thread. Which screen comes next depends on
 * intent data: a pending notification action, the home screen, or a return to the caller with
 * login events posted. A layout listener hides the top icon while the soft keyboard is open.
 */
package com.health.patient.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoApplication;
import com.health.patient.IntentUtils;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.appbase.event.ConversationTabSwitchEvent;
import com.evtario.mvp.login.LoginPresenter;
import com.evtario.mvp.login.LoginPresenterImpl;
import com.evtario.mvp.login.LoginView;
import com.evtario.patientbase.ChatListenerManager;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.db.DatabaseUtils;
import com.evtario.patientbase.util.BasePatientUtil;
import com.seldafen.R;
import com.seldafen.event.DestroyActivityEvent;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

public class LoginActivity extends PatientBaseActivity implements LoginView {

    private EditText username;
    private EditText password;
    private LoginPresenter presenter;

    private boolean mLoginToHome = true;
    /**
     * Records whether the keyboard is judged open, so the icon's visibility changes only on
     * transitions and not on every layout pass.
     */
    private boolean mIsInputting = false;

    private boolean mFromConversationTab = false;

    private ImageView iv_top_icon;
    /**
     * 用来保存在登录之前的量贝App的使用，主要用来在登录之后判断，量贝使用的类型是否发生了
     * 改变
     */
    private int originalUsedXbValue;

    /**
     * Slides a view in from one of its own heights above to its place, and mHiddenAction does the
     * reverse. onCreate gives both a 100 ms duration.
     */
    Animation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f);
    Animation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f);

    /**
     * 检查登录目标，可直接去消息界面或是首页，
     * 默认为首页
     */
    private void checkLoginTarget() {
        // When the intent does not carry these flags, go-home defaults to true and the
        // conversation-tab flag defaults to false.
        Intent intent = getIntent();
        mLoginToHome = IntentUtils.parseGoHomeFlag(intent, true);
        mFromConversationTab = IntentUtils.parseCheckImFlag(intent, false);
    }

    private boolean isLoginToHome() {
        return mLoginToHome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        iv_top_icon = (ImageView) findViewById(com.linhe.people.R.id.iv_top_icon);
        // The keyboard's Done action on the password field submits the form just like the login
        // button, passing a null view.
        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    doLogin(null);
                    handled = true;
                }
                return handled;
            }
        });
        // Prefills the last used account and moves focus to the password field so only the
        // password needs typing.
        String userId = IntentUtils.getLastLoginAccount();
        if (!TextUtils.isEmpty(userId)) {
            username.setText(userId);
            password.requestFocus();
        }
        presenter = new LoginPresenterImpl(this, this);

        mHiddenAction.setDuration(100);
        mShowAction.setDuration(100);


        // Reads the flags that completeLoginProgress checks later to choose where to go.
        checkLoginTarget();
        RelativeLayout rootLayout = (RelativeLayout) findViewById(com.health.im.R.id.root_layout);
        controlKeyboardLayout(rootLayout);
    }

    /**
     * 监听viewRoot变化，键盘弹出时隐藏顶部图标
     */
    private void controlKeyboardLayout(final RelativeLayout root) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // heightDifference is how far the root view extends below the bottom of
                        // the visible frame, which is roughly the keyboard height. For example, a
                        // 1920-pixel root with a visible bottom of 1100 gives 820; that is above a
                        // 300-pixel threshold, so the icon is hidden.
                        Rect r = new Rect();
                        root.getWindowVisibleDisplayFrame(r);
                        int screenHeight = root.getRootView().getHeight();
                        int heightDifference = screenHeight - r.bottom;

                        if (heightDifference > Utils.dp2px(LoginActivity.this, 100)) {
                            if (!mIsInputting) {
                                mIsInputting = true;
                                iv_top_icon.setVisibility(View.GONE);
                            }
                        } else {
                            if (mIsInputting) {
                                mIsInputting = false;
                                iv_top_icon.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }


    @Override
    public void showProgress() {
        showLoadingView(getString(R.string.login_toast));
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setLoginUsernameError() {
    }

    @Override
    public void setPasswordError() {
    }

    @Override
    public void navigateToHome(final String result) {
        // Only code 0 with a parsed data object continues the login. A nonzero code is passed to
        // checkCommonError together with its codeDesc.
        JSONObject body = JSONObject.parseObject(result);
        int responseCode = body.getIntValue("code");
        if (responseCode == 0) {
            JSONObject accountinfo = EvtarioHttpRequestUtil.parseDataObject(result);
            if (accountinfo != null) {
                // The account and the last-login record are stored, and the IM config is set up,
                // before navigation, so the next screen finds them ready.
                DatabaseUtils.updateAccount(mContext, result);
                IntentUtils.saveLastLoginAccount(mContext);
                DemoApplication.getInstance().initXBIMConfig();
                completeLoginProgress(result);
            }
        } else {
            checkCommonError(responseCode, body.getString("codeDesc"));
        }
    }

    private void completeLoginProgress(final String result) {
        // runOnUiThread makes this run on the main thread whichever thread delivered the response,
        // since it touches views and starts activities.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                ChatListenerManager.getInstance(mContext).readFromCache(BasePatientUtil.getLastLoginAccount());
                Bundle bundle = getIntent().getExtras();
                // For a relogin from a notification, the saved action is started with all the
                // original extras and DestroyActivityEvent is posted. This activity also receives
                // that event and finishes, and the return skips the home and caller routes.
                if (bundle != null && bundle.getBoolean("notification_relogin")) {
                    String action = bundle.getString("notification_goto");
                    if (!TextUtils.isEmpty(action)) {
                        Intent intent = new Intent(action);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        postEventBus(new DestroyActivityEvent());
                        return;
                    }
                }
                if (isLoginToHome()) {
                    IntentUtils.navigateToHome(LoginActivity.this, getString(R.string.login_suc));

                } else {
                    // doLogin sets originalUsedXbValue to 1, so with that value this branch posts
                    // ConversationTabSwitchEvent and OnLoginEvent and then finishes, returning to
                    // the caller. Restarting home here needs a value other than 0 and 1 together
                    // with the conversation-tab flag.
                    if (originalUsedXbValue != 0) {
                        if (originalUsedXbValue != 1 && mFromConversationTab) {
                            Logger.i("flag is change from server, and from conversation tab , need re-start mainActivity");
                            IntentUtils.navigateToHome(LoginActivity.this, getString(R.string.login_suc));
                        } else {
                            postEventBus(new ConversationTabSwitchEvent(originalUsedXbValue));
                            postEventBus(new OnLoginEvent(result));
                        }
                    }
                    finish();
                }

            }
        });
    }

    @Override
    public void setHttpException(String error) {
        // Skips the toast while the activity is finishing.
        if (!isFinishing())
            ToastUtil.getInstance(this).promptServerError(error);
    }

    /**
     * Records 1 as the pre-login value before validating. It then hands both fields and the role
     * type to the presenter, whose callbacks are the LoginView methods in this class.
     */
    public void doLogin(View v) {
        originalUsedXbValue = 1;
        presenter.validateCredentials(username.getText().toString(),
                password.getText().toString(), IntentUtils.getRoleType());
    }

    public void doSignUp(View v) {
        IntentUtils.gotoRegisterActivity(this, username.getText().toString());
    }

    public void doResetPassword(View v) {
        IntentUtils.gotoChangePassword(this, username.getText().toString(), getString(R.string.reset_password), "");
    }

    @Override
    public void onEventMainThread(Object event) {
        // DestroyActivityEvent closes this screen, including when this activity posted the event
        // itself.
        if (event instanceof DestroyActivityEvent) {
            finish();
        } else {
            super.onEventMainThread(event);
        }
    }
}
