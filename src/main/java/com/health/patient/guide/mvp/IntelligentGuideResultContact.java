/*
 * Groups the three interfaces of the guide result feature. The interactor fetches data, the
 * presenter holds the input and reacts to clicks, and the view renders what the presenter tells
 * it. The activity implements the view and creates the presenter, which creates the interactor.
 * Network results return to the presenter through NetworkRequestListener.
 */
package com.health.patient.guide.mvp;

import com.health.patient.guide.IntelligentGuideResultData;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;

/**
 * describe：智能导诊结果的接口契约类
 */
public class IntelligentGuideResultContact {

    /**
     * 数据操作接口
     */
    public interface GetIntelligentGuideResultInteractor {
        /**
         * Only department ids are sent, and the listener receives either a success string or an
         * error string.
         */
        void getIntelligentGuideResult(String deptIds, NetworkRequestListener listener);
    }

    /**
     * 逻辑处理接口
     */
    public interface GetIntelligentGuideResultPresenter {

        /**
         * 初始化的操作
         */
        void init(String deptIds, String symptom);

        /**
         * 获取智能导诊结果数据
         */
        void getIntelligentGuideResult();

        /**
         * 处理医生点击的事件
         */
        void handleDoctorClickEvent(DoctorInfo data);

        /**
         * 处理疾病自查点击的事件
         */
        void handleDiseaseSelfClickEvent();
    }

    /**
     * ui接口
     */
    public interface IntelligentGuideResultView {
        /**
         * The presenter calls showProgress before each request and hideProgress on both success
         * and failure.
         */
        void showProgress();

        void hideProgress();

        /**
         * 创建布局
         */
        void buildCard(IntelligentGuideResultData resultData);

        /**
         * 跳转到医生详情界面
         */
        void gotoDoctorDetailActivity(DoctorInfo data);

        /**
         * 跳转到疾病自查界面
         */
        void gotoDiseaseSelfActivity(String url);

        /**
         * 显示空数据布局
         */
        void showEmptyDataView();

        /**
         * 显示网络数据加载错误布局
         */
        void showErrorResponseView();

        /**
         * 显示错误提示
         */
        void showErrorResponsePrompt(String error);

        /**
         * 显示无网络布局
         */
        void showNoInternetView();

        /**
         * 隐藏空布局或者加载错误布局
         */
        void hidePageNullOrErrorView();

        /**
         * 判断是否有网络
         */
        boolean isNetworkAvailable();

        /**
         * 打印空数据日志
         *
         * @param variableName 变量名
         */
        void printNullOrEmptyDataLog(String variableName);
    }

}
