package com.health.patient.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.GuideViewActivity;
import com.health.patient.feedback.FeedbackActivity;
import com.health.patient.login.LoginActivity;
import com.linhe.people.R;
import com.seldavio.utils.UpdateUtil;
import com.evtario.appbase.share.GetShareAppConfigPresenterImpl;
import com.evtario.appbase.share.GetShareConfigContract;
import com.evtario.appbase.share.ShareConfigModel;
import com.evtario.appbase.share.SharePopupWindow;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

public class AboutActivity extends PatientBaseActivity implements GetShareConfigContract.View {
    private static final String TAG = AboutActivity.class.getSimpleName();

    /**
     * Created in onCreate and used by doUpgrade, so it is set before any click on this screen can
     * reach it.
     */
    private UpdateUtil updateUtil;

    /**
     * Assigned after initTitle has registered the share click listener; this works because the
     * listener reads the field only when clicked, not when it is registered.
     */
    private GetShareAppConfigPresenterImpl mGetShareAppConfigPresenter;
    /**
     * Built on the first share and reused afterwards, so the config passed to the first
     * showShareView call is the one the popup keeps.
     */
    private SharePopupWindow mSharePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initTitle();
        TextView versionName = (TextView) findViewById(R.id.version_name);
        String mVersionName = SystemFunction.getVersionName(this);
        // Strip the build suffix after the first '-'
        int spliIndex = mVersionName.indexOf('-');
        // Example: "3.2.1-release" has '-' at index 5 and becomes "3.2.1"; a name with no hyphen
        // gives -1 and is shown unchanged.
        if (spliIndex >= 0) {
            mVersionName = mVersionName.substring(0, spliIndex);
        }
        versionName.setText(getString(R.string.current_verison, mVersionName));

        TextView aboutQrCodeTipLabel = (TextView) findViewById(R.id.about_qr_code_tip_label);
        aboutQrCodeTipLabel.setText(AppSharedPreferencesHelper.getAboutQrCode());

        TextView labelHospitalName = (TextView) findViewById(R.id.label_hospital_name);
        labelHospitalName.setText(AppSharedPreferencesHelper.getAboutHospitalName());

        updateUtil = new UpdateUtil(this, findViewById(R.id.iv_about_header), new UpdateUtil.OnEnvChooseListener() {
            @Override
            public void onEnvChoose() {
            }

            @Override
            public void doLogout() {
                // Ends the session, opens the login screen and then finishes this activity, so
                // pressing back from login does not return here.
                doLogoutSession();
                startActivity(new Intent(AboutActivity.this, LoginActivity.class));
                finish();
            }
        });

        TextView copyright = (TextView) findViewById(R.id.copyright);
        copyright.setText(AppSharedPreferencesHelper.getCopyRight());
        mGetShareAppConfigPresenter = new GetShareAppConfigPresenterImpl(this, this);

        initNotificationSoundView();
    }

    private void initTitle() {
        decodeSystemTitle(com.seldafen.R.string.about, backClickListener);

        // The share action is added only when the preference read by isShowShareIcon is true;
        // otherwise the title keeps just the back button.
        if (isShowShareIcon()) {
            overrideTitleActionBtn(com.seldafen.R.string.share_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGetShareAppConfigPresenter.getShareConfig();
                }
            });
        }
    }

    private boolean isShowShareIcon() {
        return AppSharedPreferencesHelper.isShowShareIcon(false);
    }

    public void doFeedback(View view) {
        startActivityBase(FeedbackActivity.class, null);
    }

    public void doUpgrade(View view) {
        updateUtil.checkUp(true, true);
    }

    @Override
    public void showProgress() {
        showLoadingView(getString(com.seldafen.R.string.loading));
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();

    }

    @Override
    public boolean isActive() {
        // Reports false once the activity is finishing, which lets callers tell whether this view
        // can still be updated.
        return !isFinishing();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(mContext).promptServerError(error);
    }

    @Override
    public void showShareWay(ShareConfigModel shareConfigModel) {
        showShareView(shareConfigModel);
    }

    private void showShareView(ShareConfigModel shareConfigModel) {
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(this, shareConfigModel);
        }
        // Anchored to the window's content root, bottom centre, with zero x and y offsets.
        mSharePopupWindow.showAtLocation(getWindow().getDecorView().<View>findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void gotoWelcomePage(View view) {
        Intent intent = new Intent(this, GuideViewActivity.class);
        // Marks the guide screen as opened from settings rather than from first launch.
        intent.putExtra("entrance_type", "entrance_settings");
        startActivity(intent);
    }

    private void initNotificationSoundView() {
        CheckBox soundControlView = (CheckBox) findViewById(R.id.notification_sound_open);
        // The box starts from the stored preference; setNotificationSound writes each change back,
        // so the two stay in step.
        soundControlView.setChecked(AppSharedPreferencesHelper.isNotificationSoundOpened());
    }

    public void setNotificationSound(View view) {
        // Any non-CheckBox view is logged and ignored, and the stored setting is left unchanged.
        if (!(view instanceof CheckBox)) {
            Logger.e(TAG, "setNotificationSound, unexpected view clicked.");
        } else {
            CheckBox checkBox = (CheckBox) view;
            // A CheckBox toggles itself before its click handler runs, so isChecked already holds
            // the new state that is saved here.
            boolean isOpen = checkBox.isChecked();
            AppSharedPreferencesHelper.setNotificationSound(isOpen);
        }
    }

}
