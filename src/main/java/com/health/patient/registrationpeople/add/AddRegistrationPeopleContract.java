package com.health.patient.registrationpeople.add;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.evtario.patientbase.bean.PersonModel;

/**
 * Groups the view, interactor and presenter roles of the add-registration-person screen so each
 * side depends only on these interfaces.
 */
public class AddRegistrationPeopleContract {

    /**
     * Implemented by the screen; the presenter calls it on the thread that delivers the network
     * callbacks.
     */
    public interface AddRegistrationPeopleView {
        void hideProgress();

        void showProgress();

        void setHttpException(String message);

        /**
         * Called when the server reports that the new person matches existing records and the user
         * must choose one to merge with.
         */
        void showMergeView(MergerRegistrationPeopleModel mergeRegistrationPeopleModel);

        /**
         * Called when the person was added without a merge; carries the refreshed person list.
         */
        void gotoRegistrationPeopleActivity(PersonModel personModel);
    }

    /**
     * Performs the network calls; results arrive through the given listener, never as return
     * values.
     */
    public interface AddRegistrationPeopleInteractor {
        /**
         * @param name           是  字符串     姓名
         * @param gender         是  字符串     M/F
         * @param relationCode   是  字符串     当前用户与其关系
         * @param idCard         是  字符串     身份证号
         * @param mobile         是  字符串     手机号
         * @param confirmCode    是  字符串     验证手机的验证码
         * @param hisCard         是  字符串     就诊卡号
         *                       token       是  字符串     用户登录token
         */
        public void addRegistrationPeopleV1(String name,
                                            String gender, String relationCode,
                                            String idCard, String mobile,
                                            String confirmCode, String hisCard,
                                            NetworkRequestListener netRequestListener);
        /**
         * name	string	患者姓名
         * gender	string	性别，代码字符 M/F
         * relation_code	string	与该绑定人员 的关系的代码
         * id_card	string	身份证号
         * mobile	string	手机号
         * his_card	string	就诊卡号
         * patient_state	string	添加用户状态
         * person_id	string	人员ID
         */
        public void addRegistrationPeopleV2(String name,
                                            String gender, String relationCode,
                                            String idCard, String mobile,
                                            String hisCard,
                                            String patiendState, String personId,
                                            NetworkRequestListener netRequestListener);
    }

    /**
     * Driven by the screen; it shows progress before each request and hides it on both success and
     * failure.
     */
    public interface AddRegistrationPeoplePresenter {
        /**
         *
         * @param name           是  字符串     姓名
         * @param gender         是  字符串     M/F
         * @param relationCode   是  字符串     当前用户与其关系
         * @param idCard         是  字符串     身份证号
         * @param mobile         是  字符串     手机号
         * @param confirmCode    是  字符串     验证手机的验证码
         * @param hisCard         是  字符串     就诊卡号
         */
        public void addRegistrationPeopleV1(String name,
                                            String gender, String relationCode,
                                            String idCard, String mobile,
                                            String confirmCode, String hisCard);
        /**
         *
         * @param patiendState  添加用户状态
         * @param id  添加数据重新读取接口的数据ID
         */
        public void addRegistrationPeopleV2(String patiendState, String id);
    }
}
