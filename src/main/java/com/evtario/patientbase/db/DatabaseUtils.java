/*
 * Turns a server login response into local session state. The response is unwrapped to a JSON
 * object and mapped to a PatientAccount. Its uid, token, name and login id go to shared
 * preferences, and IM login details are registered. The same account is then upserted into the
 * account table and the personal info table, each keyed by the user guid. A response with no data
 * object changes nothing, and one that fails to map logs and returns before any preference is
 * written.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoApplication;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.articlelist.model.TimeInfo;
import com.evtario.patientbase.bean.PatientAccount;
import com.seldafen.util.Logger;

public final class DatabaseUtils {
    private DatabaseUtils() {
    }

    private static final String TAG = DatabaseUtils.class.getSimpleName();

    /**
     * Preferences are written before either table, so an exception in the database steps leaves
     * the preferences already holding the new account.
     */
    public static void updateAccount(final Context context, String result) {

        // A null here means the response held no data object, and the method ends without logging
        // anything.
        JSONObject accountinfo = EvtarioHttpRequestUtil.parseDataObject(result);

        if (accountinfo != null) {
            // The object is serialised back to JSON and parsed into the typed bean; a null result
            // is treated as an unusable response.
            PatientAccount account = JSonUtils.parseObjectWithoutException(accountinfo.toJSONString(), PatientAccount.class);
            if (account == null) {
                Logger.e(TAG, "updateAccount, invalid patient account result = " + result);
                return;
            }
            String tmpuid = account.getUser_guid();
            String loginId = account.getLogin();
            String tmpToken = account.getToken();
            String tmpName = account.getName();
            AppSharedPreferencesHelper.setCurrentUid(tmpuid);
            AppSharedPreferencesHelper.setCurrentUserToken(tmpToken);
            AppSharedPreferencesHelper.setCurrentUserName(tmpName);
            AppSharedPreferencesHelper.setCurrentUserAccount(loginId);

            DemoApplication.regesterIMloginInfo(account.getXbkp_user(), account.getXbkp_pwd());
            AppSharedPreferencesHelper.setIsUserdXbkpIm(account.isENABLE_XBKP());


            //保存账号信息
            ContentValues accountValues = new ContentValues();
            accountValues.put(AccountDB.Columns.USER_GUID.getName(), tmpuid);
            accountValues.put(AccountDB.Columns.LOGIN_GUID.getName(), loginId);
            accountValues.put(AccountDB.Columns.USER_TOKEN.getName(), tmpToken);
            accountValues.put(AccountDB.Columns.EXPIRE.getName(), account.getExpire());
            accountValues.put(AccountDB.Columns.EASEMOB_USER.getName(), account.getEasemob_user());
            accountValues.put(AccountDB.Columns.EASEMOB_PASSWORD.getName(), account.getEasemob_password());
            accountValues.put(AccountDB.Columns.HOSPITAL_GUID.getName(), account.getHospital_guid());
            accountValues.put(AccountDB.Columns.NAME.getName(), account.getName());
            accountValues.put(AccountDB.Columns.ASSISTANT_GUID.getName(), account.getAssistant_guid());
            accountValues.put(AccountDB.Columns.CUSTOMER_SERVICE_GUID.getName(), account.getCustomer_service_guid());
            accountValues.put(AccountDB.Columns.CUSTOMER_SERVICE_EASEMOB_USER.getName(), account.getCustomer_service_easemob_user());
            accountValues.put(AccountDB.Columns.ASSISTANT_EASEMOB_USER.getName(), account.getAssistant_easemob_user());
            AccountDB accountDb = AccountDB.getInstance(context);
            // Upsert: update the row whose user guid matches, and insert only when no row changed
            // (count 0 or less), so repeated logins for one user keep a single row.
            if (accountDb.update(tmpuid, accountValues) <= 0) {
                accountDb.insert(accountValues);
            }

            //保存个人信息
            MyInfoDB infoDb = MyInfoDB.getInstance(context);
            ContentValues infoValues = new ContentValues();
            infoValues.put(MyInfoDB.Columns.USER_GUID.getName(), tmpuid);
            infoValues.put(MyInfoDB.Columns.PATIENT_NAME.getName(), tmpName);
            infoValues.put(MyInfoDB.Columns.GENDER.getName(), account.getGender());
            infoValues.put(MyInfoDB.Columns.AGE.getName(), account.getAge());

            TimeInfo timeInfo = account.getBirthdate();
            // Birthdate is added only when a year above zero is present; otherwise the key is
            // absent from infoValues, so an update keeps whatever birthdate the row already had.
            if (timeInfo != null && timeInfo.getYear() > 0) {
                int mSelectYear = timeInfo.getYear();
                int mSelectDay = timeInfo.getDate();
                // The month is shifted up by one and no zero padding is added, so year 1990, month
                // 4, date 9 is stored as "1990-5-9".
                int mSelectMonth = timeInfo.getMonth() + 1;
                StringBuilder birthdayStr = new StringBuilder();
                birthdayStr.append(mSelectYear)
                        .append('-')
                        .append(mSelectMonth)
                        .append('-')
                        .append(mSelectDay);

                infoValues.put(MyInfoDB.Columns.BIRTHDATE.getName(), birthdayStr.toString());
            }
            // Same update-then-insert step as the account row, matched on the user guid.
            if (infoDb.update(tmpuid, infoValues) <= 0) {
                infoDb.insert(infoValues);
            }
        }
    }

}
