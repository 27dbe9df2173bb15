/*
 * Builds Intents for the patient app's screens, puts in the extras each target reads and starts
 * them; it also forwards the login helpers to the shared preferences and the patient base
 * utilities. Targets are named either by class or by class-name strings held in constants. The two
 * private startActivity helpers add FLAG_ACTIVITY_NEW_TASK when the context is not an Activity;
 * many methods instead call activity.startActivity directly. Extra keys are mostly literal
 * strings, so renaming one means changing the screen that reads it. getRedPoint is the path that
 * goes to the server: it requests counts, stores them and posts an event.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.mvp.articlelist.view.ArticleListActivity;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.db.AccountDB;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.util.BasePatientUtil;
import com.garbenor.im.ui.ActivityType;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.CurrentAppointmentDetailActivity;
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.bill.BillDetailActivity;
import com.health.patient.commonlistissued.CommonListIssueActivity;
import com.health.patient.confirmationbill.view.ConfirmationBillActivity;
import com.health.patient.consultation.view.ConsultationActivity;
import com.health.patient.deposit.amount.PayDepositAmountActivity;
import com.health.patient.healthdetail.v.HealthDetailActivity;
import com.health.patient.healthrecord.v.HealthRecordActivity;
import com.health.patient.hosarticle.HosArticleListActivity;
import com.health.patient.hosdetail.news.NewHosDetailActivity;
import com.health.patient.hosinformation.GetConsultationActivity;
import com.health.patient.login.LoginActivity;
import com.health.patient.main.MainActivity;
import com.health.patient.mycardlist.newversion.AddRegistrationCardActivity;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.myorder.view.MyOrderActivity;
import com.health.patient.navigation.CategoryNavigationActivity;
import com.health.patient.newpayment.PaymentProcessorManager;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.health.patient.passwordchange.ChangePasswordActivity;
import com.health.patient.passwordset.ResetPasswordActivity;
import com.health.patient.passwordset.SetPasswordActivity;
import com.health.patient.paydeposit.PayDepositActivity;
import com.health.patient.paydepositrecord.PayDepositRecordActivity;
import com.health.patient.payment.PaymentActivity;
import com.health.patient.paymentresult.v.activity.PaymentResultActivity;
import com.health.patient.register.RegisterActivity;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;
import com.health.patient.suffererscircle.view.SufferersCircleActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.util.PatientUtil;
import com.health.patient.waitingqueue.WaitingQueueConfig;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.messagecenter.bean.RedPointInfo;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;

import java.util.ArrayList;

/**
 * Starts the app's screens with the extras each of them reads, and keeps the login helpers the
 * screens share (last account, role type, login state).
 */
public class IntentUtils {
    /**
     * Used only by the log lines of getRedPoint and gotoCategoryNavigationActivity.
     */
    private static final String TAG = IntentUtils.class.getSimpleName();

    /** Account name handed to the login, register and password screens. */
    public static final String EXTRA_USER_NAME = "user_name";
    /** SMS code handed from the forgotten password screen to the set password screen. */
    public static final String EXTRA_PIN_CODE = "pin_code";
    /** Where a password screen was started from; "from_detail" closes it instead of going to login. */
    public static final String EXTRA_FROM = "INTENT_EXTRA_FROM";
    /** Login target: true goes to home after login, false goes back to the screen underneath. */
    public static final String EXTRA_LOGIN_GO_HOME = "login_go_home";
    /** Login started from the conversation tab. */
    public static final String EXTRA_LOGIN_CHECK_IM = "login_check_im";

