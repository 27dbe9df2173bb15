/*
 * Screen where the user types an identity code that the server checks, and the returned person id
 * is compared with the one the caller passed in. The expected id comes from the launching Intent's
 * extras, the code goes out through the presenter, and the screen ends with RESULT_OK carrying the
 * id on a match, or RESULT_CANCELED when the user backs out or cancels. A mismatch keeps the
 * screen open behind a dialog that offers re-entry.
 */
package com.health.patient.verifyidentity.v;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.health.patient.verifyidentity.m.VerifyIdentity;
import com.health.patient.verifyidentity.p.VerifyIdentityPresenterImpl;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

/**
 * 验证身份
 */
public class VerifyIdentityActivity extends PatientBaseActivity implements VerifyIdentityContract.VerifyIdentityView {

    private static final String TAG = VerifyIdentityActivity.class.getSimpleName();
    private Dialog mVerifyIdentityDialog;
    /**
     * Expected id from the launching extras; compared with the server's person_id and sent back on
     * success.
     */
    private String mPersonId;
    private VerifyIdentityContract.VerifyIdentityPresenter mPresenter;
    @BindView(R.id.name)
    EditText mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_identity);
    }

    /**
     * setContentView in onCreate triggers onContentChanged, so the extras, title and presenter are
     * set up right after the layout is attached.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundle();
        initTitle();
        initData();
    }

    @OnClick(R.id.check)
    void onVerifyIdentityClick() {
        // Trimming first makes input of only spaces count as empty, which shows the toast instead
        // of sending a request.
        String identidyCode = mName.getText().toString().trim();
        if (TextUtils.isEmpty(identidyCode)) {
            ToastUtil.getInstance(this).makeText(getString(R.string.verify_identity_toast_empty));
        } else {
            mPresenter.verifyIdentity(identidyCode);
        }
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
    public void getVerifyIdentitySuccess(VerifyIdentity verifyIdentity) {
        if (verifyIdentity == null) {
            return;
        }
        //验证身份证
        if (TextUtils.equals(mPersonId, verifyIdentity.getPerson_id())) {
            setResultForAuthenticationSuccess();
        } else {
            showPaymengPrompt();
        }
    }

    @Override
    public void getVerifyIdentityFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResultForAuthenticationCanceled();
    }

    public void showPaymengPrompt() {
        // The dialog is built once and reused on later mismatches; cancel ends with
        // RESULT_CANCELED, while re-input clears the field and leaves the screen open.
        if (mVerifyIdentityDialog == null) {
            mVerifyIdentityDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                    this, getString(com.health.im.R.string.prompt), getString(R.string.verify_identity_dialog_msg),
                    getString(R.string.verify_identity_dialog_cancle),
                    getString(R.string.verify_identity_dialog_reinput), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mVerifyIdentityDialog.dismiss();
                            setResultForAuthenticationCanceled();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mName.setText("");
                            mVerifyIdentityDialog.dismiss();
                        }
                    }, 0, com.health.im.R.color.primary);
        }
        mVerifyIdentityDialog.show();
    }


    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the activity finishes, though the title and presenter setup that follow
        // in onContentChanged still run.
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            finish();
        } else {
            mPersonId = bundle.getString("person_id");
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.verify_identity, mBackClickListener);
    }

    private void initData() {
        mPresenter = new VerifyIdentityPresenterImpl(this, this);
    }

    /**
     * 设置成功的result
     */
    private void setResultForAuthenticationSuccess() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Returns the expected id, which at this point equals the server's person_id.
        bundle.putString("person_id", mPersonId);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        //移除自己
        finish();
    }

    /**
     * 设置取消的result
     */
    private void setResultForAuthenticationCanceled() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        //移除自己
        finish();
    }

    /**
     * The title bar's back button reports cancellation the same way as the system back key.
     */
    protected View.OnClickListener mBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setResultForAuthenticationCanceled();
        }
    };
}
