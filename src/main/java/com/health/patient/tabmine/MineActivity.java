/*
 * Shows the current patient's header and four entry rows, and refreshes the header each time the
 * screen resumes. When the user is logged in, onResume first shows the locally held info and then
 * asks the presenter for fresh info. refreshMyInfo takes the response string, parses it, stores
 * the name in shared preferences, writes the row to MyInfoDB and redraws. mPatientInfo is the
 * state that both refreshUI and gotoMyDetail read. It is null when the user is logged out or when
 * nothing could be loaded, and refreshUI then falls back to a name and the default avatar.
 */
package com.health.patient.tabmine;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.minedetail.MineDetailInfoActivity;
import com.health.patient.minedetail.NewEditMyDetailInfoActivity;
import com.health.patient.myappointment.AppointmentListActivity;
import com.health.patient.myhostital.HostpitalListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.util.PatientHelper;
import com.linhe.people.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;

/**
 * Mine tab: my name, phone and avatar, fetched from the server on every visit once logged in and
 * kept in the local patient table; its entries open my details, my appointments, my
 * hospitals and the people I see the doctor for (their cards, shown by person).
 */
public class MineActivity extends PatientBaseActivity implements MineView, View.OnClickListener {

    /** Operation of the patient's own getPatient request. */
    private static final String OPERATION_GET_MY_INFO = "patient_get_patient";

    private ImageView mAvatarView;
    private TextView mNameView;
    private TextView mPhoneView;