    /**
     * getName of each imported class, turned into a string once, so the methods below can start
     * the screens with setClassName; each screen is still a compile-time dependency through its
     * import.
     */
    private static final String MAIN_ACTIVITY = MainActivity.class.getName();
    private static final String SET_PASSWORD_ACTIVITY = SetPasswordActivity.class.getName();
    private static final String RESET_PASSWORD_ACTIVITY = ResetPasswordActivity.class.getName();
    private static final String REGISTRATION_CARD_LIST_ACTIVITY =
            RegistrationCardListActivity.class.getName();
    private static final String GET_CONSULTATION_ACTIVITY = GetConsultationActivity.class.getName();
    private static final String PAYMENT_RESULT_ACTIVITY =
            PaymentResultActivity.class.getName();
    private static final String COMMON_LIST_ISSUE_ACTIVITY =
            CommonListIssueActivity.class.getName();
    private static final String CONFIRMATION_BILL_ACTIVITY =
            ConfirmationBillActivity.class.getName();
    private static final String CONSULTATION_ACTIVITY = ConsultationActivity.class.getName();
    private static final String HEALTH_DETAIL_ACTIVITY = HealthDetailActivity.class.getName();
    private static final String HEALTH_RECORD_ACTIVITY = HealthRecordActivity.class.getName();
    private static final String HOSPITAL_INFO_ACTIVITY = NewHosDetailActivity.class.getName();
    private static final String MY_ORDER_ACTIVITY = MyOrderActivity.class.getName();
    private static final String PAY_DEPOSIT_ACTIVITY = PayDepositActivity.class.getName();
    private static final String PAY_DEPOSIT_AMOUNT_ACTIVITY =
            PayDepositAmountActivity.class.getName();
    private static final String PAY_DEPOSIT_RECORD_ACTIVITY =
            PayDepositRecordActivity.class.getName();
    private static final String SUFFERERS_CIRCLE_ACTIVITY =
            SufferersCircleActivity.class.getName();
    private static final String ADD_REGISTRATION_PEOPLE_ACTIVITY =
            AddRegistrationPeopleActivity.class.getName();
    private static final String ADD_REGISTRATION_CARD_ACTIVITY =
            AddRegistrationCardActivity.class.getName();
    private static final String TAB_SEARCH_DOCTOR_ACTIVITY = TabSearchDoctorActivity.class.getName();
    private static final String PAYMENT_LIST_ACTIVITY = PaymentActivity.class.getName();
    /** GetConsultationActivity's GET_CONSULTATION_TYPE and GET_CONSULTATION_TITLE. */
    private static final String GET_CONSULTATION_TYPE = "get:consultation:type";
    /**
     * gotoConsultationActivity puts the media URL under the type key and the title under this one.
     */
    private static final String GET_CONSULTATION_TITLE = "get:consultation:title";

    /**
     * Private constructor: the class holds only static members and is not meant to be
     * instantiated.
     */
    private IntentUtils() {
    }

    /**
     * Returns the patient role constant of the HTTP helper directly, with no lookup.
     */
    public static String getRoleType() {
        return EvtarioHttpRequestUtil.PROTOCOL_ROLE_PATIENT;
    }

    public static String getLastLoginAccount() {
        return BasePatientUtil.getLastLoginAccount();
    }

    /**
     * Remembers the account that just logged in, so the login screen fills it in next time.
     */
    public static void saveLastLoginAccount(Context context) {
        // Prefers the account held in the shared preferences; when that is null or empty it falls
        // back to the LOGIN_GUID column of the current uid's row in AccountDB.
        String account = AppSharedPreferencesHelper.getCurrentUserAccount();
        if (TextUtils.isEmpty(account)) {
            account = AccountDB.getInstance(context).queryColum(AppSharedPreferencesHelper.getCurrentUid(),
                    AccountDB.Columns.LOGIN_GUID.getName());
        }
        // apply writes in the background, so the value is readable at once but may reach disk
        // later; the key is the LOGIN_GUID column name, and an account still empty after the
        // fallback is stored as it is.
        AppSharedPreferencesHelper.getSharedPreferences().edit()
                .putString(AccountDB.Columns.LOGIN_GUID.getName(), account).apply();
    }

    public static boolean isLoginExpired(Context context, String currentUid) {
        return BasePatientUtil.isLoginExpired(context, currentUid);
    }

    /**
     * A null intent, or one without the extra, yields defaultValue; parseGoHomeFlag(null, true)
     * returns true.
     */
    public static boolean parseGoHomeFlag(Intent intent, boolean defaultValue) {
        return intent == null ? defaultValue : intent.getBooleanExtra(EXTRA_LOGIN_GO_HOME, defaultValue);
    }

    /**
     * Same null handling as parseGoHomeFlag, for the check-IM flag.
     */
    public static boolean parseCheckImFlag(Intent intent, boolean defaultValue) {
        return intent == null ? defaultValue : intent.getBooleanExtra(EXTRA_LOGIN_CHECK_IM, defaultValue);
    }

