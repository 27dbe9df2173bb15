/*
 * Routes taps on home-page function items to view screens, web links or a location-based
 * navigation flow. doPageNavigation checks the item's status and login need, opens a plain http or
 * https link directly, and otherwise passes the function id to gotoItemTarget, falling back to a
 * sub-category when no branch matches. For the navigation ids, the interactor fetches the hospital
 * position and calls back into this presenter, whose success handler starts one Baidu location
 * request and passes both positions to the view. An item whose link needs parameters is kept in
 * mCurrentPageItemInfo for handleLocationNavigation and isItemSkipLogin to read later.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.util.PatientUtil;
import com.health.patient.waitingqueue.WaitingQueueConfig;
import com.linhe.people.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.List;
import java.util.Locale;

public class NavigationPresenterImpl implements NavigationContract.UserActionsListener, OnGetHospitalPositionFinishedListener {

    /**
     * Receives every navigation, progress and dialog call this presenter makes.
     */
    private final NavigationContract.View mView;

    /**
     * Fetches the hospital position and reports back through the
     * OnGetHospitalPositionFinishedListener methods implemented here.
     */
    private final NavigationInteractor mNavigationInteractor;

    private final Context mContext;
    
    /**
     * Handles the "dangriguahao" item; it is built with its own view, separate from mView.
     */
    private final CheckRegistrableContract.UserActionsListener mUserActionsListener;

    /**
     * Set by doPageNavigation only for http or https items that need URL parameters. While it is
     * null, handleLocationNavigation does nothing and isItemSkipLogin returns true. It is never
     * cleared, so a later item that opens its link directly leaves the earlier item in place.
     */
    protected FirstPageItemInfo mCurrentPageItemInfo;

    /**
     * Kept as a field so the location listener can hand it to the view together with the device
     * position.
     */
    private String mHostLatitude;

    private String mHostLongitude;

    /**
     * Starts true, but loadConfiguration overwrites it with whether the config contains
     * "onlyMyBill". If reading the config throws first, it stays true and "wodezhangdan" is still
     * handled.
     */
    boolean mOneMyBillType = true;

    /**
     * Only ever set to true. While false, "yiyuandaohang" reaches the else branch and
     * gotoItemTarget returns false.
     */
    boolean mOnlyOutOfHospitalNavigation;

    /**
     * Follows the same pattern for "wodeyuyue".
     */
    boolean mOnlyShowReservationRecord;

    /**
     * 构造函数
     */
    public NavigationPresenterImpl(NavigationContract.View view, CheckRegistrableContract.View navigationCategoryView,Context context) {
        this.mContext = context;
        this.mView = view;
        mNavigationInteractor = new NavigationInteractorImpl(mContext);

        // Runs in the constructor so the three flags are set before gotoItemTarget can be called.
        loadConfiguration();
        mUserActionsListener = new CheckRegistrablePresenterImpl(navigationCategoryView,mContext);
    }

    /**
     * Reads the "NavigationActivity" option list once. Any exception is logged and the flags keep
     * their defaults, so a bad config does not stop construction.
     */
    private void loadConfiguration() {
        try {
            // 从配置中读取当前页面的选项
            List<String> mActivityConfigs = PatientUtil.getActivityConfigs(mContext, "NavigationActivity");
            // 只使用“我的账单”
            mOneMyBillType = mActivityConfigs.contains("onlyMyBill");
            // 只使用“院外导航”
            if (mActivityConfigs.contains("onlyOutOfHospitalNavigation")) {
                mOnlyOutOfHospitalNavigation = true;
            }

            // 只显示预约记录
            if (mActivityConfigs.contains("onlyReservationRecord")) {
                mOnlyShowReservationRecord = true;
            }
        } catch (Exception ex) {
            Logger.e(ex);
        }

    }

    /**
     * 查询医院位置
     */
    private void getHospitalPosition(String account) {
        // Progress is hidden in onReceiveLocation or in onGetHospitalPositionFailure, so it stays
        // visible across both the network query and the device location fix.
        mView.showProgress();
        // Passing this makes the interactor call onGetHospitalPositionSuccess or
        // onGetHospitalPositionFailure.
        mNavigationInteractor.getHospitalPosition(account, this);
    }

    @Override
    public void onGetHospitalPositionSuccess(String result) {
        // Expects JSON with a "data" object holding "latitude" and "longitude". Both are kept as
        // strings and handed to the view unchanged.
        final JSONObject json = JSONObject.parseObject(result);
        JSONObject data = json.getJSONObject("data");
        mHostLatitude = data.getString("latitude");
        mHostLongitude = data.getString("longitude");

        final LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");

        // 定位超时时间
        option.setTimeOut(15);

        option.setProdName(mContext.getPackageName());

        // 坐标类型
        option.setCoorType("bd09ll");

        // 定位优先级
        option.setPriority(2);

        // A new client is created for each successful position response.
        final LocationClient client = new LocationClient(mContext, option);

        client.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Progress is hidden here, once the device fix arrives, rather than when the
                // hospital position arrives.
                mView.hideProgress();
                mView.onGetLocalPositionSuccess(bdLocation, mHostLatitude, mHostLongitude);

                // Stopping after the first callback makes this a one-shot fix rather than
                // continuous updates.
                client.stop();
            }
        });
        client.requestLocation();
        client.start();
    }

    @Override
    public void onGetHospitalPositionFailure(String errMsg) {
        // Only hides progress; errMsg is not shown.
        mView.hideProgress();
    }

    /**
     * Matches exactly and case-sensitively. TextUtils.equals returns false for a null id instead
     * of throwing.
     */
    private boolean isPsychologicalCase(String funcID) {
        return TextUtils.equals("psychologycase", funcID);
    }

    private boolean isPsychologicalKnowledge(String funcID) {
        return TextUtils.equals("psychologyknowledge", funcID);
    }

    /**
     * 执行程序内部的功能，未处理的功能返回 false。
     */
    @Override
    public boolean gotoItemTarget(String functionId, String title) {
        // Every branch puts the literal or TextUtils.equals first, so a null functionId matches
        // nothing and the method returns false. The three config-gated ids match only when their
        // flag is true. Any id that WaitingQueueConfig.isWaitingQueue accepts never reaches the
        // branches below it. "yuyueguahao" and "yuyuezhenliao" lead to the same screen.
        if ("ziwozhenduan".equals(functionId)) {
            mView.navigateToZiWoZhenDuan();
        } else if ("zaixianbangzhu".equals(functionId)) {
            mView.navigateToCustomerServiceChat();
        } else if ("jijiudianhua".equals(functionId)) {
            String callNumber = AppSharedPreferencesHelper.getEmergencyTelephone();
            mView.navigateToDialerUI(callNumber);
        } else if ("wodeyisheng".equals(functionId)) {
            mView.navigateToDoctorList();
        } else if ("zixunyisheng".equals(functionId)) {
            mView.navigateToAskDoctor();
        } else if ("yuyueguahao".equals(functionId)) {
            mView.navigateToAppointment();
        } else if ("yuyuezhenliao".equals(functionId)) {
            mView.navigateToAppointment();
        } else if ("yuyueguahaojilu".equals(functionId)) {
            mView.navigateToMyAppointment();
        } else if ("yuanwaidaohang".equals(functionId)) {
            // When the GPS check fails, nothing is opened, but the method still returns true, so
            // the caller does not fall back to a sub-category.
            if (mView.checkGPSStatus()){
                // The current hospital guid is used as the account for the position query.
                String outOfHospitalNavigationId = AppSharedPreferencesHelper.getCurrentHospitalGuid();
                getHospitalPosition(outOfHospitalNavigationId);
            }
        } else if ("dangriguahao".equals(functionId)) {
            // Delegates to the separate presenter and returns true without waiting for its result.
            mUserActionsListener.checkRegistrable();
        } else if ("zhenliaokazhangdan".equals(functionId)) {
            mView.navigateToMyBill(title);
        } else if ("zhuyuanzhangdanchaxun".equals(functionId)) {
            mView.navigateToQueryHospitalBill();
        } else if ("zaixianjiaofei".equals(functionId)) {
            mView.navigateToPayment();
        } else if ("zhuyuanbaogao".equals(functionId)) {
            mView.navigateToQueryHospitalReport();
        } else if (mOneMyBillType && "wodezhangdan".equals(functionId)) {
            mView.navigateToMyBill(title);
        } else if (mOnlyOutOfHospitalNavigation && "yiyuandaohang".equals(functionId)) {
            if (mView.checkGPSStatus()){
                String outOfHospitalNavigationId = AppSharedPreferencesHelper.getCurrentHospitalGuid();
                getHospitalPosition(outOfHospitalNavigationId);
            }
        } else if (mOnlyShowReservationRecord && "wodeyuyue".equals(functionId)) {
            mView.navigateToMyAppointment();
        } else if ("jiankangdangan".equals(functionId)) {
            mView.navigateToHealthArchive();
        } else if ("baogaoshoucang".equals(functionId)) {
            mView.navigateToFavorite();
        } else if ("zhuyuanzhushou".equals(functionId)) {
            mView.navigateToHospitalHelper();
        } else if ("tijianzixun".equals(functionId)) {
            mView.navigateToTijianInfo();
        } else if ("wodeguahao".equals(functionId)) {
            mView.navigateToMyCurrentAppointment();
        } else if ("manyidupingjia".equals(functionId)) {
            mView.navigateToSatisfaction();
        } else if ("yijianfankui".equals(functionId)) {
            mView.navigateToFeedback();
        } else if ("guanyu".equals(functionId)) {
            mView.navigateToAbout();
        } else if ("shanchujiuzhenren".equals(functionId)) {
            mView.navigateToMyRegistrationCardList();
        } else if ("zonghefuwu".equals(functionId)) {
            mView.navigateToHosDetail();
        } else if ("yiyuanjianjie".equals(functionId)) {
            mView.navigateToHospitalProfile();
        } else if ("gonggaozixun".equals(functionId)) {
            mView.navigateToAdvisory(title);
        } else if (TextUtils.equals(functionId, "wenxinfuwu")) {
            mView.navigateToServiceWenXin(title);
        } else if (TextUtils.equals(functionId, "liuchengbanli")) {
            mView.navigateToProcessDeal(title);
        } else if (TextUtils.equals(functionId, "jiankangzhishi")) {
            mView.navigateToJiankangZhiShi(title);
        } else if ("patientorderlist".equals(functionId)) {
            mView.gotoMyOrder();
        } else if ("dianhuazixun".equals(functionId)){
            mView.navigateToConsultation();
        } else if ("wodetiwen".equals(functionId)) {
            mView.navigateToMyAskList();
        } else if ("yuyuechuangwei".equals(functionId)) {
            mView.navigateToBedAppointment();
        } else if ("zhuyuanyuyuejiancha".equals(functionId)) {
            mView.navigateToExamAppointment();
        } else if ("yuyuejiuhuche".equals(functionId)){
            mView.navigateToAmbulanceAppointment();
        } else if ("zhuyuanyuyuejilu".equals(functionId)) {
            mView.navigateToHospitalAppointment();
        } else if ("zhuyuandiaocha".equals(functionId)) {
            mView.navigateToQueryQuestionnaire();
        } else if ("bujiaoyajinchaxun".equals(functionId)) {
            mView.navigateToQueryPayDeposit();
        } else if ("yaopindingdan".equals(functionId)) {
            mView.navigateToDrugOrder();
        } else if ("wodechufang".equals(functionId)) {
            mView.navigateToMyPrescription();
        } else if ("findDoctor".equals(functionId)) { // 查找医生
            mView.navigateToSearchDoctor();
        } else if ("tesekeshi".equals(functionId)) {  // 特色科室
            mView.navigateToSpecialDepartmentActivity();
        } else if ("qiandaojilu".equals(functionId)) { // 签到记录
            mView.navigateToSignDateActivity();
        } else if ("signon".equals(functionId)) { // 一键签到
            mView.navigateToDailyAttendanceActivity();
        } else if(WaitingQueueConfig.isWaitingQueue(functionId)) {
            // The helper may do nothing if neither of its config choices applies, yet true is
            // still returned.
            handleWaitingQueueClickEvent(functionId);
        } else if ("dayinfapiao".equals(functionId)){ // 结算发票列表
            mView.navigateToReceiptNotPrintListActivity();
        } else if("yuyuehushi".equals(functionId)){  // 护士预约
            mView.navigateToNurseReservation();
        } else if (isPsychologicalCase(functionId)) {
            mView.navigateToPsychologicalCase();
        }else if (isPsychologicalKnowledge(functionId)) {
            mView.navigateToPsychologicalKnowledge();
        } else if ("supplementDepositList".equals(functionId)){
            mView.navigateToPayDeposit();
        } else {
            // Unknown ids return false so doPageNavigation can open a sub-category instead.
            return false;
        }
        return true;
    }


    /**
     * 处理首页功能项的点击跳转
     *
     * @param item 被点击的功能项
     */
    @Override
    public void doPageNavigation(FirstPageItemInfo item) {
        String url;

        // A null item is ignored. An item with status true only shows the in-development dialog.
        // Login is required unless isNeedLogin is false.
        if (item != null) {
            if (item.isStatus()) {
                mView.showDevingTipDialog(item.getTitle());
            } else {
                if (!item.isNeedLogin() // 不需要登录可以进入
                        || mView.isLoginState()) {
                    String funcId = item.getFuncionid();
                    // Resolves the function id to an H5 path and then to a runtime URL. An empty
                    // result skips the link handling and goes straight to gotoItemTarget.
                    String path = PatientUtil.getH5Item(mContext, funcId);
                    url = SystemFunction.getRuntimeNavigationUrl(path);

                    if (!TextUtils.isEmpty(url)) {

                        if (url.toLowerCase(Locale.getDefault()).startsWith("http://")
                                || url.toLowerCase(Locale.getDefault()).startsWith("https://")) {
                            if (item.isItem_url_need_paras() || SystemFunction.isUrlNeedParas(item.getFuncionid())) {
                                // The item is saved and processing goes on into gotoItemTarget.
                                // For the navigation ids, that starts the position lookup, and the
                                // saved item is read later by handleLocationNavigation.
                                mCurrentPageItemInfo = item;
                            } else {
                                String title = FirstPageItemInfo.getTitle(mContext, item.getTitle());
                                mView.openLinkUrl(title, url);
                                // Returning here skips gotoItemTarget, so a plain link never also
                                // triggers a native screen.
                                return;
                            }
                        }
                    }
                    String functionId = item.getFuncionid();
                    // If no native target handles the id, the view opens a sub-category under the
                    // same resolved title.
                    if (!gotoItemTarget(functionId, FirstPageItemInfo.getTitle(mContext, item.getTitle()))) {
                        mView.gotoSubCategory(functionId, FirstPageItemInfo.getTitle(mContext, item.getTitle()));
                    }
                }
            }
        }
    }

    /**
     * 处理定位地址的位置
     *
     * @param startLatitude  当前纬度
     * @param startLongitude 当前经度
     * @param endLatitude    医院纬度
     * @param endLongitude   医院经度
     */
    @Override
    public void handleLocationNavigation(double startLatitude, double startLongitude, String endLatitude, String endLongitude) {
        String navigateUrl;
        boolean isNeedBuildUrl = true;
        // Does nothing when doPageNavigation saved no parameter item.
        if (mCurrentPageItemInfo != null) {
            navigateUrl = mCurrentPageItemInfo.getWebURL();

            // The item's own web URL wins. The runtime H5 URL is built only when that is empty.
            if (!TextUtils.isEmpty(navigateUrl)) {
                isNeedBuildUrl = false;
            }

            if (isNeedBuildUrl) {
                navigateUrl = SystemFunction.getRuntimeNavigationUrl(PatientUtil.getH5Item(mContext, mCurrentPageItemInfo.getFuncionid()));
            }

            StringBuilder urlFormat = new StringBuilder(navigateUrl);
            urlFormat.append("&startlatitude=")
                    .append(startLatitude)
                    .append("&startlongitude=")
                    .append(startLongitude)
                    .append("&endlatitude=")
                    .append(endLatitude)
                    .append("&endlongitude=")
                    .append(endLongitude);

            mView.openLocationUrl(urlFormat.toString());
        }
    }

    /**
     * 检查GPS状态
     *
     * @param isEnabled,          if true, GPS is opened.otherwise, GPS do not open.
     * @param NetworkingIsEnable, if true, Networking is opened.otherwise, Networking do not open.
     */
    @Override
    public boolean checkGpsStatus(boolean isEnabled, boolean NetworkingIsEnable) {
        // Either GPS or network location is enough. Only when both are off is the prompt shown and
        // false returned.
        boolean isValid = true;
        if (isEnabled || NetworkingIsEnable) {
            isValid = true;
        } else {
            mView.showGpsPromptUi();
            isValid = false;
        }
        return isValid;
    }

    /**
     * 判断是否需要登录忽略的功能模块。
     *
     * @return true 忽略登录
     */
    @Override
    public boolean isItemSkipLogin() {
        // True when no parameter item is saved, or when the saved item does not require login.
        return mCurrentPageItemInfo == null || mCurrentPageItemInfo.isNeedLogin() == false;
    }

    private void handleWaitingQueueClickEvent(String functionId) {
        // The config built from the id chooses between a web page and the native queue screen. If
        // neither choice holds, nothing happens.
        WaitingQueueConfig waitingQueueConfig = new WaitingQueueConfig(functionId);
        if(waitingQueueConfig.isGotoWebViewActivity()) {
            String title = mContext.getString(R.string.paiduihouzhen_title);
            // The queue URL is requested with argument 1 and shown under the fixed title string.
            mView.openLinkUrl(title, WaitingQueueConfig.getWaitingQueueUrl(1));
        } else if(waitingQueueConfig.isGotoWaitingQueueActivity()) {
            mView.navigateToWaitingQueueActivity();
        }
    }
}
