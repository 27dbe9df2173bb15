/*
 * Shows a patient's bill page. On creation it asks a BillStatusPresenterImpl for the status of the
 * current visit card, and the presenter reports back through the BillStatusView callbacks. A
 * successful reply is parsed into a BillListModel whose flag selects a PatientStatus. NORMAL shows
 * the bill panel with three tabbed BillFragment pages bound to the card id; every other status
 * shows a no-bill panel whose text and next-step button depend on the status. Card-selection and
 * reload events send the same request again, and mCardId and mPatientStatus carry state between
 * the reply handlers and the button handlers.
 */
package com.health.patient.bill;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.BillListModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的账单页面
 */
public class MyBillActivity extends PatientBaseActivity implements BillStatusView,
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    public static final String MY_BILL_BUNDLE_CARD_ID = "mybill:cardid";

    private static final String TAG = MyBillActivity.class.getSimpleName();

    private PageNullOrErrorView mPageNullOrErrorView;
    private BillFragmentAdapter mBillFragmentAdapter;

    //账单主界面
    private FrameLayout mBillPanelFrameLayout;

    //账单
    private FrameLayout mBillFrameLayout;
    private ViewPager mViewPager;
    private TextView mPatient;
    private TextView mBillBalance;
    /**
     * Index of the tab page shown. onTabSelected sets it to the tapped tab, and updateBill resets
     * it to 0 when a card's bills are loaded.
     */
    private int mPageIndex;

    private ImageView mLogoImageView;
    //没有账单的通知
    private FrameLayout mNoBillFrameLayout;
    //没有账单显示主要信息的Item
    private TextView mNoBillErrorTextView;
    //没有账单的操作
    private TextView mNextStepTextView;
    //没有账单的其他信息
    private View mNoBillImportmentErrorLineView;
    private TextView mNoBillImpormentErrorTextView;

    /**
     * Card whose bills are requested. It is null when onCreate makes the first request, then
     * replaced by a card picked in a SelectVisitCardEvent or by the card id of a NORMAL reply.
     */
    private String mCardId;



    private BillStatusPresenter mBillStatusPresenter;
    /**
     * Last status decoded by getVisitorStatusSuccess. showErrorBillView and doNextStep branch on
     * it, so it must be set before the next-step button is used.
     */
    private PatientStatus mPatientStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        initTitle();
        initView();

        // initView must run before this, since the presenter's callbacks write to the views it
        // looks up. The first request is sent with mCardId still null.
        mBillStatusPresenter = new BillStatusPresenterImpl(this, this);
        mBillStatusPresenter.getBillStatus(mCardId);
    }

    /**
     * 用户进入页面后进行卡的切换
     * @param event
     */
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectVisitCardEvent) {
            Object o = ((SelectVisitCardEvent) event).mCard;
            if (o instanceof RegistrationCard) {
                RegistrationCard registrationCard = (RegistrationCard) o;
                // Only a different card triggers a reload; picking the same card again leaves the
                // page as it is. Both panels are hidden so the previous card's bills or prompt are
                // not shown while the new status loads.
                if (!TextUtils.equals(mCardId, registrationCard.getCard_id())) {
                    mCardId = registrationCard.getCard_id();
                    mNoBillFrameLayout.setVisibility(View.GONE);
                    mBillFrameLayout.setVisibility(View.GONE);
                    mBillStatusPresenter.getBillStatus(mCardId);
                }

            }
        } else if (event instanceof PageStatusReloadEvent) {
            // A reload is requested only when the network is up; otherwise the page keeps its
            // current error view.
            if (Utils.isNetworkAvailable(this)) {
                mBillStatusPresenter.getBillStatus(mCardId);
            }
        }
        else{
            // Any other event type goes to the base activity's handler.
            super.onEventMainThread(event);
        }
    }

    /**
     * Handles the no-bill panel's next-step button. UNPATIENT opens card selection with the extra
     * is_start_from_appoint flag; UNBINGCARD, UNRECORD and DEFAULT open it with from_type only.
     * NORMAL has no case and does nothing.
     */
    public void doNextStep(View view){
        switch (mPatientStatus){
            case UNPATIENT:{
                Bundle args = new Bundle();
                args.putBoolean("is_start_from_appoint", true);
                args.putString("from_type", "from_my_bill");
                IntentUtils.gotoSelectRegistrationCardUI(this, args);
            }
            break;

            case UNBINGCARD:
            case UNRECORD:
            case DEFAULT:{
                Bundle args = new Bundle();
                args.putString("from_type", "from_my_bill");
                IntentUtils.gotoSelectRegistrationCardUI(this, args);
            }

                break;
        }
    }

    /**
     * Opens the card-selection screen tagged from_my_bill, without the appointment flag that
     * doNextStep adds for UNPATIENT.
     */
    public void switchVisiting(View view){
        Bundle args = new Bundle();
        args.putString("from_type", "from_my_bill");
        IntentUtils.gotoSelectRegistrationCardUI(this, args);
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
    public void getVisitorStatusSuccess(String result) {
        // An empty result is ignored and the page keeps its current state. A body without a "data"
        // object is ignored the same way.
        if (!TextUtils.isEmpty(result)) {
            // The reply's data object is serialized again and parsed into BillListModel. A null
            // model leaves the panels as they are, after the error view has been hidden.
            JSONObject jObject = JSONObject.parseObject(result);
            jObject = jObject.getJSONObject("data");
            if (null == jObject) {
                return;
            }
            BillListModel billListModel = JSonUtils.parseObjectWithoutException(jObject.toJSONString(), BillListModel.class);
            // The error view is hidden as soon as a data object is present, even if the model then
            // comes back null.
            PageNullOrErrorView.hide(mPageNullOrErrorView, mBillPanelFrameLayout);
            if (null != billListModel) {
                // The server flag is one-based and maps onto PatientStatus in declaration order:
                // flag 1 gives NORMAL, 2 UNRECORD, 3 UNBINGCARD, 4 UNPATIENT and 5 DEFAULT.
                mPatientStatus = PatientStatus.values()[billListModel.getFlag() - 1];
                switch (mPatientStatus){
                    case NORMAL:
                        obtainBillList(billListModel);
                        break;

                    //账单错误，存在错误的信息
                    case UNBINGCARD:
                    case UNPATIENT:
                    case UNRECORD:
                    case DEFAULT:
                        showErrorBillView(billListModel);
                        break;

                    default:
                        Logger.d(TAG, "我的账单:UI: 获取就诊人异常");
                        break;
                }
            }
        }
    }


    /**
     * Swaps the bill panel for the no-bill panel and sets its logo, prompt and button text from
     * mPatientStatus. UNBINGCARD replaces the default logo with a card image. UNRECORD also shows
     * the model's prompt_txt under a divider when that text is non-empty.
     */
    private void showErrorBillView(BillListModel billListModel){
        mBillFrameLayout.setVisibility(View.GONE);
        mNoBillFrameLayout.setVisibility(View.VISIBLE);
        mLogoImageView.setImageResource(com.health.im.R.drawable.no_msg);
        if(PatientStatus.UNPATIENT == mPatientStatus){
            mNoBillErrorTextView.setText(R.string.my_bill_prompt_no_add_visiting);
            mNextStepTextView.setText(R.string.my_bill_btn_add_visiting);
        }else if(PatientStatus.UNRECORD == mPatientStatus){
            mNoBillErrorTextView.setText(R.string.my_bill_prompt_no_record);
            mNextStepTextView.setText(R.string.my_bill_btn_switch_visiting);
            if(!TextUtils.isEmpty(billListModel.getPrompt_txt())){
                mNoBillImportmentErrorLineView.setVisibility(View.VISIBLE);
                mNoBillImpormentErrorTextView.setVisibility(View.VISIBLE);
                mNoBillImpormentErrorTextView.setText(billListModel.getPrompt_txt());
            }
        }else if(PatientStatus.UNBINGCARD == mPatientStatus){
            mLogoImageView.setImageResource(R.drawable.no_visit_card);
            mNoBillErrorTextView.setText(R.string.my_bill_prompt_no_binding_card);
            mNextStepTextView.setText(R.string.my_bill_btn_binding_visiting);
        }
        else if(PatientStatus.DEFAULT == mPatientStatus){
            mNoBillErrorTextView.setText(R.string.my_bill_prompt_select_visiting);
            mNextStepTextView.setText(R.string.my_bill_btn_select_visiting);
        }else{
            Logger.d(TAG, "就诊人未知状态");
        }
    }

    /**
     * Shows the bill panel and adopts the card id from the reply, so updateBill rebuilds the tab
     * pages for that card.
     */
    private void obtainBillList(BillListModel billListModel){
        mNoBillFrameLayout.setVisibility(View.GONE);
        mBillFrameLayout.setVisibility(View.VISIBLE);
        if (null != billListModel) {
            mCardId = billListModel.getCard_id();
            updateBill(billListModel.getName(), billListModel.getBalance());
        }
    }

    @Override
    public void getVisitorStatusFailure(int type, String error) {

        // With the network up, the error message is toasted and the response-error view shown;
        // without network, only the no-internet view appears.
        if (Utils.isNetworkAvailable(MyBillActivity.this)) {
            Toast.makeText(MyBillActivity.this, error, Toast.LENGTH_SHORT).show();
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
        }

    }

    private void initTitle() {
        // Without launch extras the default bill title resource is used; otherwise the title is
        // read from the intent_title extra.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            decodeSystemTitle(R.string.diagnosis_card_bill_title, backClickListener);
        } else {
            decodeSystemTitle(bundle.getString("intent_title"), backClickListener);
        }
    }

    /**
     * An empty patient name leaves the previous name in place. An empty amount hides the balance
     * view, and INVISIBLE keeps its layout space.
     */
    private void updateBill(String patient, String amount) {
        if (!TextUtils.isEmpty(patient)) {
            mPatient.setText(patient);
        }

        if (TextUtils.isEmpty(amount)) {
            mBillBalance.setVisibility(View.INVISIBLE);
        } else {
            mBillBalance.setText(amount);
            mBillBalance.setVisibility(View.VISIBLE);
        }

        // With a card id, the pager jumps back to the first tab and the adapter gets three new
        // fragments bound to that card. The isDestroyed check keeps fragments from being installed
        // after the activity is gone.
        if (!TextUtils.isEmpty(mCardId)) {
            mPageIndex = 0;
            mViewPager.setCurrentItem(mPageIndex);
            if (!isDestroyed()) {
                mBillFragmentAdapter.setBillFragments(creatTabLayoutContentWithCardId(mCardId));
            }
        }
    }

    private void initView() {
        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);

        mBillPanelFrameLayout = (FrameLayout) findViewById(R.id.bill_panel);

        initBillView();
        //账单错误View
        initBillErrorView();
    }

    /**
     * 初始化账单View
     */
    private void initBillView() {


        mBillFrameLayout = (FrameLayout) findViewById(R.id.bill_fl);

        mPatient = (TextView) findViewById(com.health.im.R.id.patient);
        mBillBalance = (TextView) findViewById(R.id.bill_balance);

        mViewPager = (ViewPager) findViewById(com.health.im.R.id.pager);
        // An offscreen limit of 2 keeps all three tab pages alive whichever one is current, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);

        // The adapter starts with fragments that carry a null card id; updateBill replaces them
        // once a NORMAL reply supplies the card.
        mBillFragmentAdapter = new BillFragmentAdapter(getSupportFragmentManager(),creatTabLayoutContentWithCardId(null),createTabs());
        mViewPager.setAdapter(mBillFragmentAdapter);

        TabLayout mTabLayout = (TabLayout) findViewById(R.id.tab);
        // Three tabs, matching the three fragments and three titles built below.
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());

        mTabLayout.setOnTabSelectedListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * 初始化账单错误View
     */
    private void initBillErrorView(){
        mNoBillFrameLayout = (FrameLayout) findViewById(R.id.no_bill_fl);
        mLogoImageView = (ImageView)findViewById(R.id.logo);

        mNoBillErrorTextView = (TextView)findViewById(R.id.no_bill_error);
        mNextStepTextView = (TextView)findViewById(R.id.next_step);

        mNoBillImportmentErrorLineView = findViewById(R.id.no_bill_error_line);
        mNoBillImpormentErrorTextView = (TextView) findViewById(R.id.no_bill_error_prompt);


    }


    /****************************Fragment与MyBillActivity的交互******************************************/

    public Bundle createBillBundle(String billType, String cardId) {
        // Packs the tab type and card id under the bill_type and bill_card_id keys for
        // BillFragment.newInstance.
        Bundle bundle = new Bundle();
        bundle.putString("bill_type", billType);
        bundle.putString("bill_card_id", cardId);
        return bundle;
    }

    /**
     * Builds one fragment per tab in the fixed order all, pay, recharge, which matches the title
     * order in createTabs. The card id may be null, as it is in initBillView.
     */
    public List<BillFragment> creatTabLayoutContentWithCardId(String mCardId) {
        List<BillFragment> list = new ArrayList<>();
        list.add(BillFragment.newInstance(createBillBundle("tab_all", mCardId)));
        list.add(BillFragment.newInstance(createBillBundle("tab_pay", mCardId)));
        list.add(BillFragment.newInstance(createBillBundle("tab_recharge", mCardId)));
        return list;
    }

    /**
     * Titles are listed in the same order as the fragments from creatTabLayoutContentWithCardId.
     */
    public List<String> createTabs () {
        List<String> mTabsTitles = new ArrayList<>();

        mTabsTitles.add(getString(R.string.my_bill_category_all));
        mTabsTitles.add(getString(R.string.my_bill_category_pay));
        mTabsTitles.add(getString(R.string.my_bill_category_recharge_or_refund));
        return mTabsTitles;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps mPageIndex in step with the tapped tab and moves the pager to it.
        mPageIndex = tab.getPosition();
        mViewPager.setCurrentItem(mPageIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //病人的状态
    public enum PatientStatus{
        /**
         * Declaration order matters. getVisitorStatusSuccess indexes values() with the server flag
         * minus one, so reordering or inserting constants changes the mapping.
         */
        NORMAL,
        UNRECORD,
        UNBINGCARD,
        UNPATIENT,
        DEFAULT
    }
}
