/*
 * Shows one department's details as cards in a material list: a description card with an optional
 * appointment action and, when the department has doctors, a card listing them. The activity reads
 * the department id and name from the launching intent, builds a presenter around itself and asks
 * it to load data. The presenter then calls back the view methods here to toggle loading, status
 * views and cards, and to open the next screen. Taps on the appointment subtitle and on doctor
 * rows are passed to the presenter, and a page reload event repeats the load.
 */
package com.health.patient.departmentlist.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.departmentlist.secondary.SecondaryDepartmentActivity;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.health.patient.util.PatientHelper;
import com.linhe.people.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class DepartmentDetailActivity extends PatientBaseActivity implements DepartmentDetailContract.DepartmentDetailView {

    /**
     * Intent extra keys for the department id and name.
     */
    public static final String INTENT_PARAMS_DEPT_ID = "deptId";
    public static final String INTENT_PARAMS_DEPT_NAME = "deptName";

    private final String TAG = getClass().getSimpleName();

    private String mDeptId;
    private String mDeptName;
    /**
     * Created in initData only when the intent has extras; both click listeners call it.
     */
    private DepartmentDetailContract.DepartmentDetailPresenter mDepartmentDetailPresenter;

    @BindView(R.id.material_list_view)
    MaterialListView mMaterialListView;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    /**
     * Attached to the subtitle view of the description card; a tap asks the presenter to route to
     * the next screen for this department.
     */
    private final ViewAction mViewAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    mDepartmentDetailPresenter.handleAppointmentClickedEvent();
                }
            });


    private final AdapterView.OnItemClickListener mOnDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows that are MyDoctorItemView carry a doctor; clicks on any other view in the
            // list are ignored.
            if (MyDoctorItemView.class.isInstance(view)) {
                //如果是医生项，则进入医生详情activity
                MyDoctorItemView itemView = MyDoctorItemView.class.cast(view);
                DoctorInfo item = itemView.getDoctor();
                mDepartmentDetailPresenter.handleDoctorClickedEvent(item);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_detail);
    }

    /**
     * setContentView in onCreate triggers this callback, so the id and name are read and the load
     * starts once the layout has been set.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initData();
        syncData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes and the presenter is never created; syncData then
        // sees a null mDeptId, which TextUtils.isEmpty treats as empty, so it logs and finishes
        // again without touching the presenter.
        if (bundle == null) {
            printNullOrEmptyDataLog("bundle");
            finish();
        } else {
            // Missing keys fall back to an empty string rather than null.
            mDeptId = bundle.getString(INTENT_PARAMS_DEPT_ID, "");
            mDeptName = bundle.getString(INTENT_PARAMS_DEPT_NAME, "");
            mDepartmentDetailPresenter = new DepartmentDetailPresenterImpl(this, this);
            initTitle();
        }
    }

    private void initTitle() {
        decodeSystemTitle(mDeptName, backClickListener);
    }

    private void syncData() {
        // An empty id, for example from an intent that carries only the name, ends the screen
        // before any request is made.
        if (TextUtils.isEmpty(mDeptId)) {
            printNullOrEmptyDataLog("deptId");
            finish();
        } else {
            mDepartmentDetailPresenter.getDepartmentDetail(mDeptId);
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

    /**
     * Each status method shows one state in the status view and hides the list, so the two are not
     * visible together.
     */
    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, "");
        mMaterialListView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mMaterialListView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        mMaterialListView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String errorMsg) {
        ToastUtil.getInstance(this).makeText(errorMsg);
    }

    @Override
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mMaterialListView);
    }

    @Override
    public void printNullOrEmptyDataLog(String variable) {
        Logger.d(TAG, "printNullOrEmptyDataLog, " + variable + " is null or empty!");
    }

    /**
     * The presenter calls this after clearAll, so each load starts from an empty adapter.
     */
    @Override
    public void buildDepartmentDescriptionCard(DepartmentDetail departmentDetail) {
        //设置描述内容卡
        Card card = initDepartmentDescriptionCard();
        setDepartmentDescriptionData(card.getProvider(), departmentDetail);
        mMaterialListView.getAdapter().add(card, false);
    }

    private Card initDepartmentDescriptionCard() {
        return new Card.Builder(this)
                .withProvider(new CardProvider())
                .setLayout(R.layout.card_department_description)
                .addAction(com.health.im.R.id.subtitle, mViewAction)
                .endConfig()
                .build();
    }

    public void setDepartmentDescriptionData(@NonNull CardProvider cardProvider,
                                             @NonNull DepartmentDetail departmentDetail) {
        cardProvider.setDescription(departmentDetail.getDept_introduction());

        // When appointments are allowed, the subtitle shows the appointment text in white;
        // otherwise it is set to an empty string, leaving the subtitle view, which still carries
        // mViewAction, with no text.
        if (departmentDetail.isShowAppointment()) {
            cardProvider.setSubtitle(R.string.yuyueguahao_title)
                    .setSubtitleColor(getResources().getColor(android.R.color.white));
        } else {
            cardProvider.setSubtitle("");
        }
    }

    @Override
    public void buildDoctorsCard(DepartmentDetail departmentDetail) {
        Card card = initDoctorsCard();
        // The cast holds because initDoctorsCard builds this card with a ListCardProvider.
        setDoctorsCardData((ListCardProvider) card.getProvider(), departmentDetail);
        mMaterialListView.getAdapter().add(card, false);
    }

    public Card initDoctorsCard() {
        CardProvider provider = (new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_department_docotors));

        return provider.endConfig().build();
    }

    public void setDoctorsCardData(@NonNull ListCardProvider listCardProvider,
                                   @NonNull DepartmentDetail departmentDetail) {

        // The adapter receives the department's doctor list, and clicks on its rows go through
        // mOnDoctorItemClickListener to open the doctor's detail screen.
        MyDoctorAdapter adapter = new MyDoctorAdapter(this);
        adapter.alertData(departmentDetail.getDoctor_list());

        listCardProvider
                .setAdapter(adapter)
                .setOnItemClickListener(mOnDoctorItemClickListener);
    }

    @Override
    public void onEventMainThread(Object message) {
        // A reload event runs syncData again, which requests the same mDeptId without rereading
        // the intent; every other event goes to the base class.
        if(message instanceof PageStatusReloadEvent){
            syncData();
        }else {
            super.onEventMainThread(message);
        }
    }

    @Override
    public void clearAll() {
        mMaterialListView.getAdapter().clearAll();
    }

    @Override
    public void gotoSecondaryDepartmentActivity(String deptId, String deptName) {
        Bundle bundle = new Bundle();
        // These are the same literal keys as INTENT_PARAMS_DEPT_ID and INTENT_PARAMS_DEPT_NAME.
        bundle.putString("deptId", deptId);
        bundle.putString("deptName", deptName);
        startActivityBase(SecondaryDepartmentActivity.class, bundle);
    }

    @Override
    public void gotoDoctorListTabActivity(String deptId, String deptName) {
        Bundle bd = new Bundle();
        bd.putInt("from_type", 4);
        bd.putString("department_name", deptName);
        // String.valueOf leaves a non-null id unchanged and turns a null id into the text "null".
        bd.putString("department_id", String.valueOf(deptId));
        // The hospital id comes from PatientHelper, not from this department's data.
        bd.putString("hospital_id", PatientHelper.getHospitalGuid());
        bd.putString("intent_title", deptName);
        startActivityBase(DoctorListTabActivity.class, bd);
    }

    @Override
    public void gotoDoctorDetailActivity(DoctorInfo data) {
        Bundle bd = IntentUtils.encodeDoctorBundle(data);
        startActivityBase(DoctorDetailActivity.class, bd);
    }

}
