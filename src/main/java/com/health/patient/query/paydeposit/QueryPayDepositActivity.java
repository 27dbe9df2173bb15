/*
 * Stores the user's entered lookup details against the last logged-in account, then opens the
 * deposit payment screen. When a query is submitted it saves the hospital, serial, phone and ID
 * numbers from the shared query activity. It then rewrites the query type into the code the
 * deposit request expects. Finally it passes the person id, hospital number, card id and that type
 * on.
 */
package com.health.patient.query.paydeposit;

import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.linhe.people.R;
import com.seldafen.util.Logger;

public class QueryPayDepositActivity extends AbstractQueryHospitalInfoActivity {
    private static final String TAG = QueryPayDepositActivity.class.getSimpleName();

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.pay_deposit);
    }

    @Override
    public void query() {
        saveHospitalInfo();
        //将查询类型转换为交押金接口所需的类型
        if (TextUtils.equals("1", mQueryType)) {
            mQueryType = "1";
        } else if (TextUtils.equals("3", mQueryType)) {
            mQueryType = "2";
        } else if (TextUtils.equals("5", mQueryType)) {
            mQueryType = "3";
        }else {
            // Any other value is only logged, and it still reaches the deposit screen unchanged.
            Logger.e(TAG,"mQueryType: " + mQueryType + " Server does not support the type of query to pay the deposit");
        }
        IntentUtils.gotoPayDepositActivity(this, mPersonId, mHospitalNumber, mCardId, mQueryType);
    }


    /**
     * 把输入的住院号，卡号，身份证号，手机号保存
     */
    private void saveHospitalInfo() {
        // An empty field leaves its stored value for this account as it was instead of clearing
        // it.
        String user = IntentUtils.getLastLoginAccount();
        if (!TextUtils.isEmpty(mHospitalNumber)) {
            AppSharedPreferencesHelper.setHospitalNumber(user, mHospitalNumber);
        }

        if (!TextUtils.isEmpty(mSerialNumber)) {
            AppSharedPreferencesHelper.setSerialNumber(user, mSerialNumber);
        }

        if (!TextUtils.isEmpty(mPhoneNumber)) {
            AppSharedPreferencesHelper.setPhoneNumber(user, mPhoneNumber);
        }

        if (!TextUtils.isEmpty(mIdNumber)) {
            AppSharedPreferencesHelper.setIDNumber(user, mIdNumber);
        }

    }
}
