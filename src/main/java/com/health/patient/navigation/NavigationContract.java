/*
 * Defines the two sides of the navigation screen's exchange. View is what the screen can be told
 * to do; UserActionsListener is what the screen asks of its presenter. The activity calls the
 * listener for item clicks, location results and GPS checks, and the presenter answers by calling
 * View methods for destinations, prompts or progress changes. Both are nested interfaces of a
 * plain holder class.
 */
package com.health.patient.navigation;

import com.baidu.location.BDLocation;
import com.evtario.appbase.bean.FirstPageItemInfo;

public class NavigationContract {

    /**
     * Commands the presenter issues to the screen. Most open a destination; a few show dialogs or
     * report state back, such as checkGPSStatus and isLoginState.
     */
    public interface View {
        /**
         * The activity's implementation returns IntentUtils' result for opening the category page.
         */
        boolean gotoSubCategory(String category, String navigationTitle);

        void showGpsPromptUi();

        void openLocationUrl(String url);

        void navigateToBedAppointment();

        void navigateToExamAppointment();

        void navigateToAmbulanceAppointment();

        void navigateToDrugOrder();

        void navigateToMyPrescription();

        void navigateToSearchDoctor();

        void navigateToDialerUI(String telephone);

        void navigateToHospitalProfile();

        void navigateToAdvisory(String navigationTitle);

        void navigateToServiceWenXin(String navigationTitle);

        void navigateToProcessDeal(String navigationTitle);

        void navigateToJiankangZhiShi(String navigationTitle);

        void navigateToSpecialDepartmentActivity();

        void showDevingTipDialog(String navigationTitle);

        void navigateToSignDateActivity();

        void navigateToDailyAttendanceActivity();

        void gotoMyOrder();

        void showProgress();

        void hideProgress();

        /**
         * Receives a location fix together with the hospital's coordinates as strings, so the
         * screen can hand both on for route handling.
         */
        void onGetLocalPositionSuccess(BDLocation baiduLocation,
                                       String hospitalLatitude, String hospitalLongitude);

        void navigateToZiWoZhenDuan();

        void navigateToCustomerServiceChat();

        void navigateToDoctorList();

        void navigateToAskDoctor();

        void navigateToMyAskList();

        void navigateToAppointment();

        void navigateToMyAppointment();

        void navigateToHospitalAppointment();

        boolean checkGPSStatus();

        void navigateToMyBill(String navigationTitle);

        void navigateToQueryHospitalBill();

        void navigateToPayment();

        void navigateToQueryHospitalReport();

        void navigateToQueryQuestionnaire();

        void navigateToQueryPayDeposit();

        void navigateToHealthArchive();

        void navigateToFavorite();

        void navigateToHospitalHelper();

        void navigateToTijianInfo();

        void navigateToHosDetail();

        void navigateToMyCurrentAppointment();

        void navigateToMyRegistrationCardList();

        void navigateToSatisfaction();

        void navigateToFeedback();

        void navigateToAbout();

        void navigateToConsultation();

        boolean isLoginState();

        /**
         * The activity treats the first argument as the page title and the second as the URL.
         */
        void openLinkUrl(String checkLinkUrl, String ceshiLinkUrl);

        void navigateToWaitingQueueActivity();

        void navigateToReceiptNotPrintListActivity();

        void navigateToNurseReservation();

        void navigateToPsychologicalCase();

        void navigateToPsychologicalKnowledge();

        void navigateToPayDeposit();
    }

    /**
     * Entry points the screen calls on its presenter.
     */
    public interface UserActionsListener {

        void doPageNavigation(FirstPageItemInfo itemInfo);

        boolean gotoItemTarget(String category, String title);

        boolean isItemSkipLogin();

        /**
         * The origin is the device fix as doubles; the destination stays in the string form it was
         * received in.
         */
        void handleLocationNavigation(final double latiOrigin,
                                      final double longiOrigin,
                                      final String hospitalLatitude,
                                      final String hospitalLongitude);

        /**
         * Takes whether the GPS and network providers are enabled and returns the value the screen
         * reports from checkGPSStatus.
         */
        boolean checkGpsStatus(boolean isGpsStatus, boolean isNetworkingStatus);
    }
}