    /**
     * Null when the intent is null or carries no user name.
     */
    public static String getExtraUserName(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_USER_NAME);
    }

    public static String getExtraPinCode(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_PIN_CODE);
    }

    /**
     * Shows the title and fills in the account that the starting screen handed over. A null
     * account view only takes the title.
     */
    public static void setOverrideAccountActivity(Activity activity, EditText accountView) {
        // A null intent returns before either the title or the account view is touched.
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        String title = intent.getStringExtra(BaseActivity.EXTRA_SYSTEM_TITLE_TEXT);
        // The title view is found by the shared system_title id; the instanceof check also covers
        // a layout without that view, since findViewById then returns null.
        View titleView = activity.findViewById(com.seldafen.R.id.system_title);
        if (!TextUtils.isEmpty(title) && titleView instanceof SystemTitle) {
            ((SystemTitle) titleView).setTitle(title);
        }
        String account = getExtraUserName(intent);
        if (accountView != null && !TextUtils.isEmpty(account)) {
            accountView.setText(account);
            // Puts the cursor after the last character so typing continues the name; for "abc" the
            // selection is 3.
            accountView.setSelection(account.length());
        }
    }

    /**
     * The platform needs FLAG_ACTIVITY_NEW_TASK to start a screen from a context that is not an
     * Activity, such as the application, because there is no current task to join.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Only the component is set; flags and extras are left for the caller to add.
     */
    public static Intent gotoMainActivityIntent(Context context) {
        return new Intent().setClassName(context, MAIN_ACTIVITY);
    }

    public static void navigateToHome(Activity activity) {
        navigateToHome(activity, null);
    }

    /**
     * Shows the message, opens home over the screens below it and closes this screen.
     */
    public static void navigateToHome(Activity activity, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.getInstance(activity).makeText(message);
        }
        Intent intent = gotoMainActivityIntent(activity);
        // CLEAR_TOP finishes the screens above an existing home in the task, and SINGLE_TOP hands
        // the intent to that home instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // finish runs after the start, so the calling screen closes whether or not CLEAR_TOP
        // removed it.
        activity.finish();
    }

    public static void gotoLoginActivity(Context context, boolean goHome) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_GO_HOME, goHome);
        // Goes through the private helper, so an application or service context works too.
        startActivity(context, intent);
    }

    /**
     * Opens login as the only screen of a new task; after login it goes to home.
     */
    public static void gotoLoginActivityWithRestart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_GO_HOME, true);
        // CLEAR_TASK works only together with NEW_TASK: every screen of the task is finished
        // before login opens, which is why this calls context.startActivity directly with the
        // flags already set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void gotoRegisterActivity(Activity activity, String userName) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // A null userName is put as null, so the register screen gets no account back from
        // getExtraUserName.
        intent.putExtra(EXTRA_USER_NAME, userName);
        activity.startActivity(intent);
    }

    /**
     * Forgotten password: the account, an SMS code, then {@link #gotoResetPasswordActivity}.
     */
    public static void gotoChangePassword(Activity activity, String userName, String title, String from) {
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra(EXTRA_USER_NAME, userName);
        // The title goes under the shared system title key that setOverrideAccountActivity reads
        // back.
        intent.putExtra(BaseActivity.EXTRA_SYSTEM_TITLE_TEXT, title);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    /**
     * New password for an account whose SMS code was checked.
     */
    public static void gotoResetPasswordActivity(Activity activity, String userName, String pinCode, String from) {
        // Opens SetPasswordActivity by class name; gotoResetPassword below is the method that
        // opens ResetPasswordActivity.
        Intent intent = new Intent().setClassName(activity, SET_PASSWORD_ACTIVITY);
        intent.putExtra(EXTRA_USER_NAME, userName);
        intent.putExtra(EXTRA_PIN_CODE, pinCode);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    /**
     * New password for a logged-in account, given the old one.
     */
    public static void gotoResetPassword(Activity activity, String userName, String title, String from) {
        Intent intent = new Intent().setClassName(activity, RESET_PASSWORD_ACTIVITY);
        intent.putExtra(EXTRA_USER_NAME, userName);
        // Unlike gotoResetPasswordActivity it sends a title and no pin code.
        intent.putExtra(BaseActivity.EXTRA_SYSTEM_TITLE_TEXT, title);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    public static void gotoDialerActivity(Context context, String number) {
        // ACTION_DIAL only fills the dialer with the number and places no call; a null number
        // becomes the text "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        startActivity(context, intent);
    }

    public static void gotoBillDetail(Activity activity, String billId) {
        Intent intent = new Intent(activity, BillDetailActivity.class);
        // The key is a plain literal, so renaming it means changing the reading screen too.
        intent.putExtra("bill_id", billId);
        activity.startActivity(intent);
    }

    /**
     * The visiting card list in pick mode; args carry "from_type" and may carry
     * "is_start_from_appoint", "registerCard_info" and "callback".
     */
    public static void gotoSelectRegistrationCardUI(Activity activity, Bundle args) {
        Intent intent = new Intent().setClassName(activity, REGISTRATION_CARD_LIST_ACTIVITY);
        // A null args starts the list with no extras.
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivity(intent);
    }

    public static void gotoArticleListActivity(Activity activity, String hospitalGuid, String title, String classId) {
        Intent intent = new Intent(activity, HosArticleListActivity.class);
        // The list screen's own key constants are used: the class id under its type key, the title
        // under its title key.
        intent.putExtra(ArticleListActivity.GET_CONSULTATION_TYPE, classId);
        intent.putExtra(ArticleListActivity.GET_CONSULTATION_TITLE, title);
        activity.startActivity(intent);
    }

    public static void gotoConsultationActivity(Activity activity, String hospitalGuid, String title, String mediaUrl) {
        Intent intent = new Intent().setClassName(activity, GET_CONSULTATION_ACTIVITY);
        // The media URL travels under the type key and the title under the title key, both as
        // strings.
        intent.putExtra(GET_CONSULTATION_TYPE, mediaUrl);
        intent.putExtra(GET_CONSULTATION_TITLE, title);
        activity.startActivity(intent);
    }

    public static void gotoCurrentAppointmentDetailActivity(Activity activity, String fromType, String appointmentId,
                                                            com.evtario.patientbase.bean.Appointment appointment) {
        Intent intent = new Intent(activity, CurrentAppointmentDetailActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("appointment_id", appointmentId);
        // The cast picks putExtra's Parcelable overload, so Appointment has to implement
        // Parcelable or the cast throws ClassCastException at run time.
        intent.putExtra("appointment_info", (android.os.Parcelable) appointment);
        activity.startActivity(intent);
    }

    public static void gotoScheduleAppointmentDetailActivity(Activity activity, String appointmentId,
                                                             com.evtario.patientbase.bean.Appointment appointment) {
        Intent intent = new Intent(activity, ScheduleAppointmentDetailActivity.class);
        intent.putExtra("appointment_id", appointmentId);
        intent.putExtra("appointment_info", (android.os.Parcelable) appointment);
        activity.startActivity(intent);
    }

    /**
     * Pays an order that already has its id.
     */
    public static void gotoPaymentProcessorActivity(Context context, com.evtario.patientbase.bean.Order order) {
        Intent intent = new Intent(context, PaymentProcessorActivity.class);
        // The processor type is sent as an ordinal, so reordering PaymentProcessorType's constants
        // changes which type the payment screen receives.
        Bundle bundle = new Bundle();
        bundle.putBoolean("with_order_id", true);
        bundle.putInt("payment_processor_type", PaymentProcessorManager.PaymentProcessorType.PING.ordinal());
        // order must not be null, as its getters are called with no check.
        bundle.putString("deal_src", order.getDeal_src());
        bundle.putString("order_id", order.getOrder_id());
        bundle.putString("cost", order.getCost());
        bundle.putString("card_id", order.getCard_id());
        intent.putExtras(bundle);
        // Goes through the helper, so a context that is not an Activity gets
        // FLAG_ACTIVITY_NEW_TASK.
        startActivity(context, intent);
    }

    public static void gotoPaymentResultActivity(Activity activity, String orderId, String dealSrc, String channelType,
                                                 String cost) {
        Intent intent = new Intent().setClassName(activity, PAYMENT_RESULT_ACTIVITY);
        // All four values are strings as given; nothing is parsed or checked here.
        intent.putExtra("order_id", orderId);
        intent.putExtra("deal_src", dealSrc);
        intent.putExtra("channel_type", channelType);
        intent.putExtra("cost", cost);
        activity.startActivity(intent);
    }

    /**
     * The extras of the doctor screens (detail, schedule, create appointment).
     */
    public static Bundle encodeDoctorBundle(DoctorInfo doctorInfo) {
        Bundle bundle = new Bundle();
        // The returned bundle holds only the doctor, under "doctor_info"; a null doctor is put as
        // null.
        bundle.putParcelable("doctor_info", doctorInfo);
        return bundle;
    }

    /**
     * Fetches the unread counts of exam reports, lab reports and outpatient payments, stores them
     * and posts a RefreshRedPointEvent so the screens redraw their marks.
     */
    public static void getRedPoint(final Context context) {
        // The listener uses the application context, so it holds no reference to the calling
        // screen.
        final Context appContext = context.getApplicationContext();
        // The token is read once, when the request starts.
        new EvtarioHttpRequestUtil(appContext).getRedPointInfo(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // A null data object or a null parse result ends in a warning, with
                        // nothing stored and no event posted.
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        RedPointInfo info = data == null ? null
                                : JSonUtils.parseObjectWithoutException(data.toJSONString(), RedPointInfo.class);
                        if (info == null) {
                            Logger.w(TAG, "getRedPoint, invalid result = " + result);
                            return;
                        }
                        // The three counts are stored before the event is posted, so a screen
                        // reacting to RefreshRedPointEvent reads the new values.
                        AppSharedPreferencesHelper.setRedPointCount(appContext,
                                AppSharedPreferencesHelper.REDPOINT_ITEM_JIANCHABAOGAO, info.getMedicalExam());
                        AppSharedPreferencesHelper.setRedPointCount(appContext,
                                AppSharedPreferencesHelper.REDPOINT_ITEM_JIANYANBAOGAO, info.getMedicalLab());
                        AppSharedPreferencesHelper.setRedPointCount(appContext,
                                AppSharedPreferencesHelper.REDPOINT_ITEM_ZAIXIANJIAOFEI, info.getOutPayment());
                        EventBusUtils.postEventBus(new RefreshRedPointEvent());
                    }

                    @Override
                    public boolean onFailure(int errorCode, String errorMsg) {
                        // Failures are only logged; the stored counts stay as they were.
                        Logger.w(TAG, "getRedPoint, errorCode = " + errorCode + ", errorMsg = " + errorMsg);
                        return true;
                    }
                });
    }

    /**
     * Builds the intent by class name, adds extras only when given, and reuses the flag logic of
     * the Intent overload.
     */
    private static void startActivity(Context context, String className, Bundle extras) {
        Intent intent = new Intent().setClassName(context, className);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(context, intent);
    }

    /**
     * The visiting card list for browsing; args may carry the extras of
     * {@link #gotoSelectRegistrationCardUI}.
     */
    public static void gotoRegistrationCardListUI(Activity activity, Bundle args) {
        // Same screen as gotoSelectRegistrationCardUI, started through the helper instead of
        // activity.startActivity.
        startActivity(activity, REGISTRATION_CARD_LIST_ACTIVITY, args);
    }

    public static void gotoAddRegistrationCardActivity(Activity activity, String cardNo, boolean isStartFromAppoint,
                                                       String functionId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_start_from_appoint", isStartFromAppoint);
        // The function id goes under ConstantDef.FUNCTION_ID, the key
        // gotoCategoryNavigationActivity fills with its category.
        bundle.putString(ConstantDef.FUNCTION_ID, functionId);
        startActivity(activity, ADD_REGISTRATION_CARD_ACTIVITY, bundle);
    }

    public static void gotoAddRegistrationPeopleActivity(Activity activity) {
        startActivity(activity, ADD_REGISTRATION_PEOPLE_ACTIVITY, null);
    }

    /**
     * An issued list (articles, notices) by its id path; type picks the list style.
     */
    public static void gotoCommonListIssued(Context context, String idPath, int type, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("commonlistissued:idpath", idPath);
        // type is the one int extra; a null idPath or title is put as null.
        bundle.putInt("commonlistissued:type", type);
        bundle.putString("commonlistissued:title", title);
        startActivity(context, COMMON_LIST_ISSUE_ACTIVITY, bundle);
    }

    /**
     * The consultation bill of a doctor; an empty order id makes a new order.
     */
    public static void gotoConfirmationBillActivity(Activity activity, String doctorGuid, String orderId) {
        Bundle bundle = new Bundle();
        // Both keys carry the "ConfirmationBillActivity:" prefix, and both values may be null.
        bundle.putString("ConfirmationBillActivity:doctor_guid", doctorGuid);
        bundle.putString("ConfirmationBillActivity:orderId", orderId);
        startActivity(activity, CONFIRMATION_BILL_ACTIVITY, bundle);
    }

    public static void gotoConsultation(Activity activity) {
        startActivity(activity, CONSULTATION_ACTIVITY, null);
    }

    public static void gotoHealthDetailActivity(Activity activity, String id, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        startActivity(activity, HEALTH_DETAIL_ACTIVITY, bundle);
    }

    public static void gotoHealthRecordActivity(Activity activity, String personId) {
        Bundle bundle = new Bundle();
        bundle.putString("person_id", personId);
        startActivity(activity, HEALTH_RECORD_ACTIVITY, bundle);
    }

    public static void gotoHospitalInfoActivity(Activity activity, HospitalInfo info) {
        Bundle bundle = new Bundle();
        // The hospital goes in as a Parcelable under "hospital_info"; a null info is put as null.
        bundle.putParcelable("hospital_info", info);
        startActivity(activity, HOSPITAL_INFO_ACTIVITY, bundle);
    }

    public static void gotoMyOrderActivity(Activity activity) {
        startActivity(activity, MY_ORDER_ACTIVITY, null);
    }

    public static void gotoPayDepositActivity(Activity activity, String personId, String inPatientNo, String cardNo,
                                              String showType) {
        Bundle bundle = new Bundle();
        // These keys are snake_case while gotoPayDepositRecordActivity uses camelCase keys such as
        // "inPatientNo", so the two sets are not interchangeable.
        bundle.putString("person_id", personId);
        bundle.putString("in_patient_no", inPatientNo);
        bundle.putString("card_no", cardNo);
        bundle.putString("show_type", showType);
        startActivity(activity, PAY_DEPOSIT_ACTIVITY, bundle);
    }

    public static void gotoPayDepositAmountActivity(Activity activity, String cardId) {
        Bundle bundle = new Bundle();
        // A single camelCase key, "cardId", holds the card.
        bundle.putString("cardId", cardId);
        startActivity(activity, PAY_DEPOSIT_AMOUNT_ACTIVITY, bundle);
    }

    public static void gotoPayDepositRecordActivity(Activity activity, String patientIdFromHIS, String inPatientNo,
                                                    String startDate, String endDate, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("patientIdFromHIS", patientIdFromHIS);
        bundle.putString("inPatientNo", inPatientNo);
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        bundle.putString("type", type);
        startActivity(activity, PAY_DEPOSIT_RECORD_ACTIVITY, bundle);
    }

    public static void gotoSufferersCircleActivity(Activity activity) {
        startActivity(activity, SUFFERERS_CIRCLE_ACTIVITY, null);
    }

    /**
     * Opens the page in the web screen, from the application, so no screen is needed.
     */
    public static void gotoWebActivity(String title, String url) {
        // The application is the context, so the helper adds FLAG_ACTIVITY_NEW_TASK; this is what
        // lets a caller without a screen open the page.
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(context, WebViewActivity.class);
        // An empty title leaves the extra out, while the url is put even when null.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", url);
        startActivity(context, intent);
    }

    /**
     * The drug shop's page.
     */
    public static void gotoHaoYaoShi(Activity activity, String title, String url) {
        PatientUiUtils.gotoWebViewActivity(activity, title, url);
    }

    /**
     * A chat with the drug shopping service account.
     */
    public static void gotoShoppingDrug(Activity activity) {
        // The service id and name are read from the shared preferences on each call, so the values
        // current at that moment are used.
        ActivityType.launchChatActivity(activity, 1, AppSharedPreferencesHelper.getShoppingDrugServiceId(),
                AppSharedPreferencesHelper.getShoppingDrugServiceName());
    }

    /**
     * The departments and doctors, to pick the doctor of an appointment; fromType is
     * "from_appointment" or "from_current_appointment".
     */
    public static void pickDoctorForAppointment(Activity activity, String fromType) {
        Bundle bundle = new Bundle();
        bundle.putString("from_type", fromType);
        startActivity(activity, TAB_SEARCH_DOCTOR_ACTIVITY, bundle);
    }

    /**
     * The departments and doctors, from the list of followed doctors.
     */
    public static void gotoFindDoctor(Activity activity) {
        Bundle bundle = new Bundle();
        // A fixed value under the same "from_type" key that pickDoctorForAppointment fills from
        // its argument.
        bundle.putString("from_type", "from_attention_doctor");
        startActivity(activity, TAB_SEARCH_DOCTOR_ACTIVITY, bundle);
    }

    /**
     * The orders waiting for payment.
     */
    public static void gotoPayment(Activity activity) {
        startActivity(activity, PAYMENT_LIST_ACTIVITY, null);
    }
    /**
     * Pays from the registration card's balance: the tree has no separate cashier screen, so the
     * cashier extras go to the screen that confirms a card payment by SMS code and pays.
     */
    public static void gotoCashierActivity(Activity activity, String cardId, String paymentId, String type,
                                           String payMoney, String balance, String time) {
        // Starts the SMS-check screen by class name and passes the intent through
        // BaseActivity.encodeSystemTitle, starting whatever that returns.
        Intent intent = new Intent().setClassName(activity,
                VerifyPayMsgInfoActivity.class.getName());
        // All six values go in as strings under ConstantDef's cashier keys; money and balance are
        // not parsed here.
        intent.putExtra(ConstantDef.CASHIER_CARD_ID, cardId);
        intent.putExtra(ConstantDef.CASHIER_PAYMENT_ID, paymentId);
        intent.putExtra(ConstantDef.CASHIER_TYPE, type);
        intent.putExtra(ConstantDef.CASHIER_PAY_MONEY, payMoney);
        intent.putExtra(ConstantDef.CASHIER_BALANCE, balance);
        intent.putExtra(ConstantDef.CASHIER_TIME, time);
        activity.startActivity(BaseActivity.encodeSystemTitle(activity, intent));
    }

    /**
     * Used only by gotoCategoryNavigationActivity below.
     */
    private static final String CATEGORY_NAVIGATION_ACTIVITY =
            CategoryNavigationActivity.class.getName();

    /**
     * Opens the items of a navigation category; false, and nothing opens, when it has none.
     */
    public static boolean gotoCategoryNavigationActivity(Context context, String category, String title) {
        // loadPageItem must not return null here, since isEmpty is called on the result with no
        // check.
        ArrayList<FirstPageItemListModel> items =
                PatientUtil.loadPageItem(context, category);
        if (items.isEmpty()) {
            Logger.d(TAG, "gotoCategoryNavigationActivity, no items for category " + category);
            return false;
        }
        Intent intent = new Intent().setClassName(context, CATEGORY_NAVIGATION_ACTIVITY);
        // putExtra takes the list as Serializable, so its items must be serializable when the
        // intent is parcelled.
        intent.putExtra("NAVIGATION_DATA", items);
        intent.putExtra("NAVIGATION_TITLE", title);
        // The category is also sent as the function id, under the key
        // gotoAddRegistrationCardActivity uses.
        intent.putExtra(ConstantDef.FUNCTION_ID, category);
        startActivity(context, intent);
        return true;
    }

    /**
     * The queue of one department: the queue detail page with the department and doctor.
     */
    public static void gotoWaitingQueueDetailActivity(Context context, String deptId, String officeName,
                                                      String hisDoctorId) {
        // The base address comes from WaitingQueueConfig for the queue-screen type; Uri.Builder
        // then appends and encodes the parameters.
        String url = WaitingQueueConfig.getWaitingQueueUrl(
                WaitingQueueConfig.TYPE_GOTO_WAITING_QUEUE_ACTIVITY);
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Null values become empty parameters, so all three are present; with deptId "12",
        // officeName "Eye" and a null doctor, and a base address without a query, the query is
        // "deptId=12&officeName=Eye&hisDoctorId=".
        builder.appendQueryParameter("deptId", deptId == null ? "" : deptId);
        builder.appendQueryParameter("officeName", officeName == null ? "" : officeName);
        builder.appendQueryParameter("hisDoctorId", hisDoctorId == null ? "" : hisDoctorId);
        // officeName doubles as the page title and may be null there.
        PatientUiUtils.gotoWebViewActivity(context, officeName, builder.build().toString());
    }

    /**
     * JD's KaiPuLe shop, through the model that the application's component provides.
     */
    public static void gotoJdKaiPuLe(Activity activity) {
        // Reaches the settings model through PatientApplication's component; the model itself does
        // the opening.
        PatientApplication.get(activity).applicationComponent().kaipuleSettingModel().gotoJdKaiPuLe();
    }
}
