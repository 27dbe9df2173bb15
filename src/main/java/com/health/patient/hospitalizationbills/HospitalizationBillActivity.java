/*
 * Shows a patient's hospitalization bill list under a header with name, admission number, bill
 * date and optional notes, seeded from a PatientBillListModel passed in the launching intent.
 * Pulling the list down reloads page 0, pulling up fetches the next page, and confirming a new
 * date in the calendar dialog reloads from page 0 for that date. All three go through
 * syncHospitalizationBill to the bill presenter, whose success and failure callbacks merge results
 * into mBills, hand them to the adapter and adjust the page index. A second presenter loads basic
 * admission information, shown as a list dialog. mPageIndex, isFromSwitchDate and isAddFooter are
 * state shared between these callbacks and the click handlers.
 */
package com.health.patient.hospitalizationbills;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.hospitalizationdetail.HospitalizationBillDetailActivity;
import com.health.patient.query.bill.HospitalBillPresenterImpl;
import com.health.patient.query.bill.QueryHospitalBillContract;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.BillArray;
import com.evtario.patientbase.bean.PatientBillListModel;
import com.evtario.patientbase.timessquare.CalendarPickerView;
import com.evtario.patientbase.util.CanlenderUtil;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for both presenters, which call back into showProgress, hideProgress and the
 * refresh success and failure methods below.
 */
