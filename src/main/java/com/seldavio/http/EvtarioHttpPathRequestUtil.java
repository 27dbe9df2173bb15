/*
 * Volley-based client for the common-list and group endpoints on the host that SystemFunction
 * returns. Each public request method packs its arguments into a map and adds the token only when
 * it is non-empty. It then calls the map overload of doAsyncRequest, which wraps the map in a
 * JSONObject and forwards it to the JSON overload. That overload registers the listener through
 * the inherited setRequestCallBack. It then either queues a JsonObjectRequest at base URL plus
 * method path, wired to the inherited response and error handlers, or reports failure code 1000
 * when no network is available.
 */
package com.seldavio.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.android.volley.toolbox.JsonObjectRequest;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EvtarioHttpPathRequestUtil extends HttpRequestUtil {
    private static final String TAG = EvtarioHttpPathRequestUtil.class.getSimpleName();

    /**
     * Method paths are appended directly to the base URL by getUrl, for example base plus
     * "group/deleteGroup".
     */
    private static final String METHOD_LIST = "common/list";
    private static final String METHOD_LIST_V2 = "common/listV2";
    private static final String METHOD_LIST_V3 = "common/listV3";
    private static final String METHOD_LIST_V4 = "common/listV4";
    private static final String METHOD_GET_GROUP_LIST = "group/getGroupsList";
    private static final String METHOD_GET_GROUP_MEMBER_LIST = "group/getGroupNemberList";
    private static final String METHOD_GET_DELETE_GROUP = "group/deleteGroup";
    private static final String METHOD_GET_CREATE_OR_UPDATE_GROUP = "group/createOrUpdateGroup";
    private static final String METHOD_GET_GROUP_UPDATEGROUPFORPATIENT = "group/updateGroupForPatient";
    private static final String METHOD_UPDATE_MESSASGE_NOTICE_STATUS = "group/updateMessageNoticeStatus";
    private static final String METHOD_UPDATE_NOTICE_STATUS = "group/updateNoticeStatus";

    private static final String PROTOCOL_KEY_GET_GUIDE_HOSPITAL_GUID = "hospitalGuid";
    private static final String PROTOCOL_KEY_GET_GUIDE_PAGE_INDEX = "pageIndex";
    private static final String PROTOCOL_KEY_GET_GUIDE_PAGE_SIZE = "pageSize";

    /**
     * Some keys share a value. PROTOCOL_KEY_PATIENT_GUID and PROTOCOL_KEY_PATIENT_PATIENTGUID both
     * write "patientGuid", and PROTOCOL_KEY_GROUP_ID and PROTOCOL_KEY_PATIENT_GROUP_ID both write
     * "groupId", so either constant produces the same JSON key.
     */
    private static final String PROTOCOL_KEY_XBKP_USER_NAME = "xbkpUserName";
    private static final String PROTOCOL_KEY_NOTICE_STATUS = "noticeStatus";
    private static final String PROTOCOL_KEY_SHIELDING_STATUS = "shieldingStatus";
    private static final String PROTOCOL_KEY_PATIENT_GUID = "patientGuid";
    private static final String PROTOCOL_KEY_GROUP_ID = "groupId";
    private static final String PROTOCOL_KEY_GROUP_NAME = "groupName";
    private static final String PROTOCOL_KEY_PATIENT_GUID_ARRAY = "patientGuidArray";
    private static final String PROTOCOL_KEY_PATIENT_GROUP_ID = "groupId";
    private static final String PROTOCOL_KEY_PATIENT_PATIENTGUID = "patientGuid";
    private static final String PROTOCOL_KEY_PATIENT_GROUPARRAY = "groupArray";
    private static final String PROTOCOL_KEY_ID_PATH = "idPath";
    private static final String TOKEN = "token";

    public EvtarioHttpPathRequestUtil(Context context) {
        super(context);
    }

    /**
     * Base for every URL that getUrl builds. It is read from SystemFunction on each call and not
     * cached here.
     */
    @Override
    public String getBaseUrl() {
        return SystemFunction.getEvtarioHost();
    }

    /**
     * Joins base and method with no separator, so a base "X/" plus "common/list" gives
     * "X/common/list". An empty or null base yields null instead of a bare method path.
     */
    private String getUrl(final String method) {
        String url;

        url = getBaseUrl();
        if(!TextUtils.isEmpty(url)) {
            url += method;
        } else {
            url = null;
        }

        return url;
    }

    /**
     * Logs first, so jsonRequest must be non-null or toString throws before anything is sent. A
     * null listener skips setRequestCallBack, and no callback is registered by this call.
     */
    public void doAsyncRequest(final String method, final JSONObject jsonRequest, final HttpRequestListener httpRequestListener) {
        Logger.v(TAG, "addToRequestQueue, method = " + method + ", json object = " + jsonRequest.toString());

        if(httpRequestListener != null) {
            setRequestCallBack(httpRequestListener);
        }

        // Offline calls never reach the queue. handleFailure receives code 1000 with no error
        // object, so failure is reported through the inherited failure path.
        if(isNetworkAvailable()) {
            // A non-null body makes Volley send this as a POST. The response and error go to the
            // handlers inherited from HttpRequestUtil, and a null URL from getUrl is passed into
            // the request unchanged.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(getUrl(method), jsonRequest, mJsonObjectResponseHandler, mErrorResponseHandler);
            addToRequestQueue(jsonObjectRequest);
        } else {
            handleFailure(1000, null);
        }
    }

    /**
     * Converts the map with org.json's JSONObject map constructor and delegates. The map itself is
     * only logged, not kept.
     */
    public void doAsyncRequest(final String method, final Map<String, String> paraMap, final HttpRequestListener httpRequestListener) {
        Logger.v(TAG, "addToRequestQueue, paraMap = " + paraMap);

        doAsyncRequest(method, new JSONObject(paraMap), httpRequestListener);
    }

    /**
     * doAsyncRequest 格式例子：
     * {
     *      "hospitalGuid" : "...",//医院id
     *      "pageIndex" : "1",//页码
     *      "pageSize" : "10",//条数
     *      "idPath" : "..."
     * }
     */
    public void getHealthKnowledgeArray(final String hospitalGuid, final int pageIndex, final int pageSize, final String token, String idPath, final HttpRequestListener httpRequestListener) {
        // Same four keys as getCommonListIssued, but sent to common/list. String.valueOf turns the
        // ints into text, for example 10 becomes "10", and idPath is put even when null.
        HashMap<String,String> paramMap = new HashMap<>();

        paramMap.put(PROTOCOL_KEY_GET_GUIDE_HOSPITAL_GUID, hospitalGuid);
        paramMap.put(PROTOCOL_KEY_GET_GUIDE_PAGE_INDEX, String.valueOf(pageIndex));
        paramMap.put(PROTOCOL_KEY_GET_GUIDE_PAGE_SIZE, String.valueOf(pageSize));
        paramMap.put(PROTOCOL_KEY_ID_PATH, idPath);

        // The token is added only when non-empty, so a blank token sends no token key at all.
        // Every request method below follows the same rule.
        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_LIST, paramMap, httpRequestListener);
    }

    public void getGroupArray(final String token, final HttpRequestListener httpRequestListener) {
        // The body holds at most the token, so with an empty token an empty JSON object is posted
        // to the group list path.
        HashMap<String,String> paramMap = new HashMap<>();

        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_GET_GROUP_LIST, paramMap, httpRequestListener);
    }

    public void getCommonListIssued(final String hospitalGuid, final String idPath, final int pageIndex, final int pageSize, final String token, final HttpRequestListener httpRequestListener) {
        // Builds the same keys as getHealthKnowledgeArray and sends them to common/listV2. Note
        // that the parameter order differs: idPath comes second here.
        HashMap<String,String> paramMap = new HashMap<>();

        paramMap.put(PROTOCOL_KEY_GET_GUIDE_HOSPITAL_GUID, hospitalGuid);
        paramMap.put(PROTOCOL_KEY_GET_GUIDE_PAGE_INDEX, String.valueOf(pageIndex));
        paramMap.put(PROTOCOL_KEY_GET_GUIDE_PAGE_SIZE, String.valueOf(pageSize));
        paramMap.put(PROTOCOL_KEY_ID_PATH, idPath);

        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_LIST_V2, paramMap, httpRequestListener);
    }

    public void getCommonListIssuedV3(final String hospitalGuid, final String token, final HttpRequestListener httpRequestListener) {
        // The V3 and V4 variants send only the hospital id and the token, with no paging and no
        // idPath.
        HashMap<String,String> paramMap = new HashMap<>();

        paramMap.put(PROTOCOL_KEY_GET_GUIDE_HOSPITAL_GUID, hospitalGuid);
        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_LIST_V3, paramMap, httpRequestListener);
    }

    public void getCommonListIssuedV4(final String hospitalGuid, final String token, final HttpRequestListener httpRequestListener) {
        HashMap<String,String> paramMap = new HashMap<>();

        paramMap.put(PROTOCOL_KEY_GET_GUIDE_HOSPITAL_GUID, hospitalGuid);
        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_LIST_V4, paramMap, httpRequestListener);
    }

    public void getGroupMemberList(String groupId, final String token, final HttpRequestListener httpRequestListener) {
        // Posts groupId, plus the token if present, to the group member list path.
        HashMap<String,String> paramMap = new HashMap<>();
        paramMap.put(PROTOCOL_KEY_PATIENT_GROUP_ID, groupId );
        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_GET_GROUP_MEMBER_LIST, paramMap, httpRequestListener);
    }

    public void setGroupArray(String patientGuid, JSONArray groups, final String token, final HttpRequestListener httpRequestListener) {
        // The raw HashMap lets a fastjson JSONArray sit beside string values. It reaches the
        // Map<String,String> overload through unchecked conversion and becomes the groupArray
        // entry of the JSONObject.
        HashMap paramMap = new HashMap<>();
        paramMap.put(PROTOCOL_KEY_PATIENT_PATIENTGUID, patientGuid );
        paramMap.put(PROTOCOL_KEY_PATIENT_GROUPARRAY, groups);
        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_GET_GROUP_UPDATEGROUPFORPATIENT, paramMap, httpRequestListener);
    }

    public void createOrUpdateGroup(String groupId, String groupName, String patientGuids,final String token, final HttpRequestListener httpRequestListener) {
        HashMap<String,String> paramMap = new HashMap<>();

        // An empty groupId leaves the key out entirely, so only name and patient list are sent. A
        // non-empty groupId is sent alongside them.
        if(!TextUtils.isEmpty(groupId)) {
            paramMap.put(PROTOCOL_KEY_GROUP_ID, groupId);
        }
        paramMap.put(PROTOCOL_KEY_GROUP_NAME, groupName);
        // patientGuids goes out as one string value, not as a JSON array.
        paramMap.put(PROTOCOL_KEY_PATIENT_GUID_ARRAY, patientGuids);
        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_GET_CREATE_OR_UPDATE_GROUP, paramMap, httpRequestListener);
    }

    public void deleteGroup(String groupId, final String token, final HttpRequestListener httpRequestListener) {
        HashMap<String,String> paramMap = new HashMap<>();
        // groupId is put even when empty or null; only the token is conditional.
        paramMap.put(PROTOCOL_KEY_GROUP_ID, groupId);
        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_GET_DELETE_GROUP, paramMap, httpRequestListener);
    }

    public void updateSingleChatShieldStatus(String  patientGuid, String shieldingStatus, String token,
                                             HttpRequestListener httpRequestListener) {
        HashMap<String,String> paramMap = new HashMap<>();
        // Sends patientGuid and shieldingStatus to the path held in METHOD_UPDATE_NOTICE_STATUS,
        // "group/updateNoticeStatus".
        paramMap.put(PROTOCOL_KEY_PATIENT_GUID, patientGuid );
        paramMap.put(PROTOCOL_KEY_SHIELDING_STATUS, shieldingStatus);

        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_UPDATE_NOTICE_STATUS, paramMap, httpRequestListener);
    }

    public void updateSingleChatNotificationStatus(final String xbId, final String noticeStatus, final String token, final HttpRequestListener httpRequestListener) {
        HashMap<String,String> paramMap = new HashMap<>();

        // xbId is sent under the xbkpUserName key to "group/updateMessageNoticeStatus".
        paramMap.put(PROTOCOL_KEY_XBKP_USER_NAME, xbId);
        paramMap.put(PROTOCOL_KEY_NOTICE_STATUS, noticeStatus);
        if(!TextUtils.isEmpty(token)) {
            paramMap.put(TOKEN, token);
        }

        doAsyncRequest(METHOD_UPDATE_MESSASGE_NOTICE_STATUS, paramMap, httpRequestListener);
    }

}
