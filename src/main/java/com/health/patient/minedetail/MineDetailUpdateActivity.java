/*
 * A form for entering the patient's name, gender and birthday; picking a birthday fills the age
 * field. doCommit validates the form and sends it through UpdateInfoPresenter. On a successful
 * reply, the name, gender and birthday are written to MyInfoDB, and the screen returns a result
 * carrying a need_apply_right_now flag. Back and the title back both ask before discarding edits.
 * MyInputFilter limits what can be typed as the name.
 */
package com.health.patient.minedetail;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.DatePickerView;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.evtario.patientbase.util.BasePatientUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineDetailUpdateActivity extends PatientBaseActivity implements UpdateInfoView{

    private EditText mNameEditText;
    private EditText mAgeEditText;

    /**
     * Starts at 1 (man) until the radio group reports a change; 2 means woman.
     */
    private int mSelectSex = 1;

    private DatePickerView mDatePickerView;

    private TimeInfo mTimeinfo;

    /**
     * Set only by the date picker callback as zero-padded year-month-day, e.g. "1990-03-07". It
     * stays null until a date is picked, and both the commit and the database write use it.
     */
    private String mBirthdayStr;

    private UpdateInfoPresenter mUpdatePresenter;

    private PatientInfoModel mOldModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_mine_detail);

        mNameEditText = (EditText) findViewById(R.id.edit_name);
        mNameEditText.setFilters(new InputFilter[]{nameFilter});

        mAgeEditText = (EditText) findViewById(R.id.edit_age);
        RadioGroup mRadioGroup = (RadioGroup) findViewById(R.id.radio_group_gender);

        // Must be assigned before initTitle, because initTitle passes this.backClickListener to
        // the title; the title back then shows the abandon prompt.
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPromptDialog();
            }
        };

        initTitle();

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mOldModel = (PatientInfoModel) bd.getParcelable(MineDetailInfoActivity.INTENT_KEY_PARAM_PATIENT_INFO);
            mTimeinfo = mOldModel.getBirthdate();
        }

        if (mTimeinfo  == null) {
            mTimeinfo = new TimeInfo();
        }

        mUpdatePresenter = new UpdateInfoPresenterImpl(this, this);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radio_btn_man == checkedId) {
                    mSelectSex = 1;
                } else if (R.id.radio_btn_woman == checkedId) {
                    mSelectSex = 2;
                }
            }
        });

        // The picker opens at today's date.
        Calendar current = Calendar.getInstance();

        mDatePickerView = new DatePickerView(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view,
                    int year, int month, int day) {
                int mYear = year;
                int mMonth = month;
                int mDay = day;

                // The month arrives zero-based, so 1 is added; each part is padded to two digits.
                // Year 1990, month 2, day 7 gives "1990-03-07".
                mBirthdayStr = new StringBuilder().append(mYear).append("-")
                        .append((mMonth + 1) < 10 ? "0" + (mMonth + 1) : (mMonth + 1))
                        .append("-")
                        .append((mDay < 10) ? "0" + mDay : mDay)
                        .toString();

                // The age field shows the age BasePatientUtil derives from the new string.
                mAgeEditText.setText(BasePatientUtil.calculateAge(mBirthdayStr));
            }
        },
                current.get(Calendar.YEAR), // 传入年份
                current.get(Calendar.MONTH), // 传入月份
                current.get(Calendar.DAY_OF_MONTH),
                getString(R.string.title_pick_birthday));

        // Touching the age field opens the date picker. Returning false lets the EditText still
        // handle the touch itself.
        mAgeEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDatePickerView.show();
                return false;
            }
        });
    }

    /**
     * Created on the first prompt and re-shown afterwards.
     */
    private Dialog exitPromptDialog;

    private void showPromptDialog() {
        if (exitPromptDialog == null) {
            // Only the abandon handler does anything: it finishes without saving. The
            // continue-edit button has no listener.
            exitPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                    this,
                    null,
                    getString(R.string.dialog_content_abandon_edit),
                    getString(R.string.btn_abandon),
                    getString(R.string.btn_continue_edit),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, null, 0, com.health.im.R.color.primary);
        } else {
            exitPromptDialog.show();
        }
    }

    private void initTitle(){
        decodeSystemTitle(R.string.perfect_info,this.backClickListener);
    }

    @Override
    public void onBackPressed() {
        showPromptDialog();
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
    public void updateInfoFinish(String result) {
        ToastUtil.getInstance(this).makeText(R.string.update_info_suc);

        // The reply is parsed as JSON and its "data" object is read. If that object is absent or
        // does not parse into a PatientInfoModel, resultCode stays 0 and the flag stays false.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

        boolean needApplyRightNow = false;

        int resultCode = 0;

        if (data != null) {
            PatientInfoModel infoModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientInfoModel.class);
            if (infoModel != null) {
                resultCode = RESULT_OK;
                needApplyRightNow = true;
                updateInfoToDB(infoModel);
            }
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("need_apply_right_now", needApplyRightNow);

        backForResultBase(resultCode, bundle);
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(mContext).promptServerError(error);
    }

    @Override
    public void updateInvitationCodeSuccess(String result) {

    }

    @Override
    public void updateInvitationCodeFailure(String error) {

    }

    /**
     * Rows are keyed by the current uid. The name comes from the server reply, while gender and
     * birthday come from this form's selections.
     */
    private void updateInfoToDB(PatientInfoModel infoModel) {
        MyInfoDB.getInstance(this).updateColumn(AppSharedPreferencesHelper.getCurrentUid(),
                MyInfoDB.Columns.PATIENT_NAME.getName(), infoModel.getName());
        MyInfoDB.getInstance(this).updateColumn(AppSharedPreferencesHelper.getCurrentUid(),
                MyInfoDB.Columns.GENDER.getName(), String.valueOf(mSelectSex));
        MyInfoDB.getInstance(this).updateColumn(AppSharedPreferencesHelper.getCurrentUid(),
                MyInfoDB.Columns.BIRTHDATE.getName(), mBirthdayStr);
    }

    public void doCommit(View view) {

        String name = mNameEditText.getText().toString().trim();
        String age = mAgeEditText.getText().toString();

        // Both fields empty gets one combined prompt; otherwise the name is checked first, then
        // the age.
        if (TextUtils.isEmpty(name) && TextUtils.isEmpty(age)) {
            ToastUtil.getInstance(mContext).makeText(com.seldafen.R.string.prompt_basc_info);
            return;
        }

        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(mContext).promptInputAuthenticName();
            return;
        }

        if (TextUtils.isEmpty(age)) {
            ToastUtil.getInstance(mContext).makeText(com.seldafen.R.string.prompt_choose_birthday_1);
            return;
        }

        showProgress();

        // The update type is "return_basicinfo", with two empty strings in the middle fields. The
        // birthday is the picked string, and gender is sent as text ("1" or "2").
        mUpdatePresenter.updateUser("return_basicinfo", name, "", ""
                , mBirthdayStr, String.valueOf(mSelectSex));
    }

    private final InputFilter nameFilter = new MyInputFilter();

    /**
     * keep is how many characters still fit in 16 after the replaced span. For example, with 14 in
     * the field, nothing selected and 5 typed, keep = 2, so only the first 2 are inserted.
     */
    private static class MyInputFilter implements InputFilter {

        private static final int MAX_NAME_LENGTH = 16;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int keep = MAX_NAME_LENGTH - (dest.length() - (dend - dstart));
            // The whole source must be whitespace, CJK ideographs U+4E00–U+9FA5, ASCII letters,
            // digits or underscore; one other character rejects the whole insertion. An empty
            // source (a deletion) also fails the match, and returning "" lets the deletion
            // proceed.
            String regCharset = "^[\\s\u4e00-\u9fa5A-Za-z0-9_]+$";
            Pattern p = Pattern.compile(regCharset);
            Matcher m = p.matcher(source);
            boolean isMatch =m.find();
            if (isMatch) {
                if (keep <= 0) {
                    return "";
                }

                if (keep >= end - start) {
                    // Returning null accepts the insertion unchanged when it fits.
                    return null; // keep original
                }

                return source.subSequence(start, start + keep);
            } else {
                return "";
            }

        }
    }
}
