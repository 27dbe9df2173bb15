/*
 * Static helpers for the patient app: they read the signed-in user's stored profile and test
 * whether it is complete, supply the hospital id used when opening consultation and article pages,
 * and detect an expired login. Every user lookup keys off
 * AppSharedPreferencesHelper.getCurrentUid(), and the navigation helpers route through
 * IntentUtils.
 */
package com.health.patient.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.linhe.people.R;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.evtario.patientbase.db.MyInfoDB;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.MyDialogFactory;

/**
 * 患者帮助类
 */
public final class PatientHelper {
    private PatientHelper(){

    }

    /**
     * 判断是否完善了个人信息
     */
    public static boolean checkPerfectInfo(Context context){
        // A profile counts as complete only when a stored record exists, the name is non-empty and
        // the gender is above 0.
        PatientInfoModel patient = getPatientInfo(context);
        if(patient == null){
            return false;
        }

        boolean isPerfect = true;
        if(StringUtil.isEmpty(patient.getName())){
            isPerfect = false;
        }
        if(patient.getGender() <= 0){
            isPerfect = false;
        }
        return isPerfect;
    }

    /**
     * 取出本地信息
     */
    public static PatientInfoModel getPatientInfo(Context context){
        PatientInfoModel info = null;
        // When the query gives no cursor or a cursor with no rows, the method returns null.
        Cursor c = MyInfoDB.getInstance(context).query(AppSharedPreferencesHelper.getCurrentUid());
        if(c != null){
            if(c.moveToFirst()){
                info = PatientInfoModel.parseDoctorModel(MyInfoDB.getInstance(context).query(AppSharedPreferencesHelper.getCurrentUid()));
            }
            c.close();
        }
        return info;
    }

    /**
     * 取出医院号
     */
    public static String getHospitalGuid(){
        String guid = AppSharedPreferencesHelper.getCurrentHospitalGuid();
        // Falls back to a fixed id when no hospital is stored; the developing environment and
        // other builds use different ids.
        if(StringUtil.isEmpty(guid)){
            if(SystemFunction.isDevelopingEnv()){
                guid = "hospital-3003";
            }else{
                guid = "60b32249-515d-4d51-af1b-789df48be16a";
            }
        }
        return guid;
    }

    /**
     * Static so the click listener can dismiss the latest dialog; each expired check replaces this
     * reference.
     */
    private static Dialog dialog;

    public static boolean checkIsLoging(final Activity context){
        String currentUid = AppSharedPreferencesHelper.getCurrentUid();
        // Returns false after showing a re-login prompt; the cancel button has a null listener,
        // and the login button dismisses the dialog and opens the login screen.
        if(IntentUtils.isLoginExpired(context, currentUid)){
            dialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                    context,
                    context.getString(R.string.re_login_tips),
                    context.getString(R.string.common_cancel),
                    context.getString(com.seldafen.R.string.login),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            IntentUtils.gotoLoginActivity(context, false);
                        }
                    }, 0, com.seldafen.R.color.text_enable_color);
            return false;
        }else{
            return true;
        }
    }

    /**
     * 跳转到咨询页面
     */
    public static void gotoConsultationActivity(Activity context, int titleId, String mediaUrl){
        IntentUtils.gotoConsultationActivity(context, getHospitalGuid(), context.getString(titleId), mediaUrl);
    }

    /**
     * 跳转到文章列表页面
     */
    public static void gotoArticleListActivity(Activity context, String title, String classId){
        IntentUtils.gotoArticleListActivity(context, getHospitalGuid(), title, classId);
    }
}
