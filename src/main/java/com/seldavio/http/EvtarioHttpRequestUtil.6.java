package com.seldavio.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EvtarioHttpRequestUtil extends HttpRequestUtil {

    /**
     * Each method below follows the same order: set the callback, build the map, encode it, then
     * post to the named endpoint with patienId.
     */
    public void confCall(String guid, String patienId, HttpRequestListener listener) {
        // The listener is set on the shared superclass state before the request is built. Two
        // requests started at once on one instance share a single callback slot and a single
        // parameter slot.
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("guid", guid);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("confCall", patienId);
    }

    public void queryConsultantDoctors(int pageIndex, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageIndex));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("queryConsultantDoctors", patienId);
    }

    /**
     * 获取付款表单
     * @param orderId
     * @param doctorGuid
     * @param patienId
     * @param listener
     */
    public void go2ConsultPayForm(String orderId,String doctorGuid, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("orderId", orderId);
        paramMap.put("doctor_guid", doctorGuid);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("go2ConsultPayForm", patienId);
    }

    /**
     * 获取支付凭证
     * @param doctorGuid
     * @param description
     * @param telephone
     * @param channelId
     * @param orderId
     * @param patienId
     * @param listener
     */
    public void getPaymentVoucher(String doctorGuid, String description,String telephone,String channelId,String orderId,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("doctor_guid", doctorGuid);
        paramMap.put("description", description);
        paramMap.put("telephone", telephone);
        paramMap.put("channel_id", channelId);
        // This fills in the payment voucher fields but posts to the "orderAdvice" endpoint. The
        // endpoint name does not match the method name.
        paramMap.put("order_id", orderId);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("orderAdvice", patienId);
    }



    // 获取市民会话列表
    public void getConsultationList(int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("patientGetConsultationList", patienId);
    }

    // 获取患者会话沟通信息
    public void getPatientCommunicaiton(int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        // The same patientCommunication endpoint serves both reading and saving, chosen by the
        // operation value. This one sends "get" with paging, and savePatientCommunicaiton sends
        // "save" with content.
        paramMap.put("operation", "get");
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("patientCommunication", patienId);
    }
    // 保存患者会话沟通信息
    public void savePatientCommunicaiton(String content, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("operation", "save");
        paramMap.put("content", content);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("patientCommunication", patienId);
    }



    // 提出问题
    public void addAsk(String cardId, String personId, String content, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        // card_id and person_id are left out when null or empty, not sent blank. content is always
        // sent, even when null.
        if (!TextUtils.isEmpty(cardId))
            paramMap.put("card_id", cardId);
        if (!TextUtils.isEmpty(personId))
            paramMap.put("person_id", personId);
        paramMap.put("content", content);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        if (TextUtils.isEmpty(personId))
            super.doAsyncRequestPost("addAsk", patienId);
        else
            super.doAsyncRequestPost("addAskByPatient", patienId);
    }

    // 提问列表
    public void queryAsk(int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("queryAsk", patienId);
    }

    // 医生主动认领问题
    public void doctorClaimQuestion(String questionId, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("question_id", questionId);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("doctorClaimQuestion", patienId);
    }

    // 获取问题列表
    public void getQuestionList(String hospitalGuid, int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("hospital_guid", hospitalGuid);
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getQuestionList", patienId);
    }

    // 获取我的回答列表
    public void getAnswerList(int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        // This posts to the same getQuestionList endpoint as getQuestionList. The fixed "from"
        // value, with no hospital_guid, is what tells the two requests apart.
        paramMap.put("from", "myself_answers");
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getQuestionList", patienId);
    }


    // 获取住院预约基础信息
    public void getInpatientAppoinmentBasicInfo(String operation, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", operation);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("inpatientAppoinmentBasicInfo", patienId);
    }

    // 获取住院预约检查信息
    public void getInpatientAppoinmentExamBasicInfo(String cardId, String inPatientNo,
                                                    String depositFlowNo, String mobile,
                                                    String queryType, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        // type is always "1" here, while queryType comes from the caller. Each optional identifier
        // is sent only when non-empty, so the server only sees the fields that were given.
        paramMap.put("type", "1");
        if (!TextUtils.isEmpty(cardId))
            paramMap.put("card_id", cardId);
        if (!TextUtils.isEmpty(inPatientNo))
            paramMap.put("inPatientNo", inPatientNo);
        if (!TextUtils.isEmpty(depositFlowNo))
            paramMap.put("depositFlowNo", depositFlowNo);
        if (!TextUtils.isEmpty(mobile))
            paramMap.put("mobile", mobile);
        paramMap.put("queryType", queryType);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("inpatientAppoinmentExamBasicInfo", patienId);
    }


    // 创建住院预约
    public void createInpatientAppoinment(String type, String inPatientNo,
                                          String name, String mobile,
                                          String confirmCode, String timeSlot,
                                          String examId, String comment,
                                          String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", type);
        // inPatientNo, timeSlot, examId and comment are left out when empty. name, mobile and
        // confirmCode are always put, even when null or empty.
        if (!TextUtils.isEmpty(inPatientNo))
            paramMap.put("inPatientNo", inPatientNo);
        paramMap.put("name", name);
        paramMap.put("mobile", mobile);
        paramMap.put("confirmCode", confirmCode);
        if (!TextUtils.isEmpty(timeSlot))
            paramMap.put("timeSlot", timeSlot);
        if (!TextUtils.isEmpty(examId))
            paramMap.put("examId", examId);
        if (!TextUtils.isEmpty(comment))
            paramMap.put("comment", comment);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("inpatientAppoinmentCreate", patienId);
    }



    // 获取住院预约列表信息
    public void inpatientAppointmentList(int pageIndex, int pageSize, String patientId, HttpRequestListener listener){
        super.setRequestCallBack(listener);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        // This endpoint uses camelCase pageIndex and pageSize, while the other paged calls send
        // page_no and page_size.
        paramMap.put("pageIndex", String.valueOf(pageIndex));
        paramMap.put("pageSize", String.valueOf(pageSize));
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);
        // 传入接口和rcd
        super.doAsyncRequestPost("inpatientAppoinmentList", patientId);
    }

    // 获取医院配置信息
    public void getConfigInfo(String configId, String hospitalGuid, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("config_id", configId);
        paramMap.put("hospital_guid", hospitalGuid);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getHospitalConfigInfo", patienId);
    }

    public void logout(String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        // The empty map is still encoded so the request carries an empty parameter set, not
        // whatever was set before.
        HashMap<String, String> paramMap = new HashMap<String, String>();

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("logout", patienId);
    }

    public void discovery(String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("patientDiscoveryPageInfo", patienId);
    }

    // 跳转孕医通
    public void pregnantToIM(String src, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("src", src);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("pregnantToIM", patienId);
    }


    public void getAdvicePriceInfo(String patienId, HttpRequestListener listener) {
        // No parameter map is encoded here, so whatever the superclass already holds as parameters
        // is what gets sent with the request.
        super.setRequestCallBack(listener);

        // 传入接口和rcd
        super.doAsyncRequestPost("getAdvicePriceInfo", patienId);
    }

    public void setAdvicePriceInfo(String facePrice, String callPrice,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("facePrice", facePrice);
        paramMap.put("callPrice", callPrice);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("setAdvicePriceInfo", patienId);
    }


    /**
     * Like getAdvicePriceInfo, this posts with no parameter encoding of its own.
     */
    public void getLabelInfo(String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        // 传入接口和rcd
        super.doAsyncRequestPost("getLabelInfo", patienId);
    }

    public void setLabelInfo(String labelOne, String labelTwo,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("labelOne", labelOne);
        paramMap.put("labelTwo", labelTwo);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("setLabelInfo", patienId);
    }
    /**
     * 处理订单操作，拒绝，接受等
     * @param orderId
     * @param dealType
     * @param currentStatus
     * @param patienId
     * @param listener
     */

    public void dealOperator(String orderId,String dealType,String currentStatus,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("order_id", orderId);
        paramMap.put("deal_type", dealType);
        paramMap.put("current_status", currentStatus);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("dealOperator", patienId);
    }

    public void prescribeDetailInfo(String operation,String patientXBKPId,String name,String diagnosis,
                              JSONArray medicine, String remark, int pageNo, int pageSize, String prescriptionId,int type, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        // A raw HashMap is used so that the JSONArray medicine and the int type can sit next to
        // the String values. Because of this the map must go to encodeParamMapForPrescribeInfo and
        // not to encodeParamMap, which would not keep medicine as an array.
        HashMap paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);
        // Only the operation names tested here add fields. Any other operation sends just
        // "operation". The checks are separate ifs on one operation string, so at most one group
        // of fields is added.
        if(TextUtils.equals("doctor_prescribe", operation)) {
            paramMap.put("patient_xbkp", patientXBKPId);
            paramMap.put("name", name);
            paramMap.put("diagnosis", diagnosis);
            paramMap.put("medicine", medicine);
            paramMap.put("remark", remark);
            paramMap.put("type", type);
        }
        if(TextUtils.equals("doctor_all_prescriptions", operation) ||
                TextUtils.equals("patient_all_prescriptions", operation)) {
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));

        }

        if(TextUtils.equals("doctor_get_prescription", operation) ||
                TextUtils.equals("patient_get_prescription", operation)) {
            paramMap.put("prescription_id", prescriptionId);

        }

        // 根据规则拼接参数字符串
        encodeParamMapForPrescribeInfo(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("prescribeInfo", patienId);
    }
    public void prescribeInfo(String operation,String patientXBKPId,String name,String diagnosis,
                              JSONArray medicine, String remark, int pageNo, int pageSize, int type, String patienId, HttpRequestListener listener) {
        // prescriptionId is passed as null, so prescribeInfo cannot fetch a single prescription.
        // For the get operations it sends the prescription_id key with the string "null".
        this.prescribeDetailInfo(operation,patientXBKPId,name,diagnosis,medicine,remark,pageNo,pageSize,null,type,
                patienId,listener);

    }



    public void medicineSearch(int pageNo, int pageSize, String keyword, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("page_no", String.valueOf(pageNo));
        paramMap.put("page_size", String.valueOf(pageSize));
        paramMap.put("keyword", keyword);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineSearch", patienId);
    }



    /**
     * 特殊处理处方信息的参数，处方信息字段是json array，必须是{"key":[jojb,jobj]}这种格式
     * @param paramMap
     */
    private void encodeParamMapForPrescribeInfo(Map paramMap) {

        // Builds the "params" value as one JSON object. Every key and every value except
        // "medicine" is written as a quoted JSON string through JSON.toJSONString, so quotes and
        // backslashes are escaped. On a null map nothing is put, and any earlier "params" stays as
        // it was.
        if(paramMap != null){
            StringBuilder paramStr = new StringBuilder();
            paramStr.append('{');

            String spliter = "";
            char yinhao = '"';
            char maohao = ':';

            Set set = paramMap.entrySet();
            Iterator i = set.iterator();
            while(i.hasNext()){
                Map.Entry<String, String> entry = (Map.Entry<String, String>) i.next();
                String key = entry.getKey();
                paramStr.append(spliter).append(JSON.toJSONString(String.valueOf(key))).append(maohao);
                if("medicine".equals(key)) {
                    // The "medicine" value is appended raw through its toString, so a JSONArray
                    // lands as a real array, as in {"medicine":[{...},{...}]}, not as a quoted
                    // string. A null medicine is written as the bare token null.
                    paramStr.append(paramMap.get(key));
                } else {
                    // 转义引号等字符，值仍以字符串形式写入
                    paramStr.append(JSON.toJSONString(String.valueOf(paramMap.get(key))));
                }

                // The separator stays empty for the first entry and is a comma from then on, so no
                // comma comes before the first key or after the last. An empty map gives "{}".
                spliter = ",";
            }

            paramStr.append('}');
            this.put("params", paramStr.toString());
        }
    }

    public void medicineDealInfo(String operation, String prescriptionId,String deliveryId,String cost,
                                 int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);

        // Only "prescription_pay" and "prescription_list" add fields. Any other operation sends
        // the operation alone. The only difference from medicineDealInfoV2 is the endpoint name.
        if(TextUtils.equals("prescription_pay", operation)) {
            paramMap.put("prescription_id",prescriptionId);
            paramMap.put("delivery_id",deliveryId);
            paramMap.put("cost", cost);
        } else if (TextUtils.equals("prescription_list", operation)) {
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));
        }
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDealInfo", patienId);
    }

    public void medicineDealInfoV2(String operation, String prescriptionId,String deliveryId,String cost,
                                 int pageNo, int pageSize, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);

        if(TextUtils.equals("prescription_pay", operation)) {
            paramMap.put("prescription_id",prescriptionId);
            paramMap.put("delivery_id",deliveryId);
            paramMap.put("cost", cost);
        } else if (TextUtils.equals("prescription_list", operation)) {
            paramMap.put("page_no", String.valueOf(pageNo));
            paramMap.put("page_size", String.valueOf(pageSize));
        }
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDealInfoV2", patienId);
    }


    public void dealDeliveryInfo(String operation, String name, String phone,String address,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        paramMap.put("operation", operation);

        // The receiver fields are sent only for "put". Every other operation sends just the
        // operation.
        if(TextUtils.equals("put", operation)) {
            paramMap.put("receiver_name",name);
            paramMap.put("receiver_mobile",phone);
            paramMap.put("receiver_address", address);

        }
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDeliveryInfo", patienId);
    }
    public void dealDeliveryInfoV2(String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        // The operation is fixed to "get", so this V2 call can only read delivery info.
        paramMap.put("operation", "get");
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDeliveryInfoV2", patienId);
    }

    public void medicineDealPayment(String channelId, String orderId,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap paramMap = new HashMap<String, String>();
        paramMap.put("channel_id", channelId);
        paramMap.put("order_id", orderId);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("medicineDealPayment", patienId);
    }

    public void getDeptsAndDocsWithSymptom(String symptomType, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("deptIds", symptomType);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getDeptsAndDocsWithSymptom", patienId);
    }

    public void getRegistrationPeople(String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);
        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardListV1", patienId);
    }

    public void deleteRegistrationCards(String cardList, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("card_list",cardList);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("deleteRegistrationCard", patienId);
    }

    public void addRegistrationPeopleV1(String name, String gender, String relationCode, String identity,
                                      String phone,String certificateNumber,String hisID,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("name",name);
        paramMap.put("gender",gender);
        paramMap.put("relation_code",relationCode);
        paramMap.put("id_card", identity);
        paramMap.put("mobile",phone);
        paramMap.put("confirm_code",certificateNumber);
        paramMap.put("his_card", hisID);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardAddV1", patienId);
    }

    public void addRegistrationPeopleV2(String name, String gender, String relationCode, String identity,
                                        String phone,String hisID,String type, String personId,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("name",name);
        paramMap.put("gender",gender);
        paramMap.put("relation_code",relationCode);
        paramMap.put("id_card", identity);
        paramMap.put("mobile",phone);
        paramMap.put("his_card", hisID);
        paramMap.put("type", type);
        paramMap.put("person_id", personId);

        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardAddV2", patienId);
    }

    public void refreshRegistrationPeople(String personId, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("person_id",personId);
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardRefreshV1", patienId);
    }

    public void setDefaultRegistrationCardV1(String cardId, String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // Integer.valueOf throws NumberFormatException on a null, empty or non-numeric cardId,
        // before any callback is set off. The value goes into the map as a number, not a string.
        paramMap.put("card_id",Integer.valueOf(cardId));
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("hospitalRegistrationCardDefaultV1", patienId);
    }

    public void getSpecialDepartmentList(String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        // 传入接口和rcd
        super.doAsyncRequestPost("getSpecialDepartmentInfo", patienId);
    }


    public void searchDepartmentListByName(String keyword,String patienId, HttpRequestListener listener) {
        super.setRequestCallBack(listener);

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("dept_name", keyword);
        paramMap.put("operation", "search_by_name");
        // 根据规则拼接参数字符串
        encodeParamMap(paramMap);

        // 传入接口和rcd
        super.doAsyncRequestPost("getDepartmentAndDoctorInfo", patienId);
    }

}