public class HospitalizationBillActivity extends PatientBaseActivity implements PatientBascInfoView,
        QueryHospitalBillContract.View {

    /**
     * 日志
     */
    private static final String TAG = HospitalizationBillActivity.class.getSimpleName();

    /**
     * 当前账单日期
     */
    @BindView(R.id.current_date)
    TextView current_date;

    /**
     * 缴纳押金
     */
    @BindView(R.id.pay_deposit)
    TextView pay_deposit;

    @BindView(com.health.im.R.id.patient_name)
    TextView patient_name;

    @BindView(R.id.hospitalization_number)
    TextView hospitalization_number;

    @BindView(R.id.no_record)
    LinearLayout no_record;

    @BindView(R.id.describe)
    LinearLayout describe;

    @BindView(R.id.system_title)
    SystemTitle system_title;

    /**
     * ListView
     */
    @BindView(R.id.hospitalization_bills)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * Inner list of mPullToRefreshListView; the adapter, item clicks and the footer go on this
     * list, not on the pull-to-refresh wrapper.
     */
    private ListView mListView;

    /**
     * PresentBase
     */
    private PatientBascInfoPresenter mPatientBascInfoPresenter;

    /**
     * InpatientPresenter
     */
    private QueryHospitalBillContract.Presenter mHospitalizationBillPresenter;

    /**
     * Adapter
     */
    private HospitalizationBillAdapter mHospitalizationBillAdapter;

    /**
     * Footer
     */
    private boolean isAddFooter;
    /**
     * Footer row showing mFooter; it is added at most once while isAddFooter is true and removed
     * again before a date-switch reload.
     */
    private View mFooterView;
    /**
     * Footer text from the latest successful load; addFooter does nothing while it is null or
     * empty.
     */
    private String mFooter;

    /**
     * Dialog
     */
    private Dialog mHospitalizationInformationDialog;
    private Dialog mPatientBascInfoDialog;

    /**
     * Inpatient Model
     */
    public static final String BUNDLE_HOSPTIALIZATION_BILL_QUERY_TYPE = "bundle_hosptailization_bill_query_type";
    /**
     * Intent extra keys; their values are read in onContentChanged and passed to the presenters'
     * queries.
     */
    public static final String BUNDLE_HOSPTIALIZATION_BILL_SDCARD_ID = "bundle_hosptailization_bill_by_card_id";
    public static final String BUNDLE_HOSPTIALIZATION_BILL_PERSON_ID = "bundle_hosptailization_bill_by_person_id";
    public static final String BUNDLE_HOSPTIALIZATION_BILL_HOSPIATLIAZTION_NUMBER = "bundle_hosptailization_bill_hosptailization_number";
    public static final String BUNDLE_HOSPTIALIZATION_BILL_SERIAL_NUMBER = "bundle_hosptailization_bill_serial_number";
    public static final String BUNDLE_HOSPTIALIZATION_BILL = "bundle_hosptailization_bill";
    public static final String BUNDLE_HOSPTIALIZATION_BILL_MOBILE = "bundle_hosptailization_bill_mobile";
    public static final String BUNDLE_HOSPTIALIZATION_BILL_IDENTITY_CARD =
            "bundle_hosptailization_bill_mobile_identity_card";

    /**
     * Query parameters copied from the intent extras; nothing below reassigns them after
     * onContentChanged.
     */
    private int mQueryType;
    private String mCardId;
    private String mPersonId;
    private String mHospitalizationNumber;
    private String mSerialNumber;
    private String mMobile;
    private String mIdentityCard;

    /**
     * First page number; pull down returns to it, and pages hold up to PAGE_SIZE bills.
     */
    private static final int PAGE_INDEX = 0;
    private static final int PAGE_SIZE = 20;
    /**
     * Pattern used to format the picked date for the query and to parse the in-date, yesterday and
     * bill date that bound the calendar.
     */
    private static final String DATA_FORMAT_STR = "yyyy-MM-dd";
    /**
     * Bill date last reported in a model; picking this same date does not trigger a reload.
     */
    private String mCurrentDate;
    /**
     * Admission date, used as the earliest selectable calendar day.
     */
    private String mInDate;
    private int mPageIndex = PAGE_INDEX;
    /**
     * Page index saved when a date switch resets mPageIndex to the first page.
     */
    private int mTemporaryPageIndex;
    /**
     * Set when the user confirms a new date; cleardata consumes it on the next successful bill
     * load.
     */
    private boolean isFromSwitchDate;

    /**
     * Bills across all loaded pages; the adapter is handed this list after each load.
     */
    private final List<BillArray> mBills = new ArrayList<>();

    /*
    *Calender
    */
    private View calenderDialogRootView;
    private Dialog mCalendarDialog;
    private CalendarPickerView mCalendarPickerView;
    /**
     * Date sent with every bill query; it stays empty until the user confirms a date.
     */
    private String mSelectDate = "";

    /**
     * Makes the payment prompt dialog appear at most once, although every load reruns the header
     * refresh.
     */
    private boolean isDunningTipsed;

    /**
     * Time of the previous reported user action; each statistics call receives it, then it is set
     * to now.
     */
    private long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, where the rest of the setup happens once the
        // content exists.
        setContentView(R.layout.activity_hospitalization_bill);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();

        // mPullToRefreshListView must already be bound here, since it is dereferenced at once.
        mListView = mPullToRefreshListView.getRefreshableView();

        //默认展现完整版本
        mHospitalizationBillAdapter = new HospitalizationBillAdapter(this, 0);

        //展现精简版本
        if (PatientUtil.getActivityConfigs(this, "HospitalizationBillActivity").contains("streamline")) {
            // A config entry containing "streamline" replaces the adapter with mode 1 before it is
            // attached to the list.
            mHospitalizationBillAdapter = new HospitalizationBillAdapter(this, 1);
        }

        mListView.setAdapter(mHospitalizationBillAdapter);
        mListView.setOnItemClickListener(onBillItemClickListener);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull down restarts at the first page, so the success handler replaces mBills
                // instead of appending.
                mPageIndex = PAGE_INDEX;
                syncHospitalizationBill(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull up asks for the next page; if that request fails,
                // refreshHospitalBillFailure steps the index back so the same page is asked for
                // again.
                mPageIndex++;
                syncHospitalizationBill(false);
            }
        });

        if (getIntent() != null && getIntent().getExtras() != null) {
            mQueryType = getIntent().getExtras().getInt(BUNDLE_HOSPTIALIZATION_BILL_QUERY_TYPE);
            mCardId = getIntent().getExtras().getString(BUNDLE_HOSPTIALIZATION_BILL_SDCARD_ID);
            mPersonId = getIntent().getExtras().getString(BUNDLE_HOSPTIALIZATION_BILL_PERSON_ID);
            mHospitalizationNumber = getIntent().getExtras().getString(BUNDLE_HOSPTIALIZATION_BILL_HOSPIATLIAZTION_NUMBER);
            mSerialNumber = getIntent().getExtras().getString(BUNDLE_HOSPTIALIZATION_BILL_SERIAL_NUMBER);
            mMobile = getIntent().getExtras().getString(BUNDLE_HOSPTIALIZATION_BILL_MOBILE);
            mIdentityCard = getIntent().getExtras().getString(BUNDLE_HOSPTIALIZATION_BILL_IDENTITY_CARD);

            // The first page arrives with the intent, so opening the screen makes no bill request.
            PatientBillListModel model = (PatientBillListModel) getIntent().getExtras().getSerializable(BUNDLE_HOSPTIALIZATION_BILL);

            mBills.addAll(model.getBillArray());
            refreshHospitalizatinBillHeader(model);
            if (this.mBills.isEmpty()) {
                no_record.setVisibility(View.VISIBLE);
                mPullToRefreshListView.setVisibility(View.GONE);
            } else {
                no_record.setVisibility(View.GONE);
                mPullToRefreshListView.setVisibility(View.VISIBLE);
            }
            // Fewer than PAGE_SIZE bills, for example 12 of 20, means no next page follows, so the
            // footer is offered; addFooter still needs mFooter to be non-empty.
            if (mBills.size() < PAGE_SIZE) {
                addFooter();
            }

            mHospitalizationBillAdapter.alertData(mBills);
            Logger.d(TAG, "mQueryType: " + mQueryType
                    + ", mCardId: " + mCardId
                    + ", mHospitalizationNumber: " + mHospitalizationNumber
                    + ", mSerialNumber: " + mSerialNumber
                    + ", mPageIndex" + mPageIndex
                    + ", model: " + model
            );
        }
        // Created after the intent state is read, since later queries pass those fields.
        mPatientBascInfoPresenter = new PatientBascInfoPresenterImpl(this, this);
        mHospitalizationBillPresenter = new HospitalBillPresenterImpl(this, this);
    }

    @OnClick(R.id.pay_deposit)
    public void gotoPayDeposit() {
        IntentUtils.gotoPayDepositActivity(
                HospitalizationBillActivity.this, mPersonId, "", mCardId, "1");
    }

    /**
     * 刷结果
     *
     * @param model
     */
    private void refreshHospitalizatinBillHeader(PatientBillListModel model) {
        if (model != null) {
            if (!TextUtils.isEmpty(model.getName())) {
                patient_name.setText(model.getName());
            }
            if (!TextUtils.isEmpty(model.getInPatientNo())) {
                hospitalization_number.setText(String.format(getString(R.string.hospitalization_number), model.getInPatientNo()));
            }
            // The notes area is emptied before adding the new list so repeated refreshes don't
            // stack copies.
            if (model.getConfig_info() != null && !model.getConfig_info().isEmpty()) {
                describe.setVisibility(View.VISIBLE);
                describe.removeAllViews();
                describe.addView(ViewUtil.createListView(this, null, null, model.getConfig_info(), ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT));
            }
            // The button shows only for "1"; INVISIBLE keeps its layout space when hidden.
            if (TextUtils.equals(model.getShowButton(), "1")) {
                pay_deposit.setVisibility(View.VISIBLE);
            } else {
                pay_deposit.setVisibility(View.INVISIBLE);
            }
            // An empty bill date keeps the previous one, so picks are compared with the last known
            // date.
            if (!TextUtils.isEmpty(model.getBillDate())) {
                mCurrentDate = model.getBillDate();
                current_date.setText(model.getBillDate());
            }
            mInDate = model.getInDate();

            // The flag is set whether or not a prompt was sent, so only the first refresh can ever
            // show it.
            if (!isDunningTipsed) {
                if (model.isPrompt()) {
                    showHospitalizationInformationDialog(model.getPromptMsg(), model.getPromptArray());
                }
                isDunningTipsed = true;
            }
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.hospitalization_bill_title, backClickListener);
    }

    /**
     * 查询住院基本信息
     */
    public void gotoHospiatlizationInformation(View view) {

        // Reports with the previous action's time, then records this action's time for the next
        // report.
        StatisticsUtils.reportMedicalBillInformation(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        mPatientBascInfoPresenter.getPatientBascInfo(mPersonId, mHospitalizationNumber, mSerialNumber, mMobile,
                mIdentityCard, Integer.toString(mQueryType));
    }

    /*
     * 住院催款提示对话框
     */
    private void showHospitalizationInformationDialog(String subTitle, List<String> items) {
        // The confirm button's listener reports the close and dismisses the dialog stored here.
        mHospitalizationInformationDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                ViewUtil.createListView(this, getString(R.string.dialog_hurry_across_title), subTitle, items, ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT),
                null,
                getString(R.string.dialog_button),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsUtils.reportPromptClose(HospitalizationBillActivity.this, mLastTime);
                        mLastTime = System.currentTimeMillis();
                        mHospitalizationInformationDialog.dismiss();
                    }
                },
                0,
                0
        );
    }

    /**
     * 监听器
     */
    private final AdapterView.OnItemClickListener onBillItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only bill rows are HospitalizationBillItemView; the check skips any other row type
            // in the list.
            if (HospitalizationBillItemView.class.isInstance(view)) {

                StatisticsUtils.reportMedicalBillDetails(HospitalizationBillActivity.this, mLastTime);
                mLastTime = System.currentTimeMillis();

                HospitalizationBillItemView itemView = (HospitalizationBillItemView) view;
                BillArray item = itemView.getBill();
                Bundle bundle = new Bundle();
                // The detail screen receives the item code under "bill_id".
                bundle.putString("bill_id", item.getItemCode());
                startActivityBase(HospitalizationBillDetailActivity.class, bundle);
            }
        }
    };

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * 列表刷新结果
     */
    @Override
    public void refreshHospitalBillSuccess(String result) {
        Logger.d(TAG, "result: " + result);
        if (mPullToRefreshListView != null) {
            // Ends the pull animation before parsing, so a bad response still releases the refresh
            // indicator.
            mPullToRefreshListView.onRefreshComplete();
        }
        try {
            // A missing "data" object throws NullPointerException here, which the catch logs,
            // leaving the list unchanged.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            String dataStr = data.toJSONString();
            PatientBillListModel model = JSonUtils.parseObjectWithoutException(dataStr, PatientBillListModel.class);
            // Runs before merging, so the first response after a date switch replaces the old list
            // rather than extending it.
            cleardata();
            if (model != null) {
                mFooter = model.getFooterMsg();
                // A non-empty page replaces the list on page 0 and appends otherwise; with 40
                // bills held, page 2 with 20 bills gives 60.
                if (model.getBillArray() != null && model.getBillArray().size() > 0) {
                    if (mPageIndex == PAGE_INDEX) {
                        mBills.clear();
                    }
                    mBills.addAll(model.getBillArray());
                } else {
                    // An empty page means there is no more data, so the footer shows mFooter from
                    // this same response.
                    addFooter();
                }
                refreshHospitalizatinBillHeader(model);
                if (this.mBills.isEmpty()) {
                    no_record.setVisibility(View.VISIBLE);
                    mPullToRefreshListView.setVisibility(View.GONE);
                } else {
                    no_record.setVisibility(View.GONE);
                    mPullToRefreshListView.setVisibility(View.VISIBLE);
                }
            }

            // The adapter gets the list even when model is null, leaving it as it was.
            mHospitalizationBillAdapter.alertData(mBills);
        } catch (NullPointerException e) {
            Logger.e(TAG, "setResult, invalid share data, result = " + result);
        }
    }

    @Override
    public void refreshHospitalBillFailure(String error) {
        mPullToRefreshListView.onRefreshComplete();
        // Undoes the pull-up increment so the failed page is asked for again; the first page never
        // goes below zero.
        if (mPageIndex > PAGE_INDEX) {
            mPageIndex--;
        }
        ToastUtil.getInstance(this).makeText(error);
    }

    private void addFooter() {
        // Both conditions keep the footer single and non-blank; an empty mFooter leaves it
        // unadded, so a later load can still add it.
        if (!isAddFooter && !TextUtils.isEmpty(mFooter)) {
            isAddFooter = true;
            mFooterView = LayoutInflater.from(this).inflate(R.layout.fragment_bill_footer, null);
            TextView pormptTextView = (TextView) mFooterView.findViewById(R.id.pormpt);
            pormptTextView.setText(mFooter);
            mListView.addFooterView(mFooterView);
        }
    }

    private void cleardata() {
        // Consumes the date-switch flag, so only one response after a switch clears the list.
        if (isFromSwitchDate) {
            isFromSwitchDate = false;
            mBills.clear();
        }
    }

    @Override
    public void refreshPatientBascInfoSuccess(String result) {
        // Each entry of data.array becomes one line of the info dialog.
        JSONObject object = JSONObject.parseObject(result);
        JSONObject dataObject = object.getJSONObject("data");
        JSONArray jsonArray = dataObject.getJSONArray("array");
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < jsonArray.size(); i++) {
            String itemString = jsonArray.getString(i);
            list.add(itemString);
        }
        showPatientBascInfoDialog(list);
    }

    @Override
    public void refreshPatientBascInfoFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
        // Restores the page index saved by syncHospitalizationBill while a date switch is pending,
        // and clears the flag.
        if (isFromSwitchDate) {
            mPageIndex = mTemporaryPageIndex;
            isFromSwitchDate = false;
        }
    }

    private void showPatientBascInfoDialog(List<String> items) {
        mPatientBascInfoDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                ViewUtil.createListView(this, getString(R.string.dialog_hospitalization_info), null, items, ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT),
                null,
                getString(R.string.dialog_button),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPatientBascInfoDialog.dismiss();
                    }
                },
                0,
                0
        );
    }

    public void switch_date(View view) {

        StatisticsUtils.reportMedicalBillChangeDate(this, mLastTime);
        mLastTime = System.currentTimeMillis();

        // Selectable days run from the admission date to yesterday.
        showCalenderDialog(mInDate, CanlenderUtil.getYesterday());
    }

    private void syncHospitalizationBill(boolean isProgress) {
        // A date switch reloads from the first page; the previous index is kept in
        // mTemporaryPageIndex.
        if (isFromSwitchDate) {
            mTemporaryPageIndex = mPageIndex;
            mPageIndex = PAGE_INDEX;
        }
        // The presenter answers through refreshHospitalBillSuccess or refreshHospitalBillFailure,
        // with progress shown only when isProgress is true.
        mHospitalizationBillPresenter.getHospitalBill(PatientUtil.isOnlyShowCards(this), String.valueOf(mQueryType), mCardId, mPersonId,
                mHospitalizationNumber, mSerialNumber, mMobile, mIdentityCard, mSelectDate, mPageIndex, PAGE_SIZE, isProgress);
    }

    private void showCalenderDialog(String minDateStr, String maxDateStr) {
        // The dialog content is inflated and wired once; later calls reuse the same views and
        // listeners.
        if (calenderDialogRootView == null) {
            calenderDialogRootView = getLayoutInflater().inflate(R.layout.canlender_dialog, null, false);

            mCalendarPickerView = (CalendarPickerView) calenderDialogRootView.findViewById(com.health.im.R.id.calendar_view);
            mCalendarPickerView.setBackgroundResource(R.drawable.date_dialog_bg);


            TextView btnLeft = (TextView) calenderDialogRootView.findViewById(com.health.im.R.id.btn_left);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCalendarDialog.dismiss();
                }
            });

            TextView btnRight = (TextView) calenderDialogRootView.findViewById(com.health.im.R.id.btn_right);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming with no date selected only shows a prompt and leaves the dialog
                    // open.
                    if (mCalendarPickerView.getSelectedDate() == null) {
                        ToastUtil.getInstance(getApplication()).makeText(R.string.dialog_prompt_select_date);
                    } else {
                        mSelectDate = CanlenderUtil.getDate(mCalendarPickerView.getSelectedDate(), DATA_FORMAT_STR);
                        // Confirming the current bill date just dismisses; a new date removes the
                        // footer, so the new result can add its own, then reloads with progress.
                        if (!TextUtils.equals(mSelectDate, mCurrentDate)) {
                            if (isAddFooter && mListView != null && mFooterView != null) {
                                mListView.removeFooterView(mFooterView);
                                isAddFooter = false;
                            }
                            isFromSwitchDate = true;
                            syncHospitalizationBill(true);
                        }
                        mCalendarDialog.dismiss();
                    }
                }
            });
        }

        // Bounds and default are parsed with DATA_FORMAT_STR; when no picked date parses, the last
        // bill date is preselected.
        Date mindate = CanlenderUtil.getDate(minDateStr, DATA_FORMAT_STR);
        Date maxdate = CanlenderUtil.getDate(maxDateStr, DATA_FORMAT_STR);
        Date currentdate = CanlenderUtil.getDate(mSelectDate, DATA_FORMAT_STR);
        if (currentdate == null) {
            currentdate = CanlenderUtil.getDate(mCurrentDate, DATA_FORMAT_STR);
        }
        // The picker is initialized only while it has no selection, so later openings keep the
        // first range and the user's last pick.
        if (this.mCalendarPickerView.getSelectedDates().size() == 0) {
            this.mCalendarPickerView
                    .init(mindate, maxdate, CalendarPickerView.SelectionMode.SINGLE)
                    .withSelectedDate(currentdate);
        }

        if (this.mCalendarDialog == null) {
            // Size is set only when the dialog is first built: 300dp wide, 350dp tall when
            // isSameMonth is true and 400dp otherwise, so at density 2.0 that is 600 by 700 or 800
            // pixels.
            this.mCalendarDialog = new Dialog(this, com.health.im.R.style.commonDialog);

            WindowManager.LayoutParams localLayoutParams = this.mCalendarDialog.getWindow().getAttributes();
            this.mCalendarDialog.onWindowAttributesChanged(localLayoutParams);

            this.mCalendarDialog.setContentView(this.calenderDialogRootView);
            WindowManager.LayoutParams lp = this.mCalendarDialog.getWindow().getAttributes();
            DisplayMetrics metric = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(metric);
            float density = metric.density;
            lp.width = (int) (300.0F * density);
            if (mCalendarPickerView.isSameMonth()) {
                lp.height = (int) (350.0F * density);
            } else {
                lp.height = (int) (400.0F * density);
            }
            this.mCalendarDialog.getWindow().setAttributes(lp);

            this.mCalendarDialog.show();
        } else {
            this.mCalendarDialog.show();

        }

    }


}
