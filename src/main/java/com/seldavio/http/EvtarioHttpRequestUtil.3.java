package com.seldavio.http;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class EvtarioHttpRequestUtil extends HttpRequestUtil {
    private static final String TAG = EvtarioHttpRequestUtil.class.getSimpleName();

    /**
     * This is the callback for requests that report only whether they succeeded.
     */
    public interface BooleanResult {
        void onBooleanResult(boolean result);
    }

    /**
     * Parse url
     *
     * @param result Http response
     */
    public static String parseValidUrl(String result) {
        String url = null;
        JSONObject dataObject = parseDataObject(result);
        if (dataObject != null) {
            url = dataObject.getString("url");
            if (!TextUtils.isEmpty(url) && (!url.toLowerCase(Locale.getDefault()).contains("http") || url.startsWith("/", 0))) {
                url = SystemFunction.getEvtarioHost() + url;
            }
        }
        Logger.v(TAG, "parseValidUrl, from " + result + " to " + url);
        return url;
    }

    public static String parseSavedFileName(String result) {
        String savedUrl = null;
        try {
            JSONObject json_data = JSONObject.parseObject(result);
            if (json_data != null) {
                // The stored file name is expanded through getFullAvatarUrl. A missing key yields
                // null, and malformed JSON also yields null after the error is logged.
                String url = json_data.getString("fileFieldStorageFileName");
                savedUrl = getFullAvatarUrl(url);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "parseSavedFileName exception: " + e.getMessage());
        }

        return savedUrl;
    }

    public static String getFullAvatarUrl(String url) {
        // This uses the same relative-path rule as parseValidUrl, but the prefix is the photo
        // prefix, which parseConfiguration may have replaced. For example "u/1.jpg" becomes prefix
        // + "u/1.jpg". Null and empty input come back unchanged.
        if (!TextUtils.isEmpty(url) && (!url.toLowerCase(Locale.getDefault()).contains("http") || url.startsWith("/", 0))) {
            url = SystemFunction.getEvtarioPhotoPrefix() + url;
        }
        return url;
    }

    public static void parseConfiguration(String result) {
        try {
            JSONObject configs = parseDataObject(result);
            if (configs != null) {
                String photoUrlPrefix = configs.getString("SSO_URL_PREFIX");
                // The new prefix is accepted only if it begins with "http" in any case. Otherwise
                // the previously stored prefix stays in effect, so a bad config cannot leave
                // avatar URLs unprefixed.
                if (!TextUtils.isEmpty(photoUrlPrefix)
                        && photoUrlPrefix.toLowerCase(Locale.getDefault()).startsWith("http")) {
                    SystemFunction.setEvtarioPhotoPrefix(photoUrlPrefix);
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, "parseConfiguration exception: " + e.getMessage());
        }
    }

    /**
     * Malformed text makes fastjson throw JSONException out of this method. parseConfiguration
     * catches it, but parseValidUrl does not. A null or empty string parses to null and yields an
     * empty object.
     */
    public static JSONObject parseDataObject(String result) {
        return parseDataObject(JSONObject.parseObject(result));
    }

    /**
     * This returns a fresh empty object when the input is null or has no "data" key, so callers
     * get an object instead of null in those cases. If "data" is present but holds null, fastjson
     * returns null, which is why callers still check for null.
     */
    public static JSONObject parseDataObject(JSONObject anyData) {
        JSONObject data = new JSONObject();
        if (anyData != null && anyData.containsKey("data")) {
            data = anyData.getJSONObject("data");
        }
        return data;
    }

    /**
     * 用户信息相关
     */
    public void postPushClientId(final String pushClientId, String roleType, String currentUid, String appToken,
                                 final BooleanResult booleanResult) {
        // The listener keeps pushClientId only for the failure log line. booleanResult must not be
        // null, because it is called on both the success and the failure path.
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // On success the caller gets the result of isResponseOkay on the body, not simply
                // true. On failure it always gets false, so exactly one boolean is delivered for
                // each outcome.
                booleanResult.onBooleanResult(isResponseOkay(result));
                Logger.d(TAG, result);
            }

            @Override
            public boolean onFailure(int statusCode, String error_msg) {
                Logger.d(TAG, "fail to push client id " + pushClientId + ", msg = " + error_msg);
                booleanResult.onBooleanResult(false);
                return true;
            }
        };
        // The callback is registered on this instance before the request is sent.
        setRequestCallBack(httpRequestListener);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("operation", "android_token");
        paramMap.put("android_token", pushClientId);
        // Role type and uid are passed alongside the map, unlike postUpdatePushToken, which
        // encodes the token alone.
        encodeParamMap(paramMap, roleType, currentUid);
        doAsyncRequestPost("updateUser", appToken);
    }

    public void postUpdatePushToken(final String pushClientId, String appToken, final BooleanResult booleanResult) {
        HttpRequestListener httpRequestListener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                booleanResult.onBooleanResult(isResponseOkay(result));
                Logger.d(TAG, result);
            }

            @Override
            public boolean onFailure(int statusCode, String error_msg) {
                Logger.d(TAG, "fail to push client id " + pushClientId + ", msg = " + error_msg);
                booleanResult.onBooleanResult(false);
                return true;
            }
        };

        setRequestCallBack(httpRequestListener);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", pushClientId);
        encodeParamMap(paramMap);
        doAsyncRequestPost("updatePushToken", appToken);
    }

    /**
     * 登录相关
     */
    public void doRegister(String roleType, String phoneNumber, String authorityCode,
                           String password, String referral, String currentUserId, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mobile", phoneNumber);
        postParams.put("confirm_code", authorityCode);
        postParams.put("password", password);
        // The referral is sent only when it is non-empty; otherwise the key is absent rather than
        // blank.
        if (!TextUtils.isEmpty(referral))
            postParams.put("referral", referral);
        // Registration, login, password reset, agreement and confirm-code requests are all posted
        // with an empty token.
        encodeParamMap(postParams, "", currentUserId);
        doAsyncRequestPost("register", "");
    }

    public void doLogin(String phoneNumber, String password, String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mobile", phoneNumber);
        postParams.put("password", password);
        encodeParamMap(postParams, "", currentUid);
        doAsyncRequestPost("login", "");
    }

    public void doSetPassword(String mobile, String password, String authCode, String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mobile", mobile);
        postParams.put("password", password);
        postParams.put("confirm_code", authCode);
        encodeParamMap(postParams, "", currentUid);
        doAsyncRequestPost("resetPassword", "");
    }

    /**
     * This posts to the same "resetPassword" endpoint as the three-argument overload. oldPassword
     * and confirm_code are each sent only when non-empty, so either one can be used to authorise
     * the change.
     */
    public void doSetPassword(String mobile, String newPwd, String oldPwd, String authCode,
                              String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("mobile", mobile);
        postParams.put("password", newPwd);
        if (!TextUtils.isEmpty(oldPwd))
            postParams.put("oldPassword", oldPwd);
        if (!TextUtils.isEmpty(authCode))
            postParams.put("confirm_code", authCode);
        encodeParamMap(postParams, "", currentUid);
        doAsyncRequestPost("resetPassword", "");
    }

    public void doUserAgreement(String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);

        Map<String, Object> postParams = new HashMap<>();
        encodeParamMap(postParams, "", currentUid);
        doAsyncRequestPost("userAgreement", "");
    }

    public void doDoctorFirstPage(String currentUid, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("doctorFirstPageV3", currentUserToken);
    }

    public void doPatientFirstPage(String hospitalGuid, String currentUid, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("patientFirstPage", currentUserToken);
    }

    public void doPatientFirstPage(String uId, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("patientFirstPage", currentUserToken);
    }

    public void doDoctorContacts(String currentUserId, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams, "", currentUserId);
        doAsyncRequestPost("doctorContact", currentUserToken);
    }

    public void doGetDoctorColleagues(String currentUserId, String currentUserToken, String contactType, int page_no, int page_size, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        // Page number and size are sent as strings, for example page 2 of 20 is sent as "2" and
        // "20".
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("type", contactType);
        encodeParamMap(postParams, "", currentUserId);
        doAsyncRequestPost("doctorContact", currentUserToken);
    }

    public void doDoctorQRCode(String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("getDoctor91QRCode", currentUserToken);
    }

    public void doQuickReplyAdd(String reply_content, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("content", reply_content);
        encodeParamMap(postParams);
        doAsyncRequestPost("quickReplyAdd", currentUserToken);
    }

    public void doQuickReplyDelete(String reply_id, String currentUserToken, HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("reply_id", reply_id);
        encodeParamMap(postParams);
        doAsyncRequestPost("quickReplyDelete", currentUserToken);
    }

    public void doQuickReplyList(String currentUserToken, HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("quickReplyList", currentUserToken);
    }

    public void doQuickReplyUpdate(String reply_content, long reply_id, String currentUserToken, HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("content", reply_content);
        // The long reply id is sent as its decimal string.
        postParams.put("reply_id", String.valueOf(reply_id));
        encodeParamMap(postParams);
        doAsyncRequestPost("quickReplyUpdate", currentUserToken);
    }

    //群发消息
    public void doGroupMessageClean(String currentUserToken,HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String,String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("groupMessageClean",currentUserToken);
    }
    public void doGroupMessageGroup(String currentUserToken,HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String,String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("groupMessageList",currentUserToken);
    }
    /**
     * The contacts go in as a JSONArray inside an Object map and are encoded with
     * encodeParamMapForGroupSend, not encodeParamMap.
     */
    public void doGroupMessageSent(JSONArray peers,String content,String currentUserToken,HttpRequestListener listener){
        setRequestCallBack(listener);
        Map<String,Object> postParams = new HashMap<>();
        postParams.put("content",content);
        postParams.put("contacts",peers);
        encodeParamMapForGroupSend(postParams,"");
        doAsyncRequestPost("groupMessageSendText",currentUserToken);
    }

    /**
     * 用户信息相关
     */
    public void doUpdateAvatar(String avatar_url, String appToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, Object> postParams = new HashMap<>();
        postParams.put("operation", "avatar");
        postParams.put("avatar", avatar_url);
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", appToken);
    }

    public void doUpdateApproval(boolean needApproval, String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", "accept");
        // The boolean is sent as "1" or "0".
        postParams.put("accept", String.valueOf(needApproval ? 1 : 0));
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", currentUid);
    }

    /**
     * Every field is put in the map as given, including nulls and empty strings. Use the overload
     * that takes an operation to send only the non-empty fields.
     */
    public void doUpdateProfile(String name, String idCard, String avatar, String birthday,
                                String gender, String introduction, String currentUserId,
                                HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", "basic");
        postParams.put("name", name);
        postParams.put("id_card", idCard);
        postParams.put("avatar", avatar);
        postParams.put("birthdate", birthday);
        postParams.put("gender", gender);
        postParams.put("introduction", introduction);
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", currentUserId);
    }

    public void doUpdateProfile(String operation, String name, String idCard, String avatar, String birthday
            , String gender, String introduction, String currentUserId, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        //operation
        postParams.put("operation", operation);
        //name
        postParams.put("name", name);
        // Only non-empty optional fields are sent here, so blank inputs never overwrite stored
        // values. The operation and name are always put in the map, even when they are null.
        if (!TextUtils.isEmpty(idCard)) {
            //id_card
            postParams.put("id_card", idCard);
        }
        if (!TextUtils.isEmpty(avatar)) {
            //avatar
            postParams.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(birthday)) {
            //birthdate
            postParams.put("birthdate", birthday);
        }
        if (!TextUtils.isEmpty(gender)) {
            //gender
            postParams.put("gender", gender);
        }
        if (!TextUtils.isEmpty(introduction)) {
            //introduction
            postParams.put("introduction", introduction);
        }
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", currentUserId);
    }

    public void doUpdateProfileBaseForHos(String key, String value, String currentUserId, HttpRequestListener listener) {
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", "basic");
        // The caller picks any single field name; the "basic" operation is sent with just that one
        // key and value.
        postParams.put(key, value);
        encodeParamMap(postParams);
        doAsyncRequestPost("updateUser", currentUserId);
    }

    /**
     * 医生相关
     */
    public void doDoctorArray(String operation, int page_no, int page_size, String patientGuid,
                              String hospitalGuid, String departmentId, String keyword, String currentUserToken,
                              HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", operation);
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("patient_guid", patientGuid);
        postParams.put("hospital_guid", hospitalGuid);
        postParams.put("department_id", departmentId);
        postParams.put("keyword", keyword);
        encodeParamMap(postParams);
        doAsyncRequestPost("getDoctorArray", currentUserToken);
    }

    public void doMyFollowHospitalDoctorArray(String keyword, int pageNo, int pageSize, String currentUserToken,
                                              HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(pageNo));
        postParams.put("page_size", String.valueOf(pageSize));
        // The keyword is omitted when empty, whereas searchDoctorArray always sends it, even when
        // it is null.
        if (!TextUtils.isEmpty(keyword))
            postParams.put("keyword", keyword);
        encodeParamMap(postParams);
        doAsyncRequestPost("myFollowHospitalDoctorArray", currentUserToken);
    }

    public void searchDoctorArray(int pageNo, int pageSize, String keyword, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(pageNo));
        postParams.put("page_size", String.valueOf(pageSize));
        postParams.put("keyword", keyword);
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalDoctorSearch", currentUserToken);
    }

    public void getHospitalDoctorColleagueSearch(int pageNo, int pageSize, String keyword, String currentUid, HttpRequestListener listener) {
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        // The hospital guid comes from the stored current hospital, not from a parameter, so it
        // follows whichever hospital was last saved.
        postParams.put("hospital_guid", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        postParams.put("page_no", String.valueOf(pageNo));
        postParams.put("page_size", String.valueOf(pageSize));
        postParams.put("keyword", keyword);
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalDoctorColleagueSearch", currentUid);
    }

    public void doDepartmentDoctorArray(String departmentId, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("department_id", departmentId);
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalDepartmentDoctorArray", currentUserToken);
    }

    public void getHospitalDoctorColleagueArray(int departmentId, int pageNo, int pageSize, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        // As with the colleague search, the hospital guid is read from stored preferences. The int
        // department id is sent as its decimal string.
        postParams.put("hospital_guid", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        postParams.put("department_id", String.valueOf(departmentId));
        postParams.put("page_no", String.valueOf(pageNo));
        postParams.put("page_size", String.valueOf(pageSize));
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalDoctorColleagueArray", currentUserToken);
    }

    /**
     * 预诊及预约相关
     */
    public void doAppointmentList(int page_no, int page_size, String status,
                                  String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("status", status);
        encodeParamMap(postParams);
        doAsyncRequestPost("getAppointmentArray", currentUserToken);
    }

    public void doHospitalList(String operation, int page_no, int page_size, String provinceId,
                               String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("operation", operation);
        postParams.put("province_id", provinceId);
        encodeParamMap(postParams);
        doAsyncRequestPost("getHospitalArray", currentUserToken);
    }

    public void doRetrieveConfirmCode(String mobile, String operation, HttpRequestListener listener) {
        setRequestCallBack(listener);
        // A raw Map is used here, so any value type can be put in it.
        Map postParams = new HashMap<>();
        postParams.put("mobile", mobile);
        postParams.put("operation", operation);
        encodeParamMap(postParams);
        doAsyncRequestPost("retrieveConfirmCode", "");
    }

    //获取某个医院的新闻与公告数据
    public void doNewsArray(int page_no, int page_size, String hospitalGuid, String newsType,
                            String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        postParams.put("hospital_guid", hospitalGuid);
        postParams.put("type", newsType);
        encodeParamMap(postParams);
        doAsyncRequestPost("getNewsArray", currentUserToken);
    }

    public void doGalberexNewsArray(int page_no, int page_size,
                                    String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);

        Map<String, String> postParams = new HashMap<>();
        postParams.put("page_no", String.valueOf(page_no));
        postParams.put("page_size", String.valueOf(page_size));
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalNewsArray", currentUserToken);
    }

    //更新一条新闻纪录的状态
    public void doNewsStatusUpdate(long newsId, String hospitalGuid, String currentUserToken,
                                   HttpRequestListener listener) {
        setRequestCallBack(listener);

        // The map is raw so that news_id can stay a long instead of being turned into a string.
        Map postParams = new HashMap<>();
        postParams.put("news_id", newsId);
        postParams.put("hospital_guid", hospitalGuid);
        postParams.put("operation", "read");
        encodeParamMap(postParams);
        doAsyncRequestPost("updateNewsStatus", currentUserToken);
    }

    //获取某个医院的病人数据
    public void doPatientArray(String operation, int page_no, int page_size, String keywords,
                               String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        // A page_no of -1 leaves out both page_no and page_size, so the request carries no paging
        // fields at all. Any other value sends both.
        if (page_no != -1) {
            postParams.put("page_no", String.valueOf(page_no));
            postParams.put("page_size", String.valueOf(page_size));
        }
        postParams.put("operation", operation);
        postParams.put("keyword", keywords);
        encodeParamMap(postParams);
        doAsyncRequestPost("getPatientArray", currentUserToken);
    }

    //获取某个医院的详情数据
    public void doHospitalDetail(String hospitalGuid, String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        encodeParamMap(postParams);
        doAsyncRequestPost("hospitalInfo", currentUserToken);
    }

    public void doHospitalDetailV2(String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        // No parameter map is encoded before this request, unlike the other page requests.
        doAsyncRequestPost("hospitalInfoV2", currentUserToken);
    }

    public void doImportantPatient(String patientId, boolean isImportant,
                                   String currentUserToken, HttpRequestListener listener) {
        setRequestCallBack(listener);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("operation", "single");
        postParams.put("patient_guid", patientId);
        // The flag is sent as "1" for important and "0" otherwise. "single" marks a request for
        // one patient.
        postParams.put("important", String.valueOf(isImportant ? 1 : 0));
        encodeParamMap(postParams);
        doAsyncRequestPost("setImportantPatient", currentUserToken);
    }

}
