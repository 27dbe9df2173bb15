/*
 * Shows a page of navigation items and turns each item a user picks into a screen launch, a dialog
 * or a web page. The items, title and function id come from the launch intent's extras in onCreate
 * and are kept in one shared list; the reload helpers clear and refill that list, and subclasses
 * read it through the protected getters. Item clicks go through doPageNavigation or gotoItemTarget
 * to the presenter built at the end of onCreate. The presenter then calls back into the View
 * methods below, most of which start one destination. The helpers that delegate to the presenter
 * must not run before onCreate has finished.
 */
package com.health.patient.navigation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.baidu.location.BDLocation;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.about.AboutActivity;
import com.health.patient.askdoctor.AskDoctorListActivity;
import com.health.patient.bill.MyBillActivity;
import com.health.patient.dailyAttendance.v.DailyAttendanceActivity;
import com.health.patient.departmentlist.SpecialDepartmentActivity;
import com.health.patient.deposit.PayDepositActivity;
import com.health.patient.favorite.FavoriteActivity;
import com.health.patient.feedback.FeedbackActivity;
import com.health.patient.healthrecord.v.HealthRecordActivity;
import com.health.patient.hosdetail.HospitalHelperActivity;
import com.health.patient.hospitalappointment.HospitalAppointmentListActivity;
import com.health.patient.inpatientappoinment.InpatientAppoinmentActivity;
import com.health.patient.invoice.v.activity.ReceiptNotPrintListActivity;
import com.health.patient.myappointmenttab.AppointmentTabActivity;
import com.health.patient.myask.MyAskListActivity;
import com.health.patient.mycurrentappointment.CurrentAppointmentTabActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.mydrugorder.MyDrugOrderListActivity;
import com.health.patient.psychological.SimpleInformationActivity;
import com.health.patient.query.bill.QueryHospitalBillActivity;
import com.health.patient.query.check.ReservationCheckActivity;
import com.health.patient.query.paydeposit.QueryPayDepositActivity;
import com.health.patient.query.questionnaire.HospitalQuestionnaireActivity;
import com.health.patient.query.report.QueryHospitalReportActivity;
import com.health.patient.signhistory.v.activity.SignDateActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tijianinfo.TijianInfoActivity;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.health.patient.waitingqueue.WaitingQueueActivity;
import com.linhe.people.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.mvp.myprescription.MyPrescriptionListActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.im.ui.ActivityType;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the navigation view and the registrable-check view, so one activity instance
 * answers both kinds of presenter callbacks.
 */
