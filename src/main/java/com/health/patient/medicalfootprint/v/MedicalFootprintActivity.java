/*
 * Shows a person's registration, jiancha and jianyan counts, each with its number highlighted, and
 * lets the user leave or go verify identity. Once the layout is set, it reads the person id from
 * the launching intent, builds the presenter and starts the fetch. Results come back through the
 * view methods. A successful verification for the same person opens the health record before this
 * screen closes.
 */
package com.health.patient.medicalfootprint.v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.IntentUtils;
import com.health.patient.medicalfootprint.MedicalFootprintContract;
import com.health.patient.medicalfootprint.m.MedicalFootprint;
import com.health.patient.medicalfootprint.p.MedicalFootprintPresenterImpl;
import com.health.patient.verifyidentity.v.VerifyIdentityActivity;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class MedicalFootprintActivity extends PatientBaseActivity implements
        MedicalFootprintContract.MedicalFootprintView {
    private static final String TAG = MedicalFootprintActivity.class.getSimpleName();

    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.inspect)
    TextView mInspect;
    @BindView(R.id.criterion)
    TextView mCriterion;

    private MedicalFootprintContract.MedicalFootprintPresenter mPresenter;
    private String mPersonId;


    @OnClick(R.id.ignore)
    void onIgnoreClick() {
        finish();
    }

    @OnClick(R.id.see)
    void onSeeClick() {
        gotoVerifyIdentityActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_footprint);
    }

    /**
     * Android calls this after setContentView, so the setup runs once the layout exists; it would
     * run again if the content view were replaced.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundle();
        initData();
        getMedicalFootprint();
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
    public void getMedicalFootprintSuccess(MedicalFootprint date) {
        updateMedicalFootprint(date);
    }

    @Override
    public void getMedicalFootprintFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result closes this screen whatever the request code, so backing out of
        // verification also leaves here.
        if (Activity.RESULT_OK == resultCode) {
            // 1 is the request code that gotoVerifyIdentityActivity passes.
            if (1 == requestCode) {
                gotoHealthRecordActivity(data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
            finish();
        }
    }

    private void gotoHealthRecordActivity(Intent data) {
        // With no extras the method returns before finish, so this screen stays open.
        if (data == null || data.getExtras() == null) {
            return;
        }
        String person_id = data.getExtras().getString("person_id");
        // Opens the health record only when the returned id is non-empty and equals the one this
        // screen was opened for. For example, "42" against "42" opens it, but "42" against "43"
        // does not. The screen closes in both cases.
        if (!TextUtils.isEmpty(person_id) && TextUtils.equals(mPersonId, person_id)) {
            IntentUtils.gotoHealthRecordActivity(this, mPersonId);
        }
        finish();
    }

    private void updateMedicalFootprint(MedicalFootprint medicalFootprint) {
        if (null != medicalFootprint) {
            String registerCount = medicalFootprint.getAppointment_count();
            // The raw count is substituted into a resource format string, and the same count text
            // is then searched for so it can be colored.
            String str = String.format(getString(R.string.dialog_item_register_count), registerCount);
            generateDisplayForTextView(mRegister, str, registerCount);

            String inspectCount = medicalFootprint.getJiancha_count();
            str = String.format(getString(R.string.dialog_item_inspect_count), inspectCount);
            generateDisplayForTextView(mInspect, str, inspectCount);

            String criterionCount = medicalFootprint.getJianyan_count();
            str = String.format(getString(R.string.dialog_item_criterion_count), criterionCount);
            generateDisplayForTextView(mCriterion, str, criterionCount);
        }
    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            finish();
            return;
        }
        mPersonId = bundle.getString("person_id");
    }

    private void initData() {
        mPresenter = new MedicalFootprintPresenterImpl(this, this);
    }

    private void getMedicalFootprint() {
        mPresenter.getMedicalFootprint(mPersonId);
    }

    private void generateDisplayForTextView(TextView textView, String baseString, String subString) {
        // Returns early when the count is null or empty, so that view keeps whatever text it had
        // before.
        if (null == textView || TextUtils.isEmpty(baseString)) {
            return;
        }
        if (TextUtils.isEmpty(subString)) {
            return;
        }
        int color = Color.parseColor("#ed761c");
        // indexOf returns the first match, so the colored range is the first place the count text
        // appears. With "Registered 3 times" and "3", start is 11 and end is 12.
        int start = baseString.indexOf(subString);
        int end = start + subString.length();
        SpannableStringBuilder stringBuilder = getSpannableStringBuilder(baseString, start, end, color);
        textView.setText(stringBuilder);
    }

    private SpannableStringBuilder getSpannableStringBuilder(String content, int start, int end, int color) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        // EXCLUSIVE_INCLUSIVE gives the color to text inserted right after the range, but not to
        // text inserted before it.
        stringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return stringBuilder;
    }

    private void gotoVerifyIdentityActivity() {
        Intent intent = new Intent(this, VerifyIdentityActivity.class);
        Bundle bd = new Bundle();
        bd.putString("person_id", mPersonId);
        intent.putExtras(bd);
        // Request code 1 is matched in onActivityResult to route the verified result.
        startActivityForResult(intent, 1);
    }
}
