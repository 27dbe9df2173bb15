/*
 * Shows a person's health records in a pull-to-refresh expandable list whose groups carry a year
 * and a list of items. When the server's flag reports no usable patient, it switches to a prompt
 * panel instead. On content change it reads the person id, sets up the list and presenter, and
 * loads page zero; a SelectPersonEvent reloads page zero for the newly chosen person. The flag
 * picks the panel: 1 to 3 fill the list, 4 prompts to add a patient, 5 prompts to choose one, and
 * the next-step button acts on that same flag. Later pages merge into existing year groups, and a
 * failed load rolls the page index back through a method looked up by reflection.
 */
package com.health.patient.healthrecord.v;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.health.patient.IntentUtils;
import com.health.patient.healthrecord.HealthRecordContract;
import com.health.patient.healthrecord.p.HealthRecordPresenterImpl;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.dorletec.m.Health;
import com.dorletec.m.HealthRecord;
import com.dorletec.m.HealthRecordModel;
import com.dorletec.v.HealthRecordAdapter;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HealthRecordActivity extends PatientBaseActivity implements HealthRecordContract.HealthRecordView {

    private static final String TAG = HealthRecordActivity.class.getSimpleName();
    /**
     * Sent as the page size on every request and also used as the threshold for pull-up: fewer
     * than 20 loaded items in total keeps pull-down only.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Index of the first page; loading at this index replaces the list instead of merging into it.
     */
    private static final int PAGE_INDEX = 0;

    @BindView(R.id.normal_panel) FrameLayout mNormalPanel;//正常视图
    @BindView(com.health.im.R.id.header) RelativeLayout mHeader;
    @BindView(R.id.name) TextView mName;
    @BindView(com.seldafen.R.id.page_status_view) PageNullOrErrorView mPageNullOrErrorView;
    @BindView(R.id.list) PullToRefreshExpandableListView mPullToRefreshExpandableListView;
    @BindView(R.id.abnormal_panel) FrameLayout mAbnormalPanel;//特殊状态的视图
    @BindView(R.id.logo) ImageView mLogoImageView;
    @BindView(R.id.error) TextView mErrorTextView;
    @BindView(R.id.next_step) TextView mNextStepTextView;

    /**
     * The child click listener holds this same list and the adapter receives it on each fill, so
     * the merge in fillNormalPanel changes what both read. It is final, so it is only ever cleared
     * or added to.
     */
    private final List<HealthRecord> mHealthRecordList = new ArrayList<>();
    private int mPageIndex = PAGE_INDEX;
    private String mPersonId;
    private HealthRecordContract.HealthRecordPresenter mPresenter;
    private HealthRecordAdapter mHealthRecordAdapter;
    /**
     * Last flag from the server; onNextStepClick reads it, so the button does nothing until a
     * response with flag 4 or 5 has arrived.
     */
    private String mFlag;

    @OnClick(R.id.switcher)
    void onSwitcherClick() {
        switchPatient();
    }

    @OnClick(R.id.next_step)
    void onNextStepClick() {
        // Flag 4 leads to adding a visiting patient and flag 5 to choosing one; any other flag
        // makes the click do nothing.
        if (TextUtils.equals("4", mFlag)) {
            addPatient();
        } else if (TextUtils.equals("5", mFlag)) {
            switchPatient();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_record);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // The steps depend on their order: the person id must be read before the request, and
        // initData must create the presenter before syncData calls it.
        analysisBundle();
        initTitle();
        initView();
        initData();
        syncData(true);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectPersonEvent) {
            Person person = ((SelectPersonEvent) event).mPerson;
            // An event without a person id is ignored. Otherwise the list view is set up again
            // with a fresh adapter, the page resets to zero, and the new person's first page loads
            // with the progress view.
            if (!TextUtils.isEmpty(person.getId())) {
                initView();
                mPersonId = person.getId();
                mPageIndex = PAGE_INDEX;
                if(!TextUtils.isEmpty(person.getPatient_name())){
                    mName.setText(person.getPatient_name());
                }
                syncData(true);
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also ends any pull animation, because loads started by a pull pass showProgress false
        // but still finish here.
        mPullToRefreshExpandableListView.onRefreshComplete();
    }

    @Override
    public void getHealthRecordSuccess(HealthRecordModel data) {
        displayHealth(data);
    }

    @Override
    public void getHealthRecordFailure(String err) {
        mPullToRefreshExpandableListView.onRefreshComplete();
        ToastUtil.getInstance(this).makeText(err);
        // Shows the error, then runs any stored rollback. On a failed first page, index 0 drops to
        // -1 and is clamped back to 0.
        callFailLoadMethod();
    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            finish();
        } else {
            mPersonId = bundle.getString("person_id");
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.health_record_title, backClickListener);
    }

    private void initView() {
        // Starts with pull-down only; fillNormalPanel switches to BOTH once 20 or more items are
        // loaded.
        mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshExpandableListView.setRefreshingLabel(getString(R.string.my_bill_refresh));
        ExpandableListView mExpandableListView = mPullToRefreshExpandableListView.getRefreshableView();
        mExpandableListView.setGroupIndicator(null);
        // A new adapter on every call, including after a person change, so the list shows nothing
        // until the next response fills it.
        mHealthRecordAdapter = new HealthRecordAdapter(this, mExpandableListView);
        mExpandableListView.setAdapter(mHealthRecordAdapter);
        mExpandableListView.setOnGroupClickListener(new HealthRecordGroupClickListener());
        mExpandableListView.setOnChildClickListener(new HealthRecordChildClickListener(mHealthRecordList));
        mPullToRefreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Resetting to page zero makes the reply replace the list instead of merging into
                // it.
                mPageIndex = PAGE_INDEX;
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                loadMoreData(false);
            }
        });
    }

    private void initData() {
        mPresenter = new HealthRecordPresenterImpl(this, this);
    }
    /**
     * The flag controls only the full loading view; pulls pass false because the list shows its
     * own refresh indicator.
     */
    private void syncData(boolean progress){
        mPresenter.getHealthRecordList(progress, mPageIndex, PAGE_SIZE, mPersonId);
    }
    private void switchPatient() {
        Bundle bd = new Bundle();
        bd.putString("from_type", "selectvisittype");
        bd.putBoolean("is_start_from_appoint", true);
        bd.putInt("type", 4);
        this.startActivityBase(RegistrationPeopleActivity.class, bd);
    }

    private void addPatient() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_start_from_appoint", true);
        bundle.putString("from_type", "from_my_bill");
        IntentUtils.gotoSelectRegistrationCardUI(this, bundle);
    }

    private void displayHealth(HealthRecordModel hrm) {
        mFlag = hrm.getFlag();
        // A flag outside 1 to 5 changes neither panel but is still stored in mFlag.
        if (TextUtils.equals(mFlag, "1") || TextUtils.equals(mFlag, "2") || TextUtils.equals(mFlag, "3")) {
            displayNormalPanel(hrm);
        } else if (TextUtils.equals(mFlag, "4") || TextUtils.equals(mFlag, "5")) {
            initAbnormalPanel();
        }
    }

    private void initNormalPanel() {
        mNormalPanel.setVisibility(View.VISIBLE);
        mAbnormalPanel.setVisibility(View.GONE);
    }

    private void fillNormalPanel(HealthRecordModel data) {
        if (TextUtils.isEmpty(data.getPatient_name())) {
            mHeader.setVisibility(View.INVISIBLE);
        } else {
            mHeader.setVisibility(View.VISIBLE);
            mName.setText(data.getPatient_name());
        }
        // Only the first page clears the list; later pages merge into what is already loaded.
        if (mPageIndex == PAGE_INDEX) {
            mHealthRecordList.clear();
        }
        if (data.getList() != null && data.getList().size() > 0) {
            if (mHealthRecordList.isEmpty()) {
                if (data.getList().size() > 0) {
                    mHealthRecordList.addAll(data.getList());
                }
            } else {
                // Groups from the page that equal a loaded group under HealthRecord.equals have
                // their items appended to each loaded group with the same year; groups from the
                // page that match none are added as new groups.
                ArrayList<HealthRecord> retainHealthRecord = new ArrayList<>(data.getList());
                retainHealthRecord.retainAll(mHealthRecordList);
                for (HealthRecord hr : retainHealthRecord) {
                    for (HealthRecord temp : mHealthRecordList) {
                        if (TextUtils.equals(hr.getYear(), temp.getYear())) {
                            temp.getList().addAll(hr.getList());
                        }
                    }
                }
                ArrayList<HealthRecord> newHealthRecord = new ArrayList<>(data.getList());
                newHealthRecord.removeAll(mHealthRecordList);
                mHealthRecordList.addAll(newHealthRecord);
            }
            // Counts items across all groups, not the groups themselves: for example, 3 groups of
            // 8 items give 24, which is not below 20, so pull-up is turned on.
            if (getHealthRecordCount() < PAGE_SIZE) {
                mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

        mHealthRecordAdapter.alertData(mHealthRecordList);
        // Only an empty result at page zero hides the list and shows the no-record view; in every
        // other case the status view is hidden through PageNullOrErrorView.hide.
        if (mPageIndex == PAGE_INDEX && mHealthRecordList.isEmpty()) {
            mPullToRefreshExpandableListView.setVisibility(View.GONE);
            String mNullBill = getResources().getString(com.health.im.R.string.no_record);
            if (!TextUtils.isEmpty(mNullBill)) {
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, mNullBill);
            }
        } else {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshExpandableListView);
        }
    }
    private void displayNormalPanel(HealthRecordModel data){
        initNormalPanel();
        fillNormalPanel(data);
    }
    private void initAbnormalPanel(){
        mHeader.setVisibility(View.INVISIBLE);
        mNormalPanel.setVisibility(View.GONE);
        mAbnormalPanel.setVisibility(View.VISIBLE);
        mLogoImageView.setImageResource(com.health.im.R.drawable.no_msg);
        // The prompt and button text are chosen here from the flag; the button's action is chosen
        // separately in onNextStepClick from the same flag.
        if (TextUtils.equals("4", mFlag)) {
            mErrorTextView.setText(R.string.my_bill_prompt_no_add_visiting);
            mNextStepTextView.setText(R.string.my_bill_btn_add_visiting);
        } else if(TextUtils.equals("5", mFlag)){
            mErrorTextView.setText(R.string.my_bill_prompt_select_visiting);
            mNextStepTextView.setText(R.string.my_bill_btn_select_visiting);
        }else{
            Logger.d(TAG, "就诊人未知状态");
        }
    }

    private void loadMoreData(boolean showprogress) {
        // The index is advanced before the request so syncData asks for the next page; the method
        // looked up below lets a failure undo this.
        mPageIndex++;
        Logger.i("mPage:" + mPageIndex);
        try {
            // The lookup is by method name, so renaming subApplicationPage makes it throw. That
            // exception is only logged, and any earlier lookup stays in failCallMethod.
            failCallMethod = HealthRecordActivity.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            Logger.e(e);
        }
        syncData(showprogress);
    }

    protected void subApplicationPage() {
        Logger.d(TAG, "resore the dpage--");
        // For example, a failed load of page 2 returns the index to 1.
        mPageIndex--;
        // After a rollback, the index never drops below the first page.
        if (mPageIndex < PAGE_INDEX) {
            mPageIndex = PAGE_INDEX;
        }
    }

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    private void gotoH5(String baseUrl, Health health) {
        if (TextUtils.isEmpty(baseUrl)) {
            Logger.d("url is null.");
            return;
        }
        // The URL becomes baseUrl?id=<id>&type=<type>; the btn value is passed separately as
        // params.
        StringBuilder urlPrefix = new StringBuilder();
        urlPrefix.append(baseUrl)
                .append("?id=")
                .append(health.getId())
                .append("&type=")
                .append(health.getType());
        String params = "&btn=" + "11";
        PatientUiUtils.gotoWebViewActivity(this, "", urlPrefix.toString(), params);
    }

    private static class HealthRecordGroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            // Returning true consumes group clicks, so tapping a group does not expand or collapse
            // it.
            return true;
        }

    }

    private class HealthRecordChildClickListener implements ExpandableListView.OnChildClickListener {

        private final List<HealthRecord> mList;

        HealthRecordChildClickListener(List<HealthRecord> list) {
            mList = list;
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // The item is taken from the shared list by group and child position. Types 1 and 2
            // open the native detail screen, and types 3, 4, 5 and 8 open a web page built from a
            // SystemFunction URL. Other types do nothing, and the click is consumed in every case.
            Health health = mList.get(groupPosition).getList().get(childPosition);
            if (health != null) {
                String type = health.getType();
                if (TextUtils.equals("1", health.getType()) || TextUtils.equals("2", health.getType())) {
                    IntentUtils.gotoHealthDetailActivity(HealthRecordActivity.this, health.getId(), type);
                } else if (TextUtils.equals("3", health.getType())) {
                    gotoH5(SystemFunction.getInspectDetailUrl(), health);
                } else if (TextUtils.equals("4", health.getType())) {
                    gotoH5(SystemFunction.getTestDetailUrl(), health);
                } else if (TextUtils.equals("5", health.getType())) {
                    gotoH5(SystemFunction.getExaminationDetailUrl(), health);
                } else if (TextUtils.equals("8", health.getType())) {//处方单
                    gotoH5(SystemFunction.getDrugPrescriptionUrl(), health);
                }
            }
            return true;
        }
    }

    /**
     * Set by loadMoreData and never cleared, so after the first pull-up, every later failure, a
     * first-page one included, runs subApplicationPage.
     */
    protected Method failCallMethod;

    /**
     * Total items across all year groups; used for the page-size check in fillNormalPanel.
     */
    private int getHealthRecordCount() {
        int count = 0;
        for (HealthRecord hr : mHealthRecordList) {
            count += hr.getList().size();
        }
        return count;
    }
}
