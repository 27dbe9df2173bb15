/*
 * Loads the patient's first-page summary and turns it into view updates. getPatientFirstPage goes
 * through SummaryInteractorImpl, whose callbacks land in onGetSummarySuccess or
 * onGetSummaryFailure. On success the response's "data" object is parsed with fastjson into a
 * PatientFirstPageModel, many of its fields are saved through AppSharedPreferencesHelper, and the
 * view is refreshed. Scanned QR results are routed by their "src" field, and a network check tells
 * the view whether to show a disconnected prompt.
 */
package com.health.patient.summary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.AssistantInfo;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.seldafen.util.Logger;

import javax.inject.Inject;

/**
 * Acts both as the presenter the view calls and as the listener the interactor calls back, which
 * is why getPatientFirstPage passes this.
 */
public class SummaryPresenterImpl implements SummaryContact.SummaryPresenter, SummaryContact.OnGetSummaryFinishedListener {

    private final SummaryContact.SummaryView summaryView;
    private final SummaryContact.SummaryInteractor summaryInteractor;
    private final Context mContext;

    /**
     * The loginView parameter is the summary view; the interactor is built here from the same
     * context rather than injected.
     */
    @Inject
    public SummaryPresenterImpl(SummaryContact.SummaryView loginView, Context context) {
        this.summaryView = loginView;
        mContext = context;
        summaryInteractor = new SummaryInteractorImpl(context);
    }

    @Override
    public void onGetSummarySuccess(String response) {
        // A body that is not JSON, or one without a "data" object, is reported through
        // onGetSummaryFailure.
        JSONObject dataJSONObject = null;
        try {
            JSONObject responseJSONObject = JSONObject.parseObject(response);
            dataJSONObject = responseJSONObject == null ? null : responseJSONObject.getJSONObject("data");
        } catch (JSONException e) {
            Logger.e("onGetSummarySuccess: " + e.getMessage());
        }
        if (dataJSONObject == null) {
            // Uses the shared network-data error string, so the view sees the same hideProgress
            // plus message as for an HTTP failure.
            onGetSummaryFailure(mContext.getString(com.seldafen.R.string.error_net_work_data));
            return;
        }
        // Turns the data object back into JSON text and then into the model; the null check below
        // handles a conversion that yields nothing.
        PatientFirstPageModel patientFirstPageModel = JSonUtils.parseObjectWithoutException(dataJSONObject.toJSONString(), PatientFirstPageModel.class);
        if (patientFirstPageModel == null) {
            // With no model, only the progress is hidden; no message is shown and nothing is
            // stored.
            summaryView.hideProgress();
        } else {
            //然后持久化
            AppSharedPreferencesHelper.setCurrentHospitalGuid(patientFirstPageModel.getHospital_guid());
            AppSharedPreferencesHelper.setCurrentHospitalName(patientFirstPageModel.getHospital_name());
            AppSharedPreferencesHelper.setCurrentHospitalTelephone(patientFirstPageModel.getHospital_telephone());
            AppSharedPreferencesHelper.addWishWordList(patientFirstPageModel.getWish_words());
            //关于界面的二维码
            AppSharedPreferencesHelper.setAboutQrCode(patientFirstPageModel.getAboutQrCode());
            //关于界面的医院名称
            AppSharedPreferencesHelper.setAboutHospitalName(patientFirstPageModel.getAboutHospitalName());
            //结账界面的名称
            AppSharedPreferencesHelper.setCheckoutName(patientFirstPageModel.getCheckoutName());
            //设置不合法的二维码显示信息
            AppSharedPreferencesHelper.setInvalidQrCode(patientFirstPageModel.getInvalidQrCode());
            //设置一级界面扫描显示内容
            AppSharedPreferencesHelper.setFirstPageScanNote(patientFirstPageModel.getFirstPageScanNote());
            //设置手环扫描显示内容
            AppSharedPreferencesHelper.setBraceletScanNote(patientFirstPageModel.getBraceletScanNote());
            //设置医院账单提醒语
            AppSharedPreferencesHelper.setInPatientBillReminder(patientFirstPageModel.getInPatientBillGuide());
            //设置医院首页的分享图标显示与不显示
            AppSharedPreferencesHelper.setIsShowShareIcon(patientFirstPageModel.isShowShareIcon());
            //服务电话
            AppSharedPreferencesHelper.setHospitalDetailTelephone(patientFirstPageModel.getComprehensive_service_telephone());
            //在线客服协作用户id
            AppSharedPreferencesHelper.setOnLineCustomerServiceXbkpUser(patientFirstPageModel.getCustomer_service_xbkp());
            AppSharedPreferencesHelper.setCopyRight(patientFirstPageModel.getCopyright());
            AppSharedPreferencesHelper.setEmergencyTelephone(patientFirstPageModel.getEmergency_telephone());

            AssistantInfo shoppingDrugService = patientFirstPageModel.getShopping_drug_assistant_info();
            // The drug-shopping assistant is optional; when it is absent, the stored service id
            // and name keep their earlier values.
            if (shoppingDrugService != null) {
                AppSharedPreferencesHelper.setShoppingDrugServiceID(shoppingDrugService.getXbkp_id());
                AppSharedPreferencesHelper.setShoppingDrugServiceName(shoppingDrugService.getXbkp_name());
            }

            // Preferences are written before refreshSummary, so code the view runs during the
            // refresh can already read the new hospital values.
            summaryView.hideProgress();

            summaryView.refreshSummary(patientFirstPageModel);

        }

    }

    /**
     * Common end point for HTTP failures and unusable bodies: the loading state is cleared before
     * the message is shown.
     */
    @Override
    public void onGetSummaryFailure(String message) {
        summaryView.hideProgress();
        summaryView.setHttpException(message);
    }

    @Override
    public void getPatientFirstPage(String barCode) {
        // No showProgress here; the caller decides whether loading is shown before asking.
        summaryInteractor.getPatientFirstPage(barCode,this);
    }

    @Override
    public void handleQrScanResult(String barCode, String jsonString) {
        // JSON parse errors are caught; a missing "data" object is logged and ignored.
        try {
            JSONObject jsonObject = JSONObject.parseObject(jsonString);
            JSONObject dataJSONObject = jsonObject == null ? null : jsonObject.getJSONObject("data");
            if (dataJSONObject == null) {
                Logger.e("handleQrScanResult: no data object");
                return;
            }
            // Routing by src: "1" opens a doctor's detail page using user_guid, "2"
            // hospitalization info and "3" a discussion group, both of those receiving the bar
            // code and the whole scanned JSON; any other value, including a missing src, does
            // nothing.
            String src = dataJSONObject.getString("src");
            if (TextUtils.equals(src, "1")) {
                String userId = dataJSONObject.getString("user_guid");
                summaryView.navigateToDoctorDetailActivity(userId);
            } else if (TextUtils.equals(src, "2")) {
                summaryView.navigateToHospitalizationInfoActivity(barCode, jsonString);
            } else if (TextUtils.equals(src, "3")) {
                summaryView.navigateToDiscussionGroupActivity(barCode, jsonString);
            }
        } catch (JSONException e) {
            Logger.e("handleQrScanResult: " + e.getMessage());
        }
    }

    @Override
    public void initNetworkPrompt(Context context) {
        // Only a null active network counts as disconnected; the view gets false whenever any
        // active network info exists.
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            summaryView.showNetWorkDisconnected(true);
        } else {
            summaryView.showNetWorkDisconnected(false);
        }
    }
}
