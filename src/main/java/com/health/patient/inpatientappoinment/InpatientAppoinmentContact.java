package com.health.patient.inpatientappoinment;

import com.evtario.appbase.bean.ExamType;

import java.util.List;

/**
 * 住院预约提交model interface
 */

public class InpatientAppoinmentContact {
    /**
     * Results arrive as the raw response string; presenters parse it themselves.
     */
    public interface OnCreateInpatientAppoinmentFinishedListener {


        /**
         * 创建住院预约请求回调 public method 接口
         *
         * @param result 创建结果数据
         */
        void onCreateInpatientAppoinmentSuccess(String result);

        /**
         * 创建住院预约请求回调 public method 接口
         *
         * @param errStr 错误结果
         */
        void onCreateInpatientAppoinmentFailure(String errStr);
    }

    public interface CreateInpatientAppoinmentInteractor {

        /**
         * @param type 类型
         * @param inPatientNo 住院号
         * @param name 姓名
         * @param mobile 手机号码
         * @param confirmCode 验证码
         * @param timeSlot 时间段
         * @param examId 检查项目ID
         * @param comment 备注
         * @param onCreateInpatientAppoinmentFinishedListener 回调
         */
        void createInpatientAppoinment(String type, String inPatientNo, String name, String mobile, String confirmCode, String timeSlot, String examId, String comment,
                                       OnCreateInpatientAppoinmentFinishedListener onCreateInpatientAppoinmentFinishedListener);
    }

    public interface OnGetInpatientAppoinmentBasicInfoFinishedListener {
        /**
         * 获取住院预约基础数据请求回调 public method 接口
         *
         * @param result 获取住院预约基础数据
         */
        void onGetInpatientAppoinmentBasicInfoSuccess(String result);

        /**
         * 获取住院预约基础数据请求回调 public method 接口
         *
         * @param errStr 错误结果
         */
        void onGetInpatientAppoinmentBasicInfoFailure(String errStr);
    }

    /**
     * The presenter passes itself as the listener, and the result comes back through
     * OnGetInpatientAppoinmentBasicInfoFinishedListener.
     */
    public interface GetInpatientAppoinmentBasicInfoInteractor {
        void getInpatientAppointmentBasicInfo(String type,
                                              OnGetInpatientAppoinmentBasicInfoFinishedListener onGetInpatientAppoinmentBasicInfoFinishedListener);
    }

    public interface InpatientAppoinmentView {

        /**
         * 展示loading View 进度
         *
         */
        void showProgress();

        /**
         * 隐藏loading View 进度
         *
         */
        void hideProgress();

        /**
         * msg is the commentDesc taken from the create response.
         */
        void navigateToInpatientAppointmentSuccessActivity(String msg);

        void setHttpException(String errMsg);

        void updateExamInfo(List<ExamType> ExamTypeList, String patientName, String inPatientNo, String commentDesc);

        /**
         * Presenters check this before each update, so callbacks that come back late are ignored.
         */
        boolean isFinishing();

        /**
         * dateList keeps the order of availableDateArray in the response.
         */
        void refreshUI(List<String> dateList, String commentDesc);
    }

    public interface CreateInpatientAppoinmentPresenter {
        void createInpatientAppoinment(String type, String inPatientNo, String name, String mobile, String confirmCode, String timeSlot, String examId, String comment);

        void parseExamInfo(String resultData);
    }

    public interface GetInpatientAppoinmentBasicInfoPresenter {
        void getInpatientAppoinmentBasicInfo(String type);
    }
}
