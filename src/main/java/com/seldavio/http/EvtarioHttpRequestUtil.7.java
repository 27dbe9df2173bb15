package com.seldavio.http;
import android.text.TextUtils;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;

import java.util.HashMap;

/**
 * Builds and sends HTTP requests for the app's hospital, doctor, payment, family doctor and remark features.
 * Each method here fills a parameter map, encodes it and posts it to a named endpoint.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    /**
     * 根据科室ID获取科室详细信息
     *
     * @param deptId              科室Id
     * @param currentUserToken    当前用户token
     * @param httpRequestListener 请求接口响应
     */
    public void getDepartmentInfo(String deptId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // The listener is registered before the post is started, so the asynchronous response has
        // a callback to report to. The same order holds in every method of this class.
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object>paramMap = new HashMap<>();
        paramMap.put("dept_id", deptId);
        // The operation is fixed to "get_by_id", so this call only looks a department up by its
        // id.
        paramMap.put("operation", "get_by_id");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDepartmentAndDoctorInfo", currentUserToken);
    }

    /**
     * 根据科室ID获取子科室列表
     *
     * @param parentId            父科室Id
     * @param currentUserToken    当前用户token
     * @param httpRequestListener 请求接口响应
     */
    public void getSecondaryDepartmentList(String parentId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("parent_id", parentId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHospitalSecondaryDepartmentList", currentUserToken);
    }



    /**
     * 挂号
     *
     * @param doctorId            doctor ID
     * @param cardId              医保或社保编号
     * @param time                预约时间
     * @param timeSlot            时间段
     * @param deptIdFromHIS              科室Id
     * @param infoId              infoId
     * @param address             地址
     * @param event               事件
     * @param type                挂号类型
     * @param memo                memo: 备注
     * @param confirmCode          confirm_code
     * @param token               用户token
     * @param listener            请求接口响应
     */
    public void registerAppointmentCreateByTimeSlotV1(String doctorId, String cardId, String time, String timeSlot,
                                                      String deptIdFromHIS, String infoId, String address, String event,
                                                      String type, String memo, String confirmCode, String startTime,
                                                      String endTime, String timeSlotSeq, String token, HttpRequestListener listener) {
        setRequestCallBack(listener);
        HashMap<String,Object> paramMap = new HashMap<>();
        // doctorId is sent under "doctor_guid". The remaining keys mix snake_case and camelCase
        // exactly as the server names them, so they must not be normalised.
        paramMap.put("doctor_guid",doctorId);
        paramMap.put("card_id",cardId);
        paramMap.put("time",time);
        paramMap.put("time_slot",timeSlot);
        paramMap.put("deptIdFromHIS",deptIdFromHIS);
        paramMap.put("infoId",infoId);
        paramMap.put("address",address);
        paramMap.put("event",event);
        paramMap.put("type",type);
        paramMap.put("memo",memo);
        paramMap.put("confirm_code",confirmCode);
        paramMap.put("startTime",startTime);
        paramMap.put("endTime",endTime);
        paramMap.put("timeSlotSeq",timeSlotSeq);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentCreateByTimeSlotV1",token);
    }


    /**
     * 处理缴费结果
     *
     * @param order_id      order_id
     * @param channel_id    缴费渠道
     * @param channel_type  渠道类型
     * @param deal_src      交易来源
     * @param cost          金额
     * @param confirm_code  验证码
     * @param httpRequestListener    请求接口响应
     */
    public void dealPayment(String order_id, String channel_id, String channel_type, String deal_src,
                            String cost, String confirm_code, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", order_id);
        paramMap.put("channel_id", channel_id);
        paramMap.put("channel_type", channel_type);
        paramMap.put("deal_src", deal_src);
        paramMap.put("cost", cost);
        paramMap.put("confirm_code", confirm_code);
        encodeParamMap(paramMap);
        doAsyncRequestPost("dealPayment", currentUserToken);
    }


    /**
     * 获取订单支付结果信息
     *
     * @param orderId       order_id
     * @param deal_src      交易来源
     * @param channel_type  渠道类型
     * @param cost          金额
     * @param payStatus     支付状态
     * @param httpRequestListener    请求接口响应
     */
    public void getPaymentResultInfo(String orderId, String deal_src,
                                     String channel_type, String cost, String payStatus,
                                     String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("order_id", orderId);
        paramMap.put("deal_src", deal_src);
        paramMap.put("channel_type", channel_type);
        paramMap.put("cost", cost);
        // payStatus travels under "pay_status_arg", not "pay_status".
        paramMap.put("pay_status_arg", payStatus);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPaymentResultInfo", currentUserToken);
    }

    /**
     * 查询支付渠道信息列表
     *
     * @param dealSrc         交易来源
     * @param cardId          卡id
     * @param httpRequestListener    请求接口响应
     */
    public void getChannelInfoList(String dealSrc, String cardId, String currentUserToken,
                                   HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("deal_src", dealSrc);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getChannelInfoList", currentUserToken);
    }


    /**
     * 获取签到记录
     * @param time    时间
     * @param httpRequestListener    请求接口响应
     */
    public void getSignOnHistoryList(String time,String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("time", time);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signOnHistoryList", currentUserToken);
    }

    /**
     * 签到
     * @param httpRequestListener    请求接口响应
     */
    public void signOn(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // No parameter map is encoded here. Only the token and the endpoint name go with the
        // request.
        doAsyncRequestPost("signOn", currentUserToken);
    }

    /**
     * 获取签到信息
     * @param httpRequestListener    请求接口响应
     */
    public void signOnInfo(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signOnInfo", currentUserToken);
    }

    /**
     * 查询具体处方的患者信息
     *
     * @param operation    操作类型
     * @param doctor_guid  医生guid
     * @param patient_xbkp 患者id
     * @param httpRequestListener    请求接口响应
     */
    public void prescribeGetPatientInfo(String operation, String doctor_guid, String patient_xbkp, String currentUserToken,
                                        HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        paramMap.put("doctor_guid", doctor_guid);
        paramMap.put("patient_xbkp", patient_xbkp);
        encodeParamMap(paramMap);
        // This shares the operatePrescriptionPatientInfo endpoint with prescribeSavePatientInfo.
        // The caller-supplied operation decides whether it reads or writes.
        doAsyncRequestPost("operatePrescriptionPatientInfo", currentUserToken);
    }

    /**
     * 创建或者更新处方患者信息
     *
     * @param operation         操作类型
     * @param doctor_guid       医生guid
     * @param patient_name      患者姓名
     * @param patient_gender    性别
     * @param birthdate         生日
     * @param id_card_no        证件号信息
     * @param address           处方患者地址
     * @param patient_xbkp      患者id
     * @param phone_no          处方患者手机号
     * @param has_chronic_disease  处方就诊患者的 是否是慢病
     * @param chronic_disease_name  处方就诊患者的慢病名字
     * @param httpRequestListener    请求接口响应
     */
    public void prescribeSavePatientInfo(String operation, String doctor_guid, String patient_name,
                                         String patient_gender, String birthdate,
                                         String id_card_no,
                                         String address, String patient_xbkp, String phone_no, String has_chronic_disease, String chronic_disease_name,
                                         String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        paramMap.put("doctor_guid", doctor_guid);
        // Parameter names differ from the wire keys. patient_name is sent as "name",
        // patient_gender as "gender", id_card_no as "card_no", phone_no as "mobile" and
        // chronic_disease_name as "chronic_disease".
        paramMap.put("name", patient_name);
        paramMap.put("gender", patient_gender);
        paramMap.put("birthdate", birthdate);
        paramMap.put("card_no", id_card_no);
        paramMap.put("address", address);
        paramMap.put("mobile", phone_no);
        paramMap.put("patient_xbkp", patient_xbkp);
        paramMap.put("has_chronic_disease", has_chronic_disease);
        paramMap.put("chronic_disease", chronic_disease_name);
        encodeParamMap(paramMap);
        // Same endpoint as prescribeGetPatientInfo. The operation argument selects create or
        // update.
        doAsyncRequestPost("operatePrescriptionPatientInfo", currentUserToken);

    }

    /**
     * 获取抢单排队的信息
     *
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getWaitingQueueInfo(String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getPublicQueueInfo", currentUserToken);
    }

    /**
     * 搜索抢单排队的科室列表
     *
     * @param deptName 科室名称
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void searchWaitingQueueDepartmentList(String deptName, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        // The department name goes out under the key "query".
        paramMap.put("query", deptName);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getQueueDepartmentSearchResult", currentUserToken);
    }


    /**
     * 就诊人列表中添加一个就诊人
     *
     * @param mobile          就诊人手机
     * @param confirmCode          验证码
     * @param httpRequestListener    请求接口响应
     */
    public void addPatient(String mobile, String confirmCode,String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("confirm_code", confirmCode);
        // doctor_guid is not a parameter. It is read from AppSharedPreferencesHelper at call time,
        // so it reflects whichever user is stored when the request is built.
        paramMap.put("doctor_guid", AppSharedPreferencesHelper.getCurrentUid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientRegisterByDoctor", currentUserToken);
    }

    /**
     * 就诊人列表中添加一个就诊人
     *
     * @param mobile          就诊人手机
     * @param name            就诊人姓名
     * @param sex             就诊人性别
     * @param age             就诊人年龄
     * @param httpRequestListener    请求接口响应
     */
    public void addPatientV2(String mobile, String name, String sex, String age,String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mobile", mobile);
        paramMap.put("name", name);
        paramMap.put("sex", sex);
        paramMap.put("age", age);
        // As in addPatient, the doctor id comes from the stored current uid rather than from the
        // caller.
        paramMap.put("doctor_guid", AppSharedPreferencesHelper.getCurrentUid());
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorAddPatients", currentUserToken);
    }

    public void getReceiptNotPrintList(String personId,int pageNo, int pageSize,
                                       String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", personId);
        // Same string conversion as in getHealthRecordList. Here personId is put unconditionally,
        // so a null personId becomes a null map value.
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getReceiptNotPrintList", currentUserToken);
    }

    /**
     * 同步处方笺中的信息,获取最新的医院及医生信息
     * @param doctor_guid
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void syncPrescribeTextInfo(String doctor_guid, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        // A raw HashMap is used here and in several methods below. Values are unchecked Objects,
        // and null arguments are stored as null values, which HashMap permits.
        HashMap paramMap = new HashMap();
        paramMap.put("doctor_guid", doctor_guid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("prescriptionPageInfo", currentUserToken);
    }

    /**
     *  预挂号发起在纸质条码信息
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void createPatientRegistration(String infoId, String cadrNumber, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("infoId", infoId);
        // cadrNumber is sent as "card_id".
        paramMap.put("card_id", cadrNumber);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createPatientRegistration", currentUserToken);
    }

    /**
     * 获取处方消息
     *
     *  order_id      处方单id
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getPrescriptionMsg(String order_id, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("order_id", order_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPrescriptionMsg", currentUserToken);
    }

    /**
     * 处方 申请退款
     *
     *  order_id      处方单id
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void refundPrescription(String order_id, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("order_id", order_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("refundPrescription", currentUserToken);
    }

    /**
     * 获取就诊人住院状态
     *
     * @param person_id
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getHospitalState(String person_id, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("person_id", person_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("confirmInpatientStatus", currentUserToken);
    }

    /**
     * 获取在线咨询的开关状态
     *
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getConsultingSwitchSate(String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getDoctorConsultInfo", currentUserToken);
    }

    /**
     *  设置在线咨询的开关状态
     *
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void setConsultingSwitchSate(boolean consultSate, String currentUserToken, HttpRequestListener httpRequestListener){
        // A true consultSate sends "0" and a false one sends "1". The server value is the reverse
        // of the flag, so keep this mapping as written when changing either side.
        String consulString;
        if(consultSate){
            consulString = "0";
        }else{
            consulString = "1";
        }
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("need_consult", consulString);
        encodeParamMap(paramMap);
        doAsyncRequestPost("setDoctorConsultInfo", currentUserToken);
    }

    /**
     *
     * @param mobile 用户手机号
     * @param confirm_code  验证码
     * @param sms_type 短信类型
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void smsConfirmCodeValidate(String mobile, String confirm_code, String sms_type,
                                       String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("mobile", mobile);
        paramMap.put("confirm_code", confirm_code);
        paramMap.put("sms_type", sms_type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("smsConfirmCodeValidate", currentUserToken);
    }

    /**
     * 获取用户的就诊卡信息和就诊历史记录信息
     * @param patientId 就诊人Id
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getPatientMedicalRecord(String patientId, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("person_id", patientId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatientMedicalRecord", currentUserToken);
    }

    /**
     * 身份信息验证
     * @param name 就诊人姓名
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void verifyPatientIdentityInfo(String name, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap paramMap = new HashMap();
        paramMap.put("name", name);
        encodeParamMap(paramMap);
        doAsyncRequestPost("verifyPatientIdentityInfo", currentUserToken);
    }

    /**
     * 获取就诊人健康档案信息
     * @param pageNo 第几页
     * @param pageSize  数据大小
     * @param personId 就诊人id guid
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getHealthRecordList(int pageNo, int pageSize, String personId,
                                    String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so "person_id" is left out of the map
        // entirely in either case rather than sent blank. The page keys below are always sent.
        if (!TextUtils.isEmpty(personId)) {
            paramMap.put("person_id", personId);
        }
        // Paging values are sent as decimal strings, e.g. pageNo 2 and pageSize 20 become "2" and
        // "20". Negative or zero values are passed through unchanged.
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHealthRecordList", currentUserToken);
    }

    /**
     * 获取就诊人健康档案详情
     * @param id id
     * @param type  类型
     * @param currentUserToken
     * @param httpRequestListener
     */
    public void getPatientHealthRecordDetail(String id, String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatientHealthRecordDetail", currentUserToken);
    }

    /**
     * @param patientXbkp    患者ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void startDiagnosisService(String patientXbkp, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_xbkp", patientXbkp);
        paramMap.put("operation", "start");
        encodeParamMap(paramMap);
        // startDiagnosisService, endDiagnosisService and acceptDiagnosisService all post to
        // signFamilyDoctorService. Only the fixed "operation" value ("start", "end", "accept") and
        // the id keys tell them apart.
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    /**
     * @param patientXbkp    患者ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void endDiagnosisService(String patientXbkp, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_xbkp", patientXbkp);
        paramMap.put("operation", "end");
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    /**
     * @param serviceId    服务ID
     * @param doctorXbkp    医生ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void acceptDiagnosisService(String serviceId, String doctorXbkp, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("service_id", serviceId);
        paramMap.put("doctor_xbkp", doctorXbkp);
        // accept sends service_id and doctor_xbkp instead of patient_xbkp.
        paramMap.put("operation", "accept");
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorService", currentUserToken);
    }

    /**
     * 评论医生
     * @param level    评分等级
     * @param content    评论内容
     * @param serviceId    服务ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void commnetDoctor(String level, String content, String serviceId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("evaluate_level", level);
        paramMap.put("evaluate_content", content);
        paramMap.put("service_id", serviceId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorEvaluate", currentUserToken);
    }

    /**
     *  签单后查看评论内容
     * @param serviceId    服务ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void getCommnetDoctorContent(String serviceId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("service_id", serviceId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorEvaluateInfo", currentUserToken);
    }

    /**
     *  签约家庭医生
     * @param patientGuid    患者ID
     * @param doctorGuid    医生ID
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void signFamilyDoctor(String patientGuid, String doctorGuid, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("patient_guid", patientGuid);
        paramMap.put("doctor_guid", doctorGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctor", currentUserToken);
    }

    /**
     * 通过查询获取签单医生信息
     * @param keyWord    查询的关键字或关键词
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void searchDoctorForFamilyDoctor(String keyWord, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        // The search text goes out under the lowercase key "keyword".
        paramMap.put("keyword", keyWord);
        encodeParamMap(paramMap);
        doAsyncRequestPost("signFamilyDoctorArray", currentUserToken);
    }

    /**
     * 获取签约协议
     *
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void getFamilyDoctorProctocol(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("signFamilyDoctorAgreement", currentUserToken);
    }

    /**
     * 获取简单信息
     *
     * @param operation          操作类型
     * @param currentUserToken   当前用户的token
     * @param httpRequestListener    请求接口响应
     */
    public void getSimpleInformation(String operation, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        encodeParamMap(paramMap);
        doAsyncRequestPost("commonNameAndURLPair", currentUserToken);
    }


    /**
     * 根据就诊人id查询预交金信息
     * @param personId       就诊人id
     */
    public void getPayDepositDetail(String personId, String currentUserToken, HttpRequestListener httpRequestListener) {
        // A null or empty personId is replaced by an empty string, so "person_id" is always in the
        // map. Compare getHealthRecordList, which leaves the key out in that case.
        String tempPeopleId;
        if (TextUtils.isEmpty(personId)) {
            tempPeopleId = "";
        } else {
            tempPeopleId = personId;
        }
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        // Always present, possibly as "". Other callers of getSupplementDepositInfo send more keys
        // (see getSupplementDepositInfo below).
        paramMap.put("person_id", tempPeopleId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getSupplementDepositInfo", currentUserToken);
    }

    /**
     * 查询预交金可以选择金额
     */
    public void getPayDepositAmount(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("getSupplementPayInfo", currentUserToken);
    }

    /**
     * 获取生成预交金订单信息
     *
     * @param cardId               卡id
     * @param cost 交多少预交金     cost
     * @param currentUserToken     当前用户token
     * @param httpRequestListener    请求接口响应
     */
    public void generatePayDepositOrder(String cardId, String cost, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("card_id", cardId);
        paramMap.put("cost", cost);
        encodeParamMap(paramMap);
        doAsyncRequestPost("createInHospitalRegistration", currentUserToken);
    }

    /**
     * 提交建议
     *
     * @param user_id             用户id
     * @param currentUserToken    当前用户token
     * @param httpRequestListener    请求接口响应
     */
    public void medicineSuggestedSubmit(String user_id, String suggest, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        // user_id is sent under "xbkp_user".
        paramMap.put("xbkp_user", user_id);
        paramMap.put("suggest", suggest);
        // This request uses encodeParamMapForSuggestedSubmit with an empty second argument instead
        // of encodeParamMap. Switching encoders changes how the body is built for this endpoint
        // only.
        encodeParamMapForSuggestedSubmit(paramMap, "");
        doAsyncRequestPost("medicineSuggestedSubmit", currentUserToken);
    }

    /**
     * 获取建议用户信息
     *
     * @param user_id             用户id
     * @param currentUserToken    当前用户token
     * @param httpRequestListener    请求接口响应
     */
    public void medicineSuggestedUserInfo(String user_id, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("xbkp_user", user_id);
        encodeParamMap(paramMap);
        doAsyncRequestPost("medicineSuggestedUserInfo", currentUserToken);
    }

    /**
     * 获取医生常用语
     *
     * @param currentUserToken    当前用户token
     * @param httpRequestListener    请求接口响应
     */
    public void listCommonRemark(String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        doAsyncRequestPost("listCommonRemark", currentUserToken);
    }

    /**
     * 更新医生常用语
     * @param remarkId             remark id
     * @param remarkContent        remark content
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void remarkUpdate(String remarkId, String remarkContent, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", remarkId);
        paramMap.put("remark", remarkContent);
        encodeParamMap(paramMap);
        doAsyncRequestPost("remarkUpdate", currentUserToken);
    }

    /**
     * 增加医生常用语
     * @param remarkContent    remark content
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void remarkSubmit(String remarkContent, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("remark", remarkContent);
        encodeParamMap(paramMap);
        doAsyncRequestPost("remarkSubmit", currentUserToken);
    }

    /**
     * 删除医生常用语
     * @param remarkId    remark id
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void remarkDel(String remarkId, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        // The key is "ids" even though one id is passed. Any list formatting is left to the
        // caller's string.
        paramMap.put("ids", remarkId);
        // Deletion goes through encodeParamMapForRemarkDelete with an empty second argument. The
        // single remarkId is stored under the plural key "ids".
        encodeParamMapForRemarkDelete(paramMap, "");
        doAsyncRequestPost("remarkDel", currentUserToken);
    }

    /**
     * 生成vip卡订单信息
     *
     * @param doctor_guid    医生guid
     * @param cost 卡的钱多少  cost
     * @param card_id        卡id
     * @param card_no        卡号
     * @param vipcard_type   卡类型
     * @param order_id
     * @param currentUserToken
     * @param httpRequestListener    请求接口响应
     */
    public void generateMembershipCardOrder(String doctor_guid, String cost, String card_id,
                                            String card_no, String vipcard_type, String order_id, String currentUserToken,
                                            HttpRequestListener httpRequestListener) {

        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        // The operation is fixed to "vipcard_order_info" on the shared "orderInfo" endpoint.
        paramMap.put("operation", "vipcard_order_info");
        paramMap.put("doctor_guid", doctor_guid);
        paramMap.put("cost", cost);
        paramMap.put("card_id", card_id);
        paramMap.put("card_no", card_no);
        paramMap.put("vipcard_type", vipcard_type);

        paramMap.put("order_id", order_id);

        encodeParamMap(paramMap);
        doAsyncRequestPost("orderInfo", currentUserToken);
    }


    /**
     * 获取预交金信息
     *
     * @param personId  人id
     * @param inPatientNo 住院号
     * @param cardNo  卡号
     * @param type 展示类型
     * @param httpRequestListener    请求接口响应
     */
    public void getSupplementDepositInfo(String personId, String inPatientNo, String cardNo,
                                         String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("person_id", personId);
        paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("cardNo", cardNo);
        paramMap.put("showType", type);
        encodeParamMap(paramMap);
        // This uses the same endpoint name as getPayDepositDetail but with the extra keys
        // inPatientNo, cardNo and showType. The two methods send different key sets to one
        // endpoint.
        doAsyncRequestPost("getSupplementDepositInfo", currentUserToken);
    }

    /**
     * 获取住院预交金记录列表
     *
     * @param patientIdFromHIS patientIdFromHIS
     * @param inPatientNo inPatientNo
     * @param startDate startDate
     * @param endDate endDate
     * @param type 类型
     * @param httpRequestListener    请求接口响应
     */
    public void getInpatientDepositLogList(String patientIdFromHIS, String inPatientNo,
                                         String startDate, String endDate, String type, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("patientIdFromHIS", patientIdFromHIS);
        paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("startDate", startDate);
        paramMap.put("endDate", endDate);
        paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getInpatientDepositLogList", currentUserToken);
    }

    /**
     * A single-method callback for passing a yes/no outcome back to a caller. Nothing in this
     * class invokes it.
     */
    public interface BooleanResult {
        public void onBooleanResult(boolean result);
    }


}
