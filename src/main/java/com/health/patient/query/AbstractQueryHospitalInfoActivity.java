/*
 * An abstract activity that shows one or two query forms in a view pager. The forms are chosen by
 * a QueryHospitalInfoConfig built from the "fromType" extra, and a two-tab selector appears only
 * when both forms are present. Each form calls back through one of the listener interfaces, and
 * every callback then follows the same steps: it sets a query-type code in mQueryType, fires an
 * overridable report hook, stores the parameters through setValue and calls the subclass's
 * query(). All setup runs in onContentChanged, which setContentView triggers from onCreate. An
 * optional scan button opens a barcode capture screen, and its result goes into
 * queryByHospitalNumber.
 */
package com.health.patient.query;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.linhe.people.R;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.evtario.appbase.view.showtipsview.ShowTipsBuilder;
import com.evtario.appbase.view.showtipsview.ShowTipsView;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询医院信息
 */
public abstract class AbstractQueryHospitalInfoActivity extends PatientBaseActivity implements QueryInfoByHospitalAndSerialNumberFragment.QueryInfoByHospitalAndSerialNumberListener,
                                                                                               QueryInfoByHospitalAndPhoneNumberFragment.QueryInfoByHospitalAndPhoneNumberListener,
                                                                                               QueryInfoByHospitalAndIDNumberFragment.QueryInfoByHospitalAndIDNumberListener,
                                                                                               QueryInfoByHospitalNumberFragment.QueryInfoByHospitalNumberListener,
                                                                                               QueryInfoByRegistrationPeopleFragment.QueryInfoByRegistrationPeopleListener {
    /**
     * Uses the runtime subclass's simple name, so log lines name the concrete activity.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Extras key read by initConfig; if the intent carries no extras bundle at all, the activity
     * finishes.
     */
    public static final String INTENT_PARAM_FROM_TYPE = "fromType";

    /**
     * 查询页面index
     */
    private static final int DEFAULT_INDEX_PAGE = 0;
    /**
     * These indices must match the order in which getFragmentsFromConfig adds pages: the
     * hospital-number form first, then the registration-people form. When only one page exists,
     * index 0 is whichever form was added.
     */
    private static final int INDEX_QUERY_BY_REGISTRATION_PEOPLE = 1;// 挂号人查询
    private static final int INDEX_QUERY_BY_HOSPITAL_NUMBER = 0;// 住院号查询

    @BindView(R.id.selector_title)
    View mSelectorTitleView;
    @BindView(R.id.hospital_number)
    TextView mHospitalNumberView;//住院号医院号
    @BindView(R.id.registration_people)
    TextView mRegistrationPeopleView;//挂号人

    @BindView(com.health.im.R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Stays null when the intent has no extras, and onContentChanged then skips all view setup.
     */
    private QueryHospitalInfoConfig mQueryHospitalInfoConfig;

    /**
     * Request code that onActivityResult uses to recognise the scanner's result.
     */
    private final static int SCANNIN_BAR_CODE = 1011;
    private int currIndex;
    /**
     * Reset to the current time in milliseconds on every onResume; subclasses can read it.
     */
    protected long mLastTime;
    private int mFromType;

    /**
     * These parameter fields are all written together by setValue just before query(). Fields that
     * do not apply to the current query type become empty strings, not null.
     */
    protected String mCardId;// 身份证号
    protected String mPersonId;// 用户编号
    protected String mHospitalNumber;// 住院号
    protected String mSerialNumber;// 流水号
    protected String mPhoneNumber;// 手机号
    protected String mIdNumber;// 证件号码
    /**
     * Values set by the callbacks: "1" registration people, "2" hospital plus serial number, "3"
     * hospital number only, "4" hospital plus phone, "5" hospital plus ID number.
     */
    protected String mQueryType;// 查询类型


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content view triggers onContentChanged, which is where the pager, title and
        // selector are set up.
        setContentView(R.layout.activity_query_hospital_info);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // When the extras are missing, initConfig calls finish() but still returns here, so the
        // null check below is what stops the setup.
        initConfig();
        if (null == mQueryHospitalInfoConfig) {
            return;
        }
        initTitle();
        initScannerView();
        initViewPager();
        initSelectorTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastTime = System.currentTimeMillis();
    }

    private void initConfig() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            Logger.e(TAG, "Query type can't be empty!");
            finish();
        } else {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without this key still
            // builds a config for type 0.
            mFromType = bundle.getInt(INTENT_PARAM_FROM_TYPE);
            mQueryHospitalInfoConfig = new QueryHospitalInfoConfig(this, mFromType);
        }
    }

    private void initTitle() {
        decodeSystemTitle(getCustomTitle(), backClickListener);
    }

    private void initScannerView() {
        // The guide hint depends on the scan button, because initHint anchors it on the title's
        // right image set just above.
        if (isShowScannerView()) {
            overrideRightActionImageBtn(R.drawable.zxing_title_scan_icon, mScannerViewListener);
            if (isShowHintView()) {
                initHint();
            }
        }
    }

    private void initViewPager() {
        List<Fragment> fragmentList = getFragmentsFromConfig();
        // The list can be empty when the config is empty; the adapter then reports 0 pages and
        // initSelectorTitle hides the tabs.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList));
        mViewPager.setCurrentItem(DEFAULT_INDEX_PAGE);
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initSelectorTitle() {
        // 只有一个的时候 隐藏这个view
        if (mViewPager.getAdapter().getCount() > 1) {
            mSelectorTitleView.setVisibility(View.VISIBLE);
            refreshSelectorTitle(DEFAULT_INDEX_PAGE);
        } else {
            mSelectorTitleView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.hospital_number)
    public void onHospitalNumberTabClick() {
        // Only moves the pager; the tab colours are updated by MyOnPageChangeListener when the
        // page changes.
        mViewPager.setCurrentItem(INDEX_QUERY_BY_HOSPITAL_NUMBER);
    }

    @OnClick(R.id.registration_people)
    public void onRegistrationPeopleTabClick() {
        mViewPager.setCurrentItem(INDEX_QUERY_BY_REGISTRATION_PEOPLE);
    }

    public void showProgress() {
        showLoadingView();
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    public void setHttpException(String exMessage) {
        ToastUtil.getInstance(this).promptServerError(exMessage);
    }

    /**
     * 根据配置来获得fragment
     */
    private List<Fragment> getFragmentsFromConfig() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        // An empty config returns an empty list and only logs the error.
        if (mQueryHospitalInfoConfig.isEmpty()) {
            Logger.e(TAG, "Query hospital information config is empty!");
        } else {
            // At most one hospital-number variant is added, and it always comes before the
            // registration-people form.
            Fragment queryInfoByHospitalNumberFragment = getQueryInfoByHospitalNumberFragment();
            if (null != queryInfoByHospitalNumberFragment) {
                fragmentList.add(queryInfoByHospitalNumberFragment);
            }

            Fragment queryInfoByRegistrationPeopleFragment = getQueryInfoByRegistrationPeopleFragment();
            if (null != queryInfoByRegistrationPeopleFragment) {
                fragmentList.add(queryInfoByRegistrationPeopleFragment);
            }
        }

        return fragmentList;
    }

    private Fragment getQueryInfoByHospitalNumberFragment() {
        Fragment queryInfoByHospitalNumberFragment;
        // Checks run in the order serial, phone, ID, then plain hospital number, and the first
        // match wins. So a config reporting both serial and phone gets the serial-number form.
        // Each form receives mFromType.
        if (mQueryHospitalInfoConfig.isTypeQueryByHospitalAndSerialNumber()) {
            queryInfoByHospitalNumberFragment = QueryInfoByHospitalAndSerialNumberFragment.newInstance(mFromType);
        } else if (mQueryHospitalInfoConfig.isTypeQueryByHospitalAndPhoneNumber()) {
            queryInfoByHospitalNumberFragment = QueryInfoByHospitalAndPhoneNumberFragment.newInstance(mFromType);
        } else if (mQueryHospitalInfoConfig.isTypeQueryByHospitalAndIDNumber()) {
            queryInfoByHospitalNumberFragment = QueryInfoByHospitalAndIDNumberFragment.newInstance(mFromType);
        } else if (mQueryHospitalInfoConfig.isTypeQueryByHospitalNumber()) {
            queryInfoByHospitalNumberFragment = QueryInfoByHospitalNumberFragment.newInstance(mFromType);
        } else {
            queryInfoByHospitalNumberFragment = null;
        }
        return queryInfoByHospitalNumberFragment;
    }

    private Fragment getQueryInfoByRegistrationPeopleFragment() {
        Fragment queryInfoByHospitalNumberFragment;
        if (mQueryHospitalInfoConfig.isTypeQueryByRegistrationPeople()) {
            queryInfoByHospitalNumberFragment = QueryInfoByRegistrationPeopleFragment.newInstance(mFromType);
        } else {
            queryInfoByHospitalNumberFragment = null;
        }
        return queryInfoByHospitalNumberFragment;
    }

    private void refreshSelectorTitle(int currIndex) {
        // The selected tab gets the primary colour and the selected background, and the other tab
        // gets the normal colour and a transparent background. Any other index only logs.
        if (currIndex == INDEX_QUERY_BY_HOSPITAL_NUMBER) {
            mHospitalNumberView.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            mHospitalNumberView.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            mRegistrationPeopleView.setTextColor(getResources()
                    .getColor(com.seldafen.R.color.tab_normal_font_color));
            mRegistrationPeopleView.setBackgroundResource(R.color.transparent);
        } else if (currIndex == INDEX_QUERY_BY_REGISTRATION_PEOPLE) {
            mHospitalNumberView.setTextColor(getResources()
                    .getColor(com.seldafen.R.color.tab_normal_font_color));
            mHospitalNumberView.setBackgroundResource(R.color.transparent);
            mRegistrationPeopleView.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            mRegistrationPeopleView.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else {
            Logger.e("have no this current index " + currIndex);
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageSelected(int pageIndex) {
            // Records the page and recolours the tabs, so swipes and tab clicks end in the same
            // highlight state.
            currIndex = pageIndex;
            refreshSelectorTitle(pageIndex);
        }

    }

    private void gotoScanZxingCode() {
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCaptureActivity.class);
        // CLEAR_TOP lets an existing capture activity in the task be reused, with the activities
        // above it removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The capture screen gets three things through the UiUtils helpers: the stored bracelet
        // scan note as its description, the empty-code error text and a bar-code request type.
        intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getBraceletScanNote());
        intent = UiUtils.setMissingKeywordError(intent, getString(R.string.prompt_empty_doctor_code));
        intent = UiUtils.setRequestType(intent, "request_type_bar_code");
        startActivityForResult(intent, SCANNIN_BAR_CODE);
    }

    private final View.OnClickListener mScannerViewListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            reportScannerViewClickEvent();
            gotoScanZxingCode();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the scan request are handled; a cancelled scan leaves the
        // screen unchanged.
        if (resultCode == RESULT_OK && SCANNIN_BAR_CODE == requestCode) {
            Bundle bundle = data.getExtras();
            String zxingCode = bundle.getString("result");
            // An empty or missing "result" extra shows the same empty-code prompt that was passed
            // to the scanner.
            if (TextUtils.isEmpty(zxingCode)) {
                ToastUtil.getInstance(this).makeText(R.string.prompt_empty_doctor_code);
            } else {
                // The scanned text is treated as a hospital number, so it takes the same path as
                // that form, with type "3" and its report hook.
                queryByHospitalNumber(zxingCode);
            }
        }
    }

    /**
     * Report specific query button click event
     */
    protected void reportQueryByHospitalAndIDNumberEvent() {
    }

    protected void reportQueryInfoByHospitalAndPhoneNumberEvent() {
    }

    protected void reportQueryByHospitalAndSerialNumberEvent() {
    }

    protected void reportQueryByHospitalNumberEvent() {
    }

    protected void reportQueryByRegistrationPeopleEvent() {
    }

    /**
     * Called just before the scanner is launched; it is empty by default, like the other report
     * hooks.
     */
    protected void reportScannerViewClickEvent() {
    }

    private boolean isTypeQueryHospitalBill() {
        return mQueryHospitalInfoConfig.isTypeQueryHospitalBill();
    }

    private boolean isTypeQueryHospitalReport() {
        return mQueryHospitalInfoConfig.isTypeQueryHospitalReport();
    }

    private boolean isShowScannerView() {
        return mQueryHospitalInfoConfig.isShowScannerView();
    }

    private boolean isShowHintView() {
        // The guide hint is shown only for the bill and report query types.
        return isTypeQueryHospitalBill() || isTypeQueryHospitalReport();
    }

    private void initHint() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        int showId;
        int resId;
        if (isTypeQueryHospitalBill()) {
            // Each guide uses its own id with displayOneTime, so the bill and report tips are
            // tracked separately.
            showId = 3002;
            resId = R.drawable.guide_my_bill;
        } else if (isTypeQueryHospitalReport()) {
            showId = 3003;
            resId = R.drawable.guide_inpatient_detail;
        } else {
            return;
        }

        // Anchored on the title's right image, which initScannerView has just set to the scan
        // icon.
        ShowTipsView showTipsView = new ShowTipsBuilder(this).setTarget(systemTitle.getRightImage()).displayOneTime(showId).setImageResId(resId).build();
        showTipsView.show(this);
    }

    @Override
    public void queryByHospitalAndIDNumber(String hospitalNumber, String idNumber) {
        mQueryType = "5";
        reportQueryByHospitalAndIDNumberEvent();
        // Argument order is cardId, personId, hospitalNumber, serialNumber, phoneNumber, idNumber;
        // here only the hospital number and ID number are kept.
        setValue("", "", hospitalNumber, "", "", idNumber);
        query();
    }

    @Override
    public void queryInfoByHospitalAndPhoneNumber(String hospitalNumber, String phoneNumber) {
        mQueryType = "4";
        reportQueryInfoByHospitalAndPhoneNumberEvent();
        setValue("", "", hospitalNumber, "", phoneNumber, "");
        query();
    }

    @Override
    public void queryByHospitalAndSerialNumber(String hospitalNumber, String serialNumber) {
        mQueryType = "2";
        reportQueryByHospitalAndSerialNumberEvent();
        setValue("", "", hospitalNumber, serialNumber, "", "");
        query();
    }

    @Override
    public void queryByHospitalNumber(String hospitalNumber) {
        mQueryType = "3";
        reportQueryByHospitalNumberEvent();
        setValue("", "", hospitalNumber, "", "", "");
        query();
    }

    @Override
    public void queryByRegistrationPeople(String cardId, String personId) {
        mQueryType = "1";
        reportQueryByRegistrationPeopleEvent();
        // The only query with no hospital number; it stores the card and person ids instead.
        setValue(cardId, personId, "", "", "", "");
        query();
    }

    @Override
    public void showPromptDialog(String promptMsg) {
        ToastUtil.getInstance(this).showPromptDialog(promptMsg);
    }

    /**
     * Called after every callback has stored its parameters; implementations read mQueryType and
     * the m* fields to run the request.
     */
    public abstract void query();

    /**
     * Passed to decodeSystemTitle during setup, so it must be usable before the pager exists.
     */
    protected abstract String getCustomTitle();

    /**
     * 保存查询参数
     */
    private void setValue(String cardId, String personId, String hospitalNumber, String serialNumber,
                          String phoneNumber,String idNumber) {
        mCardId = cardId;
        mPersonId = personId;
        mHospitalNumber = hospitalNumber;
        mSerialNumber = serialNumber;
        mPhoneNumber = phoneNumber;
        mIdNumber = idNumber;
    }

}
