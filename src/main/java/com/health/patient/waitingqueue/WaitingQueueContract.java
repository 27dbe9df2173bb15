package com.health.patient.waitingqueue;

import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;

import java.util.List;

/**
 * 就诊提醒模块的契约接口类,定义View、interactor、Presenter之间的交互操作标准
 */
public class WaitingQueueContract {
    /**
     * 交互者接口，负责网络业务交互
     */
    public interface WaitingQueueInteractor {
        /**
         * 从服务器获取等候队列信息
         * @param networkRequestListener 网络请求监听器
         */
        void getWaitingQueueInfo(NetworkRequestListener networkRequestListener);
    }

    /**
     * Presenter接口，负责仲裁Interactor和View的交互，一般是从网络服务获取数据，并刷新到界面上
     */
    public interface WaitingQueuePresenter {
        /**
         * 就诊提醒数据列表
         * @return 就诊提醒科室数据列表
         */
        List<Departments> getData();

        /**
         * 从服务器获取等候队列信息
         * @param visible true则显示进度条
         */
        void getWaitingQueueInfo(boolean visible);

        /**
         * 搜索框点击操作事件处理
         */
        void handleSearchViewClickEvent();

        /**
         * 二级科室列表项点击操作事件处理
         * @param info 二级科室项对应的真实数据项
         */
        void handleSubListItemClickEvent(DepartmentInfo info);
    }


    /**
     * View接口，负责与 {@link WaitingQueuePresenter} 进行通信
     */
    public interface WaitingQueueView {
        /**
         * 显示等候队列数据为空的view
         */
        void showEmptyDataView();

        /**
         * 显示服务器出错view
         */
        void showErrorResponseView();

        /**
         * 显示无网络连接view
         */
        void showNoInternetView();

        /**
         * 隐藏 PageNullOrErrorView
         */
        void hidePageNullOrErrorView();

        /**
         * 判断 BaseFragment是否处于活动状态
         * @return true 表示活动状态，否则返回false
         */
        boolean isActive();

        /**
         * 从服务器获取数据时显示进度
         */
        void showProgress();

        /**
         * 从服务器获取数据时隐藏进度
         */
        void hideProgress();

        /**
         * 网络异常显示提示
         * @param message 提示显示的内容
         */
        void setHttpException(String message);

        /**
         * 判断网络是否可用
         * @return 如果返回true则表示网络可用
         */
        boolean isNetworkAvailable();

        /**
         * 隐藏提示框
         */
        void hidePromptView();

        /**
         * 显示提示框
         * @param promptIconUrl 图片icon路径
         * @param promptText 提示文本
         */
        void showPromptView(String promptIconUrl, String promptText);

        /**
         * 刷新科室展示数据UI
         * @param mainList 一级科室列表
         * @param subList  二级科室列表
         */
        void refreshDepartmentInfo(List<DepartmentInfo> mainList, List<DepartmentInfo> subList);

        /**
         * 设置一级科室选中的索引
         * @param index 索引
         */
        void setSelectedIndex(int index);

        /**
         * 获取一级科室选中的索引
         * @return 一级科室选中的索引
         */
        int getSelectedIndex();

        /**
         * 通知刷新时间
         * @param time 刷新的时间
         */
        void refreshTime(String time);

        /**
         * 跳转到科室搜索界面
         */
        void gotoSearchDepartmentActivity();

        /**
         * 二级科室列表项点击时，跳转到排队详情界面
         * @param deptId 科室id
         * @param officeName  科室名称
         * @param hisDoctorId 医生his id
         */
        void gotoWaitingQueueDetailActivity(String deptId, String officeName, String hisDoctorId);
    }
}
