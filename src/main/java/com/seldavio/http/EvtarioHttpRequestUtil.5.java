package com.seldavio.http;
import android.text.TextUtils;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method here builds one request for a named server action and sends it asynchronously. The
 * result goes to the HttpRequestListener, not to the return value.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    public void getAppointmentNotice(String type, String currentUserToken, HttpRequestListener httpRequestListener){
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        // The map is never handed to doAsyncRequestPost, so encodeParamMap is the only way these
        // values reach the request. It must run before the post call. The same order holds in
        // every method below.
        encodeParamMap(paramMap);
        doAsyncRequestPost("appointmentNotice", currentUserToken, httpRequestListener);
    }

    public void getGuideArray(String hospitalGuid, int beginIx, int endIx, String currentUserToken, HttpRequestListener httpRequestListener){
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        // beginIx is sent unchanged as pageIndex and endIx as pageSize. For example, beginIx 0 and
        // endIx 20 send pageIndex "0" and pageSize "20"; nothing is subtracted.
        paramMap.put("pageIndex", String.valueOf(beginIx));
        paramMap.put("pageSize", String.valueOf(endIx));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getGuideArray", currentUserToken, httpRequestListener);
    }

    /**
     * 获取健康知识列表
     * */
    public void getHealthKnowledgeArray(String hospitalGuid, int beginIx, int endIx, String currentUserToken,
                                        String type, HttpRequestListener httpRequestListener){
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(beginIx));
        paramMap.put("pageSize", String.valueOf(endIx));
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHealthKnowledgeArray", currentUserToken, httpRequestListener);
    }

    public void getServiceArray(String hospitalGuid, int beginIx, int endIx, String currentUserToken,
                                HttpRequestListener httpRequestListener){
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospitalGuid", hospitalGuid);
        paramMap.put("pageIndex", String.valueOf(beginIx));
        paramMap.put("pageSize", String.valueOf(endIx));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getServiceArray", currentUserToken, httpRequestListener);
    }

    public void updateInfoStatus(String type, long id, String currentUserToken, HttpRequestListener httpRequestListener){
        Map paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        // The map has a raw type, so the long goes in boxed as a Long rather than as a String,
        // unlike the other values here.
        paramMap.put("id", id);
        // The operation is always "read"; this method cannot send any other operation.
        paramMap.put("operation", "read");
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateInfoStatus", currentUserToken, httpRequestListener);
    }

    /*
    * 提交用户反馈接口
    * */
    public void doFeedback(String feedbackContent, String contactWay, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("contact", contactWay);
        paramMap.put("content", feedbackContent);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createFeedback", currentUserToken, httpRequestListener);
    }

    /**
     * This sends no parameters, only the token, to the getFeedbackNotice action.
     */
    public void doContactGroup(final String currentUserToken, final HttpRequestListener httpRequestListener) {
        doAsyncRequestPost("getFeedbackNotice", currentUserToken, httpRequestListener);
    }

    /** 获取账单状态 */
    public void getBillStatus(String cardId, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        // A null or empty cardId leaves the card_id key out entirely instead of sending an empty
        // value.
        if (!TextUtils.isEmpty(cardId)) {
            paramMap.put("card_id", cardId);
        }
        // This always asks getBillList for type "2" and the first page of 20. It is the same
        // action that getBillList calls with caller-chosen values.
        paramMap.put("type", "2");
        paramMap.put("pageIndex", "0");
        paramMap.put("pageSize", "20");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getBillList", currentUserToken, httpRequestListener);
    }

    /** 获取账单列表 */
    public void getBillList(String cardId, String type, String pageIndex, String pageSize, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        // card_id is left out when null or empty. type, pageIndex and pageSize are always put,
        // even when null.
        if (!TextUtils.isEmpty(cardId)) {
            paramMap.put("card_id", cardId);
        }
        paramMap.put("type", type);
        paramMap.put("pageIndex", pageIndex);
        paramMap.put("pageSize", pageSize);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getBillList", currentUserToken, httpRequestListener);
    }

    /**
     * All four values are put unconditionally, so a null argument still creates its key.
     */
    public void pay(String type, String confirmCode, String id, String cardId, final String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        paramMap.put("confirm_code", confirmCode);
        paramMap.put("id", id);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("pay", currentUserToken, httpRequestListener);
    }

    public void getBillDetailById(String billId, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("billId", billId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getBillDetailById", currentUserToken, httpRequestListener);
    }

    /*
    * 判断医院是否支持预约挂号
    * */
    public void checkRegistrable(String currentUserToken, HttpRequestListener httpRequestListener){
        doAsyncRequestPost("checkRegistrable", currentUserToken, httpRequestListener);
    }

    /** 发送自动回复 */
    public void doOnlineHelpWelcome(String serviceIMId, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("customer_service", serviceIMId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("onlineHelpWelcome", currentUserToken, httpRequestListener);
    }

    /*
    * 查询专家门诊排班
    * */
    public void hospitalDepartmentExpertDoctorWeekSchedule(String departmentId, String currentUserToken,
                                                           HttpRequestListener httpRequestListener){
        Map paramMap = new HashMap<String, String>();
        paramMap.put("department_id", departmentId);
        paramMap.put("operation", "all");
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalDepartmentExpertDoctorWeekSchedule", currentUserToken, httpRequestListener);
    }

    public void getPaymentList(int type, int beginIx, int endIx, String currentUserToken,
                               HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        // The raw map stores these ints as Integer objects. getGuideArray instead converts its
        // paging values with String.valueOf.
        paramMap.put("type", type);
        paramMap.put("pageIndex", beginIx);
        paramMap.put("pageSize", endIx);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPaymentList", currentUserToken, httpRequestListener);
    }

    public void getPaymentListV2(int type, int beginIx, int endIx, String currentUserToken,
                                 HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        // This builds the same parameters as getPaymentList. Only the action name differs.
        paramMap.put("type", type);
        paramMap.put("pageIndex", beginIx);
        paramMap.put("pageSize", endIx);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPaymentListV2", currentUserToken, httpRequestListener);
    }

    public void getOutTradeNo(String channel, String paySrcType, String srcId, String cardId,
                              String currentUserToken, HttpRequestListener httpRequestListener) {
        // The map is final but never captured, so the modifier has no effect on how it is sent.
        final Map paramMap = new HashMap<String, String>();
        paramMap.put("channel", channel);
        paramMap.put("src_type", paySrcType);
        paramMap.put("src_id", srcId);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getOutTradeNo", currentUserToken, httpRequestListener);
    }

    public void thirdPartyPay(String outTradeNo, String thirdPayStatus, String thirdPayFee,
                              String currentUserToken, HttpRequestListener httpRequestListener) {
        final Map paramMap = new HashMap<String, String>();
        // The payment result is reported under out_trade_no, resultStatus and total_fee. These key
        // names differ from the parameter names.
        paramMap.put("out_trade_no", outTradeNo);
        paramMap.put("resultStatus", thirdPayStatus);
        paramMap.put("total_fee", thirdPayFee);
        encodeParamMap(paramMap);
        doAsyncRequestPost("thirdPartyPay", currentUserToken, httpRequestListener);
    }

    /**
     * 获取应用的分享配置
     */
    public void getShareAppConfig(HttpRequestListener httpRequestListener) {
        // The two-argument post overload takes no listener, so setRequestCallBack must register it
        // first. The token sent is the empty string.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("shareApp", "");
    }

    public void getShareDoctorConfig(String token, HttpRequestListener httpRequestListener) {
        // The listener is registered through setRequestCallBack, and the two-argument post is used
        // with the caller's token.
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("shareDoctor91QRCode", token);
    }


    /**
     * 查询医院科室医生
     */
    public void doGetHospitalDoctorDepartment(String hospitalGuid, String currentUserToken,
                                              HttpRequestListener httpRequestListener) {
        // Passing "" as queryType makes the longer overload leave out the type key.
        doGetHospitalDoctorDepartment(hospitalGuid, currentUserToken, "", httpRequestListener);
    }

    /**
     * 查询医院科室医生
     */
    public void doGetHospitalDoctorDepartment(String hospitalGuid, String currentUserToken,
                                              String queryType, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospital_guid", hospitalGuid);
        // type is sent only when queryType is non-empty. hospital_guid is always put, even when
        // null.
        if (!TextUtils.isEmpty(queryType)) {
            paramMap.put("type", queryType);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalDoctorDepartment", currentUserToken, httpRequestListener);
    }

    /**
     * 获取医生主页的聊天设置信息
     */
    public void getChatSetting(String xbkpDoctorGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("xbkp_user", xbkpDoctorGuid);
        // The hospital guid is read from stored preferences when the call is made, not passed by
        // the caller. Changing the current hospital beforehand changes what is sent.
        paramMap.put("hospital_guid", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("getUserMainInfo", currentUserToken, httpRequestListener);
    }

    /**
     * 住院明细
     */
    public void getInPatientBillDetailById(String billId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The listener is both registered through setRequestCallBack and passed to the post call.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("billId", billId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getInPatientBillDetailById", currentUserToken, httpRequestListener);
    }

    /**
     * 查询住院基本信息
     */
    public void getInPatientBascInfo(String personId, String inPatientNo, String depositFlowNo, String mobile,
                                     String identityCard, String queryType, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        // Every field is put unconditionally. The identityCard argument is sent under the key
        // cardNo, and the action called is getInPatientBascInfoV1.
        paramMap.put("person_id", personId);
        paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("depositFlowNo", depositFlowNo);
        paramMap.put("mobile", mobile);
        paramMap.put("queryType", queryType);
        paramMap.put("cardNo", identityCard);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getInPatientBascInfoV1", currentUserToken, httpRequestListener);
    }

    /**
     * card_id, person_id, inPatientNo, depositFlowNo and cardNo are sent only when non-empty.
     * queryType, billDate, mobile and the paging values are always put. cardNo carries the
     * identityCard argument.
     */
    public void getInPatientList(boolean onlyShowCard, String queryType, String cardId, String personId, String inPatientNo,
                                 String depositFlowNo, String mobile, String identityCard, String billDate, int beginIx, int endIx, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("queryType", queryType);
        if (!TextUtils.isEmpty(cardId)) {
            paramMap.put("card_id", cardId);
        }
        if (!TextUtils.isEmpty(personId)) {
            paramMap.put("person_id", personId);
        }
        if (!TextUtils.isEmpty(inPatientNo)) {
            paramMap.put("inPatientNo", inPatientNo);
        }
        if (!TextUtils.isEmpty(depositFlowNo)) {
            paramMap.put("depositFlowNo", depositFlowNo);
        }
        if (!TextUtils.isEmpty(identityCard)) {
            paramMap.put("cardNo", identityCard);
        }
        paramMap.put("billDate", billDate);
        paramMap.put("mobile", mobile);
        // beginIx goes out as pageIndex and endIx as pageSize, as strings, without conversion.
        paramMap.put("pageIndex", String.valueOf(beginIx));
        paramMap.put("pageSize", String.valueOf(endIx));
        encodeParamMap(paramMap);
        // The parameters are identical for both branches. onlyShowCard only chooses the action:
        // true calls getInPatientList, false calls getInPatientListV1.
        if (onlyShowCard) {
            doAsyncRequestPost("getInPatientList", currentUserToken, httpRequestListener);
        } else {
            doAsyncRequestPost("getInPatientListV1", currentUserToken, httpRequestListener);
        }
    }

    /**
     * 查询医院详细信息
     */
    public void doHospitalDetail(String operationType, String hospitalGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The listener reaches the request only through setRequestCallBack, because the
        // two-argument post overload used here takes none.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("operation", operationType);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHospital", currentUserToken);
    }

    public void getHospitalRegistrationCardGetDefault(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("hospitalRegistrationCardGetDefault", currentUserToken, httpRequestListener);
    }

    /**
     * memberList is sent as a single string under member_xbkp_users. Any list formatting must
     * already be done by the caller.
     */
    public void doCreateGroupChat(String groupName, String memberList, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_name", groupName);
        paramMap.put("member_xbkp_users", memberList);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createGroupChat", currentUserToken, httpRequestListener);
    }

    public void getGroupChatDetail(String groupId, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getGroupChatDetail", currentUserToken, httpRequestListener);
    }

    public void joinGroupChat(String groupId, String xbkpUser, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        // joinGroupChat uses the same member_xbkp_users key as group creation. quitGroupChat
        // instead sends xbkp_user.
        paramMap.put("member_xbkp_users", xbkpUser);
        encodeParamMap(paramMap);
        doAsyncRequestPost("joinGroupChat", currentUserToken, httpRequestListener);
    }

    public void quitGroupChat(String groupId, String xbkpUser, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        paramMap.put("xbkp_user", xbkpUser);
        encodeParamMap(paramMap);
        doAsyncRequestPost("quitGroupChat", currentUserToken, httpRequestListener);
    }
    public void renameGroupChat(String groupId, String groupName, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        paramMap.put("group_name", groupName);
        encodeParamMap(paramMap);
        doAsyncRequestPost("renameGroupChat", currentUserToken, httpRequestListener);
    }

    public void updateGroupChatUserSetting(String groupId, String settingKey, String settingValue, String currentUserToken,
                                           HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        paramMap.put("setting_key", settingKey);
        paramMap.put("setting_value", settingValue);
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateGroupChatUserSetting", currentUserToken, httpRequestListener);
    }

    public void dismissGroupChat(String groupId, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        paramMap.put("group_id", groupId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("dismissGroupChat", currentUserToken, httpRequestListener);
    }

    public void doGetGroupChat(String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        // StringUtil.isEmpty decides whether to send filter. When type is empty, no filter key is
        // sent.
        if (!StringUtil.isEmpty(type)) {
            paramMap.put("filter", type);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("listUserGroupChat", currentUserToken, httpRequestListener);
    }

    /**
     * 获取红点信息
     */
    public void getRedPointInfo(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getRedPointInfo", currentUserToken, httpRequestListener);
    }

    /**
     * 15分钟无应答协议
     */
    public void fifteenNoAnswer(String doctorId, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        // The doctorId argument is sent under the key customer_service, the same key
        // onlineHelpWelcome uses.
        paramMap.put("customer_service", doctorId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("fifteenNoAnswer", currentUserToken, httpRequestListener);
    }

    /**
     * 扫码获取信息
     */
    public void getQRCodeInfo(String id, String currentUserToken, HttpRequestListener httpRequestListener) {
        Map paramMap = new HashMap<String, String>();
        // The scanned value is sent under the key info.
        paramMap.put("info", id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getQRCodeInfo", currentUserToken, httpRequestListener);
    }

    /**
     * 修改转诊信息
     */
    public void updateReferral(String id, String address, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        // The id argument is sent as patient_guid and the address argument as referral.
        paramMap.put("patient_guid", id);
        paramMap.put("referral", address);
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateReferral", currentUserToken, httpRequestListener);
    }

    public void patientMedalStatus(String id, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        // The id is sent as xbkp_doctor_guid here. getDoctorMedalList sends its id as doctor_guid.
        paramMap.put("xbkp_doctor_guid", id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientMedalStatus", currentUserToken, httpRequestListener);
    }

    public void getDoctorMedalList(String id, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("doctor_guid", id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorMedal", currentUserToken, httpRequestListener);
    }
    public void patientMedalClick(String id, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("xbkp_doctor_guid", id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientMedalClick", currentUserToken, httpRequestListener);
    }

    public void queryFavorate(String keyword,int pageNo,int pageSize,String token,HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        // Paging here uses page_no and page_size, not pageIndex and pageSize.
        paramMap.put("keyword", keyword);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("queryFavorate", token, httpRequestListener);
    }
    public void delFavorate(int id,String token,HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        // The int id is converted to a String before it is put.
        paramMap.put("id", String.valueOf(id));
        encodeParamMap(paramMap);
        doAsyncRequestPost("delFavorate", token, httpRequestListener);
    }

    /*
    * 获取体检中心信息
    * */
    public void tiJianInfo(String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("tiJianInfo", currentUserToken, httpRequestListener);
    }

    /**
     * 获取群二维码
     */
    public void getGroupChatQRCode(String groupId,String groupName,String token,HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        // String.valueOf on a String argument picks the Object overload. A null groupId or
        // groupName is therefore sent as the four-character text "null", not left out.
        paramMap.put("group_id", String.valueOf(groupId));
        paramMap.put("group_name", String.valueOf(groupName));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getGroupChatQRCode", token, httpRequestListener);
    }

    /**
     * 推荐医生
     */
    public void getDoctorDiscover(int pageno,int pagesize,String token,HttpRequestListener httpRequestListener) {
        // The listener is registered here because the two-argument post below does not take it.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageno));
        paramMap.put("page_size", String.valueOf(pagesize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorDiscover", token);
    }

    public void getFamilyAndStarDoctors(String patientGuid, String token, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("patient_guid", patientGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorTop5", token, httpRequestListener);
    }

    public void getNewsTypeArray(String hospitalGuid, String token, HttpRequestListener httpRequestListener) {
        // Only setRequestCallBack carries the listener; the post call below has no listener
        // argument.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("hospital_guid", hospitalGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getNewsTypeArray", token);
    }

    public void updateShowMobileStatus(int showMobile,String token,HttpRequestListener httpRequestListener){
        // showMobile goes out as its decimal string under status; for example, 1 is sent as "1".
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("status",String.valueOf(showMobile));
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateShowMobileStatus",token);
    }

    public void getOrderList(String doctorGuid, int pageNo, int pageSize, String token,
                             HttpRequestListener httpRequestListener) {
        // The doctor guid and paging are sent to doctorGetConsultationList. The listener arrives
        // only through setRequestCallBack.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorGetConsultationList", token);
    }

    public void doctorGetDealInfo(String orderId, String token,
                                  HttpRequestListener httpRequestListener){
        // order_id is put even when null. The listener is registered via setRequestCallBack
        // because the post overload below takes none.
        setRequestCallBack(httpRequestListener);
        Map paramMap = new HashMap<String, String>();
        paramMap.put("order_id", orderId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorGetDealInfo", token);
    }
}