public class NavigationActivity extends PatientBaseActivity implements
                                                            NavigationContract.View, CheckRegistrableContract.View {
    private static final String TAG = NavigationActivity.class.getSimpleName();

    /**
     * Read from the NAVIGATION_TITLE extra; stays null when the activity was launched without
     * extras.
     */
    private String mNavigateTitle;
    /**
     * Read from the function_id extra; null without extras, like the title.
     */
    private String mFunctionID;

    /**
     * Final, so every getter returns this same instance. Reloads replace its contents in place, so
     * a list a caller got earlier changes along with them.
     */
    private final List<FirstPageItemListModel> mPageItems = new ArrayList<>();
    /**
     * Assigned last in onCreate. doPageNavigation, gotoItemTarget, isItemSkipLogin, the location
     * callback and checkGPSStatus all dereference it.
     */
    private NavigationContract.UserActionsListener mNavigationPresenter;

    protected String getNavTitle() {
        return mNavigateTitle;
    }

    protected String getFunctionID() {
        return mFunctionID;
    }

    protected List<FirstPageItemListModel> getPageItem() {
        return mPageItems;
    }

    /**
     * Replaces the shared items with those loaded under the "cardview" key and returns the shared
     * list itself, not a copy.
     */
    protected List<FirstPageItemListModel> getCardViewItem() {
        setIncomingData(PatientUtil.loadCardViewPageItem(this, "cardview"));
        return mPageItems;
    }

    /**
     * Loads the "tophomepage" category; the no-argument getRefreshedItem below loads "homepage"
     * instead, and both return the shared list.
     */
    protected List<FirstPageItemListModel> getTopRefreshedItem() {
        return getRefreshedItem("tophomepage");
    }

    protected List<FirstPageItemListModel> getRefreshedItem() {
        return getRefreshedItem("homepage");
    }

    /**
     * Loads the items stored for the category, overwrites the shared list with them and returns
     * it. A null load leaves the list empty.
     */
    protected List<FirstPageItemListModel> getRefreshedItem(String category) {
        setIncomingData(PatientUtil.loadPageItem(this, category));
        return mPageItems;
    }

    /**
     * The list is cleared first, so a reload never appends to old items. Null input gives an empty
     * list instead of keeping stale entries.
     */
    private void setIncomingData(List<FirstPageItemListModel> items) {
        mPageItems.clear();
        if (items != null) {
            mPageItems.addAll(items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras the list stays empty and the title and function id stay null.
        if (bundle != null) {
            // The extra is cast to ArrayList, so a value of another type stored under this key
            // throws ClassCastException here.
            setIncomingData((ArrayList<FirstPageItemListModel>)
                    bundle.getSerializable("NAVIGATION_DATA"));
            mNavigateTitle = bundle.getString("NAVIGATION_TITLE");
            mFunctionID = bundle.getString("function_id");

            Logger.d(TAG, "onCreate, item size = " + mPageItems.size());
        }
        // The activity is passed for all three constructor arguments. The presenter is created
        // only after the incoming data has been set.
        mNavigationPresenter = new NavigationPresenterImpl(this, this, this);
    }

    /**
     * Returns IntentUtils' boolean for opening the category navigation page with the given title.
     */
    @Override
    public boolean gotoSubCategory(String category, String navigationTitle) {
        return IntentUtils.gotoCategoryNavigationActivity(
                this, category, navigationTitle);
    }

    /**
     * Opens the address in the in-app web view, passed as the "url" extra.
     */
    @Override
    public void openLocationUrl(String locationUrl) {
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", locationUrl);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Built on first use and then kept, so repeated prompts reuse one dialog instead of creating
     * new ones.
     */
    private Dialog mGPSPromptDialog;
    @Override
    public void showGpsPromptUi() {
        // The first call builds the dialog through the factory; later calls show the cached
        // instance again.
        if (mGPSPromptDialog == null) {
            mGPSPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                    getString(R.string.dialog_gps_content),
                    getString(R.string.common_cancel), getString(R.string.dialog_btn_setting), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // The dialog is dismissed before the system settings open, so it is
                            // already closed when the user comes back.
                            mGPSPromptDialog.dismiss();
                            showGpsSettingUi();
                        }
                    }, 0, com.seldafen.R.color.text_enable_color);
        } else {
            mGPSPromptDialog.show();
        }
    }

    @Override
    public void navigateToBedAppointment() {
        // Bed booking, ambulance booking and nurse reservation all open
        // InpatientAppoinmentActivity and differ only in the from_type string: "2", "3" and "4".
        Bundle bd = new Bundle();
        bd.putString("from_type", "2");
        startActivityBase(InpatientAppoinmentActivity.class, bd);
    }

    @Override
    public void navigateToExamAppointment() {

        Bundle bundle = new Bundle();
        // The query-style screens take an int fromType: exam 3, hospital bill 1, report 2,
        // questionnaire 4 and pay-deposit query 5.
        bundle.putInt("fromType", 3);

        startActivityBase(ReservationCheckActivity.class, bundle);
    }

    @Override
    public void navigateToAmbulanceAppointment() {
        Bundle bd = new Bundle();
        bd.putString("from_type", "3");
        startActivityBase(InpatientAppoinmentActivity.class, bd);
    }

    @Override
    public void navigateToDrugOrder() {
        startActivityBase(MyDrugOrderListActivity.class, null);
    }

    @Override
    public void navigateToMyPrescription() {
        Bundle bd = new Bundle();
        bd.putBoolean("intent_key_from_doctor", false);
        startActivityBase(MyPrescriptionListActivity.class, null);
    }

    @Override
    public void navigateToSearchDoctor() {
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing TabSearchDoctorActivity
        // in this task instead of stacking a second copy on top. The backicon flag goes along as
        // true.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("backicon", true);
        intent.setClass(this, TabSearchDoctorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void navigateToDialerUI(String telephone) {
        // An empty or null number is only logged; no dialer opens.
        if (TextUtils.isEmpty(telephone)) {
            Logger.e("emergency telephone number is null");
        } else {
            UiUtils.emitCalling(NavigationActivity.this, telephone);
        }
    }

    @Override
    public void navigateToHospitalProfile() {
    }

    @Override
    public void navigateToAdvisory(String navigationTitle) {
        // The four list entries below all call gotoCommonListIssued and differ only in the string
        // code and the int passed along with the title.
        IntentUtils.gotoCommonListIssued(this, "9", 2, navigationTitle);
    }

    @Override
    public void navigateToServiceWenXin(String navigationTitle) {
        IntentUtils.gotoCommonListIssued(this, "1", 1, navigationTitle);
    }

    @Override
    public void navigateToProcessDeal(String navigationTitle) {
        IntentUtils.gotoCommonListIssued(this, "3", 1, navigationTitle);
    }

    @Override
    public void navigateToJiankangZhiShi(String navigationTitle) {
        IntentUtils.gotoCommonListIssued(this, "2", 1, navigationTitle);
    }

    @Override
    public void navigateToSpecialDepartmentActivity() {
        startActivityBase(SpecialDepartmentActivity.class, null);
    }

    /**
     * Reassigned on every call, so the click listener dismisses whichever dialog was built last.
     */
    private Dialog devTipDialog;
    @Override
    public void showDevingTipDialog(String navigationTitle) {
        // Unlike the GPS and appointment prompts, this dialog is rebuilt on every call. Its
        // message embeds the title that FirstPageItemInfo.getTitle resolves from the navigation
        // title.
        devTipDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                getString(R.string.dialog_msg_deving,
                FirstPageItemInfo.getTitle(this, navigationTitle)), null,
                getString(R.string.dialog_i_know), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        devTipDialog.dismiss();
                    }
                }, 0, 0);
    }

    @Override
    public void navigateToSignDateActivity() {
        // Nothing starts when checkIsLoging returns false. The same guard comes before the other
        // login-only screens below.
        if (PatientHelper.checkIsLoging(this)) {
            startActivityBase(SignDateActivity.class, null);
        }
    }

    @Override
    public void navigateToDailyAttendanceActivity() {
        if (PatientHelper.checkIsLoging(this)) {
            startActivityBase(DailyAttendanceActivity.class, null);
        }
    }

    @Override
    public void gotoMyOrder() {
        IntentUtils.gotoMyOrderActivity(this);
    }

    /**
     * Opens the system location-source settings in a new task. If no activity handles this action,
     * the exception is caught and nothing opens.
     */
    private void showGpsSettingUi() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Item clicks pass through here to the presenter, which picks the View method to call.
     */
    protected void doPageNavigation(FirstPageItemInfo itemInfo) {
        mNavigationPresenter.doPageNavigation(itemInfo);
    }

    /**
     * Returns the presenter's answer. The offline-appointment dialog uses this to jump to a
     * category by its key.
     */
    protected boolean gotoItemTarget(String category, String title){
        return mNavigationPresenter.gotoItemTarget(category, title);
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
     * When the doctor info is non-empty it is shown as a toast. Doctor picking starts either way,
     * tagged with the from_current_appointment source.
     */
    @Override
    public void navigateToCurrentAppointment(String doctorInfo) {
        if (!TextUtils.isEmpty(doctorInfo)) {
            ToastUtil.getInstance(this).makeText(doctorInfo);
        }
        IntentUtils.pickDoctorForAppointment(this, "from_current_appointment");
    }

    /**
     * Cached the same way as the GPS prompt: built once, then shown again on later calls.
     */
    private Dialog mAppointmentDialog;
    @Override
    public void showOfflineAppointment() {
        if (mAppointmentDialog == null) {
            mAppointmentDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                    getString(R.string.dialog_msg_appointment_offline),
                    getString(R.string.common_cancel), getString(R.string.dialog_btn_appointment), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            mAppointmentDialog.dismiss();
                            // Routes through the presenter by category key with a null title,
                            // instead of launching a screen directly.
                            gotoItemTarget("yuyueguahao", null);
                        }
                    }, 0, com.seldafen.R.color.text_enable_color);
        } else {
            mAppointmentDialog.show();
        }
    }

    /**
     * Hands the raw response text to the toast helper's server-error prompt.
     */
    @Override
    public void setHttpException(String responseString) {
        ToastUtil.getInstance(this).promptServerError(responseString);
    }

    /**
     * Takes the fix's latitude and longitude as doubles and passes them, with the hospital's
     * coordinates still as strings, back to the presenter to decide the navigation.
     */
    @Override
    public void onGetLocalPositionSuccess(BDLocation baiduLocation,
                                          String hospitalLatitude, String hospitalLongitude) {
        double latiOrigin = baiduLocation.getLatitude();
        double longiOrigin = baiduLocation.getLongitude();
        mNavigationPresenter.handleLocationNavigation(latiOrigin, longiOrigin,
                hospitalLatitude, hospitalLongitude);
    }

    @Override
    public void navigateToZiWoZhenDuan() {
        String url = SystemFunction.getSearchUrl();
        String title = getString(R.string.first_page_title_ziwozhenduan);
        PatientUiUtils.gotoWebViewActivity(this, title, url);
    }

    @Override
    public void navigateToCustomerServiceChat() {
        // The chat partner id is read from shared preferences, and its stored nickname is looked
        // up by that id. The int 1 is passed unchanged to launchChatActivity.
        String xbkpUser = AppSharedPreferencesHelper.getOnLineCustomerServiceXbkpUser();
        ActivityType.launchChatActivity(this, 1, xbkpUser,
                AppSharedPreferencesHelper.getKnownNickName(xbkpUser));
    }

    @Override
    public void navigateToDoctorList() {
        Bundle bd = new Bundle();
        // Here from_type is an int (3), unlike the String from_type put for
        // InpatientAppoinmentActivity, so the same key carries a different type depending on the
        // screen.
        bd.putInt("from_type", 3);
        startActivityBase(DoctorListTabActivity.class, bd);
    }

    @Override
    public void navigateToAskDoctor() {
        Class c = AskDoctorListActivity.class;
        Bundle bd = new Bundle();
        startActivityBase(c, bd);
    }

    @Override
    public void navigateToMyAskList() {
        Class c = MyAskListActivity.class;
        Bundle bd = new Bundle();
        startActivityBase(c, bd);
    }

    @Override
    public void navigateToAppointment() {
        IntentUtils.pickDoctorForAppointment(this, "from_appointment");
    }

    @Override
    public void navigateToMyAppointment() {
        if (PatientHelper.checkIsLoging(this)) {
            startActivityBase(AppointmentTabActivity.class, null);
        }
    }

    @Override
    public void navigateToHospitalAppointment() {
        if (PatientHelper.checkIsLoging(this)) {
            startActivityBase(HospitalAppointmentListActivity.class, null);
        }
    }

    /**
     * Reads whether the GPS and network providers are enabled and lets the presenter combine the
     * two into the result.
     */
    @Override
    public boolean checkGPSStatus() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsStatus = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkingStatus = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return mNavigationPresenter.checkGpsStatus(isGpsStatus, isNetworkingStatus);
    }

    @Override
    public void navigateToMyBill(String navigationTitle) {

        Bundle bundle = new Bundle();
        bundle.putString("intent_title", navigationTitle);
        startActivityBase(MyBillActivity.class, bundle);
    }

    @Override
    public void navigateToQueryHospitalBill() {

        Bundle bundle = new Bundle();
        bundle.putInt("fromType", 1);
        startActivityBase(QueryHospitalBillActivity.class, bundle);
    }

    @Override
    public void navigateToPayment() {

        IntentUtils.gotoPayment(this);
    }

    @Override
    public void navigateToQueryHospitalReport() {
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", 2);
        startActivityBase(QueryHospitalReportActivity.class, bundle);
    }

    @Override
    public void navigateToQueryQuestionnaire() {
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", 4);
        startActivityBase(HospitalQuestionnaireActivity.class, bundle);
    }

    @Override
    public void navigateToQueryPayDeposit() {
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", 5);
        startActivityBase(QueryPayDepositActivity.class, bundle);
    }

    @Override
    public void navigateToHealthArchive() {
        Bundle bundle = new Bundle();
        bundle.putInt("page_mode", 0);
        startActivityBase(HealthRecordActivity.class, bundle);
    }

    @Override
    public void navigateToFavorite() {
        Bundle bundle = new Bundle();
        bundle.putInt("page_mode", 0);
        startActivityBase(FavoriteActivity.class, bundle);
    }

    @Override
    public void navigateToHospitalHelper() {
        startActivityBase(HospitalHelperActivity.class, null);
    }

    @Override
    public void navigateToTijianInfo() {
        startActivityBase(TijianInfoActivity.class, null);
    }

    @Override
    public void navigateToHosDetail() {
    }

    @Override
    public void navigateToMyCurrentAppointment() {
        if (PatientHelper.checkIsLoging(this)) {
            startActivityBase(CurrentAppointmentTabActivity.class, null);
        }
    }

    @Override
    public void navigateToMyRegistrationCardList() {
        if (PatientHelper.checkIsLoging(this)) {
            IntentUtils.gotoRegistrationCardListUI(this, null);
        }
    }

    /**
     * Epoch millis of the last satisfaction or feedback entry, 0 until the first one. Each of the
     * two reports passes the previous value before overwriting it: satisfaction at 400, then
     * feedback at 1000, reports 400 and stores 1000.
     */
    private long mLastTime;

    @Override
    public void navigateToSatisfaction() {
        // The report and the timestamp update happen before the login check, so both run even when
        // the user is not logged in and no page opens.
        StatisticsUtils.reportEnterSatisfactionEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        if (PatientHelper.checkIsLoging(this)) {
            String targetUrl = SystemFunction.getSatisfactionUrl();
            PatientUiUtils.gotoWebViewActivity(this,
                    getString(R.string.label_satisfaction), targetUrl);
        }
    }

    @Override
    public void navigateToFeedback() {
        // Shares mLastTime with satisfaction but has no login check.
        StatisticsUtils.reportEnterFeedbackEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        startActivityBase(FeedbackActivity.class, null);
    }

    @Override
    public void navigateToAbout() {
        startActivityBase(AboutActivity.class, null);
    }

    @Override
    public void navigateToConsultation() {
        IntentUtils.gotoConsultation(this);
    }

    /**
     * Exposes the same login check the guarded navigations use, so the presenter can query it.
     */
    @Override
    public boolean isLoginState() {
        return PatientHelper.checkIsLoging(this);
    }

    /**
     * The first argument becomes the page title and the second the URL.
     */
    @Override
    public void openLinkUrl(String title,String url) {
        PatientUiUtils.gotoWebViewActivity(this,title, url);
    }

    /**
     * Delegates to the presenter, so it is only valid after onCreate.
     */
    protected boolean isItemSkipLogin(){
        return mNavigationPresenter.isItemSkipLogin();
    }

    @Override
    public void navigateToWaitingQueueActivity() {
        startActivityBase(WaitingQueueActivity.class, null);
    }

    @Override
    public void navigateToReceiptNotPrintListActivity() {
        startActivityBase(ReceiptNotPrintListActivity.class, null);
    }

    @Override
    public void navigateToNurseReservation() {
        Bundle bd = new Bundle();
        bd.putString("from_type", "4");
        startActivityBase(InpatientAppoinmentActivity.class, bd);
    }

    /**
     * Both psychological entries open SimpleInformationActivity and are told apart by the int TYPE
     * extra: 1 here and 2 for knowledge.
     */
    @Override
    public void navigateToPsychologicalCase() {
        Bundle bd = new Bundle();
        bd.putInt("TYPE", 1);
        startActivityBase(SimpleInformationActivity.class, bd);
    }

    @Override
    public void navigateToPsychologicalKnowledge() {
        Bundle bd = new Bundle();
        bd.putInt("TYPE", 2);
        startActivityBase(SimpleInformationActivity.class, bd);
    }

    @Override
    public void navigateToPayDeposit() {
        startActivityBase(PayDepositActivity.class, null);
    }
}
