package com.seldavio.http;
import android.text.TextUtils;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Utils;

import java.util.HashMap;

/**
 * Each method builds one request: it fills a parameter map with server key names, encodes it, then
 * posts the named action with the user token. The listener is either passed to the post call or
 * registered just before it.
 */
public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    // 获取医院介绍信息（请求参数为空）
    public void doGetHosIntroduction(String hospitalGuid, String currentUserToken,
            HttpRequestListener httpRequestListener) {
        // The two-argument doAsyncRequestPost takes no listener, so the listener is registered
        // here first. It must stay ahead of the post call.
        this.setRequestCallBack(httpRequestListener);
        // The map is empty, so hospitalGuid is not sent; only the token goes with the request.
        HashMap<String, String> paramMap = new HashMap<>();
        // encodeParamMap runs before the post in every method here. The post call takes only the
        // action name and token, so the parameters must already be handed over at this point.
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalIntroduction", currentUserToken);
    }

    // 根据医生的GUID获取医生信息
    public void doGetDoctorInfo(String doctorGuid, String currentUserToken,
                                  HttpRequestListener httpRequestListener) {
        this.setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", doctorGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("patientGetDoctorInfo", currentUserToken);
    }

    // 删除用户（username: 用户的手机号码）
    public void doDeleteUser(String username,
                               HttpRequestListener httpRequestListener) {
        // A raw HashMap is used here; the values put into it are still strings.
        HashMap paramMap = new HashMap<>();
        paramMap.put("mobile", username);
        encodeParamMap(paramMap);
        // The token argument is "" here, so this request is sent without a user token.
        doAsyncRequestPost("deleteUser", "", httpRequestListener);
    }

    // HTTP测试答复
    public void doSystemEcho(HttpRequestListener httpRequestListener) {
        // Sends no parameters and no user token; only the action name and listener go out.
        doAsyncRequestPost("echo", "", httpRequestListener);
    }

    // 获取系统信息
    public void doSystemConfig(boolean loading,
                               HttpRequestListener httpRequestListener) {
        // The loading flag is not passed on; only the action name, an empty token and the listener
        // are sent.
        doAsyncRequestPost("systemConfig", "", httpRequestListener);
    }

    // 好友操作，不带时间戳（时间戳传 -1）
    public void doFriendOption(String operation, String fromGuid,
                               String toGuid, String fromRole, String toRole,
                               String reason, String applyId, String patientGuid, String hospitalGuid,
                               String currentUserToken, HttpRequestListener httpRequestListener) {
        // Convenience overload with no timestamp: passes -1, which the full overload turns into
        // "0".
        this.doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason, applyId, patientGuid, hospitalGuid,
                -1L, currentUserToken, httpRequestListener);
    }

    public void doFriendOption(String operation, String fromGuid,
                               String toGuid, String fromRole, String toRole,
                               String reason, String applyId, String patientGuid, String hospitalGuid,
                               long timestamp, String currentUserToken, HttpRequestListener httpRequestListener) {
        // Overload without remark: passes "", so the full overload sends an empty "remark".
        this.doFriendOption(operation, fromGuid, toGuid, fromRole, toRole, reason, applyId, patientGuid, hospitalGuid,
                timestamp, "", currentUserToken, httpRequestListener);
    }

    // 好友操作请求
    // timestamp 不大于0时传 "0"，remark 为空时传空字符串
    public void doFriendOption(String operation, String fromGuid,
                               String toGuid, String fromRole, String toRole,
                               String reason, String applyId, String patientGuid, String hospitalGuid,
                               long timestamp, String remark, String currentUserToken, HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        paramMap.put("from_guid", fromGuid);
        paramMap.put("to_guid", toGuid);
        paramMap.put("from_role", fromRole);
        paramMap.put("to_role", toRole);
        paramMap.put("reason", reason);
        paramMap.put("apply_id", applyId);
        paramMap.put("patient_guid", patientGuid);
        paramMap.put("hospital_guid", hospitalGuid);
        // A non-positive timestamp, including the -1 passed by the shortest overload, is always
        // sent as "0", so the key is always present. For example, 1700000000 is sent as
        // "1700000000", while both 0 and -1 are sent as "0".
        if (timestamp > 0L) {
            paramMap.put("timestamp", String.valueOf(timestamp));
        } else {
            paramMap.put("timestamp", "0");
        }
        // Null or empty remark becomes "" so the "remark" key is always present; with the two
        // shorter overloads it is always "".
        if(TextUtils.isEmpty(remark)){
            paramMap.put("remark", "");
        }else {
            paramMap.put("remark", remark);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("friend", currentUserToken, httpRequestListener);
    }

    // 根据病人的GUID获取病人信息
    public void doGetPatientInfo(String operation, String currentUid,
                                 String currentUserToken, HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        // Patient-side lookup: the caller's id is sent as "patient_guid". Both keys are always
        // present, even when null.
        paramMap.put("patient_guid", currentUid);
        paramMap.put("operation", operation);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatient", currentUserToken, httpRequestListener);
    }

    // 医生获取病人信息，patientGuid 与 patientXbid 非空时才传
    public void doGetPatientInfo(String operation, String currentUid,
                                 String patientGuid, String patientXbid, String currentUserToken,
                                 HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", currentUid);
        paramMap.put("operation", operation);
        // Unlike the single-patient overload, keys are left out entirely when the value is null or
        // empty. The server then sees an absent key, not an empty one.
        if (!TextUtils.isEmpty(patientGuid)) {
            paramMap.put("patient_guid", patientGuid);
        }
        if (!TextUtils.isEmpty(patientXbid)) {
            paramMap.put("xbkp_user", patientXbid);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("getPatient", currentUserToken, httpRequestListener);
    }

    public void doGetDoctor(String operation, String currentUid,
                            String currentUserToken, HttpRequestListener httpRequestListener) {
        // Short form: sends an empty "doctor_xbkp_user".
        doGetDoctor(operation, currentUid, "", currentUserToken, httpRequestListener);
    }

    // 获取医生信息
    // operation, doctor_guid, doctor_xbkp_user（为空时传空字符串）
    public void doGetDoctor(String operation, String currentUid,
                            String doctorXbId, String currentUserToken, HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        // Null or empty ids are sent as "" rather than dropped, so both "doctor_guid" and
        // "doctor_xbkp_user" are always present.
        if (TextUtils.isEmpty(currentUid))
            paramMap.put("doctor_guid", "");
        else
            paramMap.put("doctor_guid", currentUid);
        if (TextUtils.isEmpty(doctorXbId))
            paramMap.put("doctor_xbkp_user", "");
        else
            paramMap.put("doctor_xbkp_user", doctorXbId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDoctor", currentUserToken, httpRequestListener);
    }

    // 根据医生的环信账号获取医生信息
    public void doGetImDoctor(String imId, String appToken, HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_easemob_user", imId);
        // The operation is fixed here, unlike doGetDoctor, which takes it from the caller; both
        // use the "getDoctor" action.
        paramMap.put("operation", "patient_get_doctor_in_im");
        encodeParamMap(paramMap);
        doAsyncRequestPost("getDoctor", appToken, httpRequestListener);
    }

    // 创建或编辑约诊
    public void doUpdateAppointment(String currentUid, String appointmentGuid,
                                    String event, String patientGuid, String address,
                                    String time, String memo, String operation, String currentUserToken,
                                    HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        // All eight fields are always put as given; nothing here drops null or empty values.
        paramMap.put("doctor_guid", currentUid);
        paramMap.put("appointment_guid", appointmentGuid);
        paramMap.put("event", event);
        paramMap.put("patient_guid", patientGuid);
        paramMap.put("address", address);
        paramMap.put("time", time);
        paramMap.put("memo", memo);
        paramMap.put("operation", operation);
        encodeParamMap(paramMap);
        doAsyncRequestPost("updateAppointment", currentUserToken, httpRequestListener);
    }

    /**
     * Older department lookup keyed by "hospital_guid" on the "getHospitalDepartment" action.
     * doGetHospitalDepartment uses a different action and key.
     */
    public void doGetHospitalDepartmentOld(String hospitalId, String currentUserToken, HttpRequestListener httpRequestListener){
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("hospital_guid", hospitalId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getHospitalDepartment", currentUserToken, httpRequestListener);
    }

    // 获取医院对应的科室信息，requestType 作为 src 传入
    public void doGetHospitalDepartment(String requestType, String currentUserToken,
                                      HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        // The caller's requestType is sent under the key "src".
        paramMap.put("src", requestType);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalDepartment", currentUserToken, httpRequestListener);
    }

    // 获取地区信息，operation, provinceId
    public void doGetAreaArray(String operation, String provinceId,
                               String currentUserToken, HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation", operation);
        paramMap.put("province_id", provinceId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("getAreaArray", currentUserToken, httpRequestListener);
    }

    // 获取医生的排班，type 非空时才传
    public void doGetDoctorSchdule(String doctorGuid, String type,
                                   String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", doctorGuid);
        // "type" is sent only when non-empty; an absent key, not an empty value, signals no type.
        if (!TextUtils.isEmpty(type))
            paramMap.put("type", type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorSchedule", currentUserToken);
    }

    // 获取医生的排班（PT）
    public void doGetDoctorSchdule(String doctorGuid, String type, String departmentId, String regServiceClass, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid", doctorGuid);
        // As in the other schedule overload, "type" is optional. The two HIS fields below are
        // always put, even when null.
        if (!TextUtils.isEmpty(type))
            paramMap.put("type", type);
        // The key name is mixed case ("deptIdFromHIS") and must match the server exactly.
        paramMap.put("deptIdFromHIS",departmentId);
        paramMap.put("regServiceClass",regServiceClass);

        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorSchedulePT", currentUserToken);
    }

    //获取医生该天预约时间
    public void doGetDoctorSchduleTime(String infoId, String currentUserToken,
                                       HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("infoId", infoId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorAppointmentTime", currentUserToken);
    }

    //门诊就诊人确认码发送
    public void doregistrationCardConfirmCodeSend(String operation, String cardId, String currentUserToken,
                                                  HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("operation",operation);
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardConfirmCodeSend", currentUserToken);
    }

    //门诊预约创建
    public void registerAppointmentCreate(String deptId, String doctorGuid, String cardId,
                                          String time, String timeSlot, String startTime,
                                          String endTime, String timeSlotSeq, String infoId,
                                          String confirmCode, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("deptIdFromHIS",deptId);
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("card_id",cardId);
        paramMap.put("time",time);
        paramMap.put("time_slot",timeSlot);
        // The three time-slot keys are optional and sent only when non-empty. The other keys are
        // always sent as given.
        if(!TextUtils.isEmpty(startTime))
            paramMap.put("startTime",startTime);
        if(!TextUtils.isEmpty(endTime))
            paramMap.put("endTime",endTime);
        if(!TextUtils.isEmpty(timeSlotSeq))
            paramMap.put("timeSlotSeq",timeSlotSeq);
        paramMap.put("infoId",infoId);
        paramMap.put("confirm_code",confirmCode);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentCreateByTimeSlot", currentUserToken);
    }

    //门诊预约创建（PT）
    public void registerAppointmentCreatePT(String deptId, String doctorGuid, String cardId,
                                          String time, String timeSlot, String startTime,
                                          String endTime, String timeSlotSeq, String infoId,
                                          String confirmCode, String currentUserToken, HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("deptIdFromHIS",deptId);
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("card_id",cardId);
        paramMap.put("time",time);
        paramMap.put("time_slot",timeSlot);
        // Same optional time-slot handling as the non-PT create. Only the action name differs.
        if(!TextUtils.isEmpty(startTime))
            paramMap.put("startTime",startTime);
        if(!TextUtils.isEmpty(endTime))
            paramMap.put("endTime",endTime);
        if(!TextUtils.isEmpty(timeSlotSeq))
            paramMap.put("timeSlotSeq",timeSlotSeq);
        paramMap.put("infoId",infoId);
        paramMap.put("confirm_code",confirmCode);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentCreateByTimeSlotPT", currentUserToken);
    }

    //门诊预约取消
    public void registerAppointmentCancel(String appointmentGuid,String currentUserToken,HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appointment_guid", appointmentGuid);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentCancel", currentUserToken);
    }

    //预约挂号详情
    public void getRegisterAppointmentDetail(String appointmentId,String currentUserToken,HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("id", appointmentId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegisterAppointmentDetail", currentUserToken);
    }

    //就诊信息
    public void getMyRegistrationDetail(String appointmentId,String type, String currentUserToken,HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("id", appointmentId);
        paramMap.put("type",type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("myRegistrationDetail", currentUserToken);
    }

    //按照不同的职称排版
    public void hospitalDepartmentDoctorArraySortByTitle(String departmentId, String type, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("department_id",departmentId);
        // "type" is sent only when non-empty.
        if (!TextUtils.isEmpty(type))
            paramMap.put("type",type);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalDepartmentDoctorArraySortByTitle", currentUserToken);
    }

    public void hospitalDepartmentDoctorArrayFilterBySchedule(String departmentId , String date, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("department_id",departmentId);
        // "date" is sent only when non-empty; without it, the server gets just the department.
        if (!TextUtils.isEmpty(date))
            paramMap.put("date",date);
        encodeParamMap(paramMap);
        doAsyncRequestPost("doctorResgistration4Days", currentUserToken);
    }

    //医院挂号预约列表（分页）
    public void myAppointmentHospitalDoctorArray(int pageNo, int pageSize, String currentUserToken, HttpRequestListener httpRequestListener){
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        // Page values are sent as decimal strings. For example, pageNo 2 and pageSize 20 become
        // "2" and "20"; no range check is done here.
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        encodeParamMap(paramMap);
        doAsyncRequestPost("myAppointmentHospitalDoctorArray", currentUserToken);
    }

    //门诊就诊人列表
    public void doGetRegistrationCardList(String currentUserToken,
                                          HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        // Sends an empty parameter set. The listener is registered first because the post call
        // takes none.
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardList", currentUserToken);
    }

    //验证就诊人
    public void doQueryRegistrationCardListByInfo(String hospitalGuid, String name,String idCard,String telephone,String confirmCode,
                                                  String currentUserToken,HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("name", name);
        paramMap.put("id_card", idCard);
        // Utils.isNotBlank decides inclusion here, while TextUtils.isEmpty is used elsewhere. Each
        // optional field keeps its own check.
        if(Utils.isNotBlank(telephone)){
            paramMap.put("mobile", telephone);
        }
        if(Utils.isNotBlank(confirmCode)){
            paramMap.put("confirm_code", confirmCode);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardQueryByInfo", currentUserToken);
    }

    //按卡号查询就诊人
    public void doQueryRegistrationCardListById(String cardId,
                                                String currentUserToken,HttpRequestListener httpRequestListener) {
        setRequestCallBack(httpRequestListener);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id", cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardQueryByCardId", currentUserToken);
    }

    //门诊就诊人添加
    public void doAddRegistrationCard(String hospitalGuid, String name, String idCard, String gender,
                                      String telephone, String cardNo, String confirmCode,
                                      String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("name", name);
        paramMap.put("id_card",idCard);
        paramMap.put("gender",gender);
        // Mobile and card number are optional. Name, id card, gender and confirm code are always
        // sent.
        if(Utils.isNotBlank(telephone)){
            paramMap.put("mobile",telephone);
        }
        if(Utils.isNotBlank(cardNo)){
            paramMap.put("card_no",cardNo);
        }
        paramMap.put("confirm_code",confirmCode);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardAdd", currentUserToken, httpRequestListener);
    }

    //门诊就诊人删除
    public void doDeleteRegistrationCard(String cardId,String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardDelete", currentUserToken, httpRequestListener);
    }

    //院内就诊人添加
    public void doAddHospitalRegistrationCard(String name, String idCard, String gender,
                                      String telephone, String confirmCode, String hisCard,
                                      String relationCode, String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("name", name);
        paramMap.put("id_card",idCard);
        paramMap.put("gender",gender);
        // Mobile uses the blank check, while his_card and relation_code use TextUtils.isEmpty.
        // Each is left out when its check fails.
        if(Utils.isNotBlank(telephone))
            paramMap.put("mobile",telephone);
        paramMap.put("confirm_code",confirmCode);
        if(!TextUtils.isEmpty(hisCard)){
            paramMap.put("his_card",hisCard);
        }
        if(!TextUtils.isEmpty(relationCode)){
            paramMap.put("relation_code", relationCode);
        }
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardAdd", currentUserToken, httpRequestListener);
    }

    //院内就诊人删除
    public void doDeleteHospitalRegistrationCard(String cardId,String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardDelete", currentUserToken, httpRequestListener);
    }

    //院内就诊人刷新
    public void doRefreshHospitalRegistrationCard(String cardId,String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardRefresh", currentUserToken, httpRequestListener);
    }

    //院内就诊人设置默认卡
    public void setDefaultRegistrationCard(String cardId,String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationCardDefault", currentUserToken, httpRequestListener);
    }

    //门诊就诊卡绑定
    public void doBindRegistrationCard(String cardId,String cardNo,String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("card_id",cardId);
        paramMap.put("card_no",cardNo);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardBind", currentUserToken, httpRequestListener);
    }

    //门诊就诊卡确认码发送
    public void doSendRegistrationCardConfirmCode(String operation, String cardId, String cardNo, String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        // Only "operation" and "card_id" go into the map. The action name is the same one
        // doRegistrationCardConfirmCodeSend uses with its registered-callback style.
        paramMap.put("operation",operation);
        paramMap.put("card_id",cardId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registrationCardConfirmCodeSend", currentUserToken, httpRequestListener);
    }

    //待处理的预约挂号列表
    public void hospitalRegisterAppointmentPendingArray(String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        // An empty map is still encoded before posting, so these list calls go through the same
        // parameter path as the others.
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegisterAppointmentPendingArray", currentUserToken, httpRequestListener);
    }

    //已完成的预约挂号列表
    public void hospitalRegisterAppointmentFinishedArray(String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegisterAppointmentFinishedArray", currentUserToken, httpRequestListener);
    }

    //待处理的挂号列表
    public void hospitalRegistrationPendingArray(String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationPendingArray", currentUserToken, httpRequestListener);
    }

    //已完成的挂号列表
    public void hospitalRegistrationFinishedArray(String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        encodeParamMap(paramMap);
        doAsyncRequestPost("hospitalRegistrationFinishedArray", currentUserToken, httpRequestListener);
    }

    //获取默认就诊人
    public void registerAppointmentDefaultCardGet(String doctorId,String currentUserToken,HttpRequestListener httpRequestListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid",doctorId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentDefaultCardGet", currentUserToken, httpRequestListener);
    }

    //获取默认就诊人（PT）
    public void registerSpecialAppointmentDefaultCardGet(String doctorId,String currentUserToken,HttpRequestListener httpRequestListener) {
        // Same as registerAppointmentDefaultCardGet, but posts to the PT action.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("doctor_guid",doctorId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("registerAppointmentDefaultCardGetPT", currentUserToken, httpRequestListener);
    }
}