    private MinePresenter mPresenter;
    private PatientInfoModel mPatientInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);

        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        systemTitle.setTitle(getString(R.string.radio_label_mine));

        mAvatarView = (ImageView) findViewById(R.id.mine_avatar);
        mNameView = (TextView) findViewById(R.id.mine_name);
        mPhoneView = (TextView) findViewById(R.id.mine_phone);
        // The header and the three entry rows share one click handler and are told apart by view
        // id in onClick.
        findViewById(R.id.mine_header_rl).setOnClickListener(this);
        findViewById(R.id.mine_my_appointment_rl).setOnClickListener(this);
        findViewById(R.id.mine_my_hospital_rl).setOnClickListener(this);
        findViewById(R.id.mine_my_people_rl).setOnClickListener(this);

        // Built after the views are bound; this activity is passed for both constructor arguments.
        mPresenter = new MinePresenterImpl(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLogined()) {
            // Shows the held info at once, so the header is filled while the request runs.
            mPatientInfo = PatientHelper.getPatientInfo(this);
            refreshUI();
            // Progress is shown before the request is made; hideProgress dismisses the same
            // loading view.
            showProgress();
            mPresenter.getPatient(OPERATION_GET_MY_INFO);
        } else {
            // Clearing here keeps a header from an earlier login from staying on screen after
            // logout.
            mPatientInfo = null;
            refreshUI();
        }
    }

    private boolean isLogined() {
        return PatientBaseApplication.getInstance().isMyServerLogined();
    }

    @Override
    public void onClick(View v) {
        // Every row, the header included, goes through this login check first; when it returns
        // false, nothing opens.
        if (!PatientHelper.checkIsLoging(this)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.mine_header_rl) {
            gotoMyDetail();
        } else if (id == R.id.mine_my_appointment_rl) {
            startActivityBase(AppointmentListActivity.class, null);
        } else if (id == R.id.mine_my_hospital_rl) {
            startActivityBase(HostpitalListActivity.class, null);
        } else if (id == R.id.mine_my_people_rl) {
            startActivityBase(RegistrationPeopleActivity.class, null);
        }
    }

    /**
     * My details: the new edit screen when the server asks for it (patient_show_new "0").
     */
    private void gotoMyDetail() {
        // With no info loaded, an empty model is sent, so the detail screen always finds the
        // parcel. That empty model's isShowNewEditMineDetail then picks the screen.
        PatientInfoModel model = mPatientInfo == null ? new PatientInfoModel() : mPatientInfo;
        Bundle bundle = new Bundle();
        bundle.putParcelable(MineDetailInfoActivity.INTENT_KEY_PARAM_PATIENT_INFO, model);
        if (model.isShowNewEditMineDetail()) {
            startActivityBase(NewEditMyDetailInfoActivity.class, bundle);
        } else {
            startActivityBase(MineDetailInfoActivity.class, bundle);
        }
    }

    private void refreshUI() {
        if (mPatientInfo == null) {
            // When logged in but without info, the name saved by refreshMyInfo in shared
            // preferences stands in; when logged out, a prompt to log in is shown.
            mNameView.setText(isLogined() ? AppSharedPreferencesHelper.getCurrentUserName() : getString(R.string.mine_login_prompt));
            mPhoneView.setVisibility(View.GONE);
            mAvatarView.setImageResource(com.seldafen.R.drawable.default_avatar);
            return;
        }
        mNameView.setText(mPatientInfo.getName());
        mPhoneView.setText(mPatientInfo.getMobile());
        // Hides the phone row for a null or empty mobile, so no blank line shows.
        mPhoneView.setVisibility(TextUtils.isEmpty(mPatientInfo.getMobile()) ? View.GONE : View.VISIBLE);
        // The default avatar is passed as the fallback image.
        ImageUtils.setRoundAvatar(mPatientInfo.getAvatar(), mAvatarView, com.seldafen.R.drawable.default_avatar);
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
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    @Override
    public void refreshMyInfo(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        // A null data object and a failed parse both give a null model, and the method then
        // returns with the previous info still on screen.
        PatientInfoModel model = data == null ? null
                : JSonUtils.parseObjectWithoutException(data.toJSONString(), PatientInfoModel.class);
        if (model == null) {
            return;
        }
        mPatientInfo = model;
        // Saved so that refreshUI's logged-in fallback shows this name on a later visit if no info
        // is loaded.
        AppSharedPreferencesHelper.setCurrentUserName(model.getName());
        // Stores the info before redrawing, so the local row matches what the header shows.
        saveMyInfo(model);
        refreshUI();
    }

    /**
     * Keeps my info in the local patient table, the row of the current uid.
     */
    private void saveMyInfo(PatientInfoModel model) {
        // The row is keyed by the uid from shared preferences, which is also written into the
        // USER_GUID column.
        String uid = AppSharedPreferencesHelper.getCurrentUid();
        ContentValues cv = new ContentValues();
        cv.put(MyInfoDB.Columns.USER_GUID.getName(), uid);
        cv.put(MyInfoDB.Columns.PATIENT_NAME.getName(), model.getName());
        cv.put(MyInfoDB.Columns.AVATAR.getName(), model.getAvatar());
        cv.put(MyInfoDB.Columns.GENDER.getName(), model.getGender());
        // No birthdate key is put when the model has none, rather than writing null. The date is
        // built as year-month-day, with 1 added to getMonth and no zero padding: getYear 1990,
        // getMonth 0 and getDate 5 give 1990-1-5.
        TimeInfo birthdate = model.getBirthdate();
        if (birthdate != null) {
            cv.put(MyInfoDB.Columns.BIRTHDATE.getName(),
                    birthdate.getYear() + "-" + (birthdate.getMonth() + 1) + "-" + birthdate.getDate());
        }
        cv.put(MyInfoDB.Columns.MOBILE.getName(), model.getMobile());
        cv.put(MyInfoDB.Columns.ID_CARD.getName(), model.getId_card());
        cv.put(MyInfoDB.Columns.RESIDENCE.getName(), model.getResidence());
        cv.put(MyInfoDB.Columns.AUDIT.getName(), model.getAudit());
        cv.put(MyInfoDB.Columns.AGE.getName(), model.getAge());
        cv.put(MyInfoDB.Columns.REFERRAL.getName(), model.getReferral());
        cv.put(MyInfoDB.Columns.REFERRAL_STATUS.getName(), model.getReferral_status());
        MyInfoDB db = MyInfoDB.getInstance(this);
        // Tries an update first; when it reports no changed rows, the values are inserted as a new
        // row, which makes this an update-or-insert.
        if (db.update(uid, cv) <= 0) {
            db.insert(cv);
        }
    }
}
