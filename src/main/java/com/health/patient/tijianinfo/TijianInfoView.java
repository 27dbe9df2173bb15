/*
 * Callbacks the presenter uses to drive the screen: loading state, error display, list refresh and
 * opening an item's URL.
 */
package com.health.patient.tijianinfo;

import com.evtario.appbase.bean.CommonList;

import java.util.List;

// 定义个View接口，这个接口主要用来更新 Activity 界面
public interface TijianInfoView {
    /**
     * Activity 界面进度条显示
     */
    void showProgress();

    /**
     * Activity 界面进度条关闭
     */
    void hideProgress();

    void onTijianInfoSuccess(String result);


    void setHttpException(String error);


    void refreshData(List<CommonList> list);

    void gotoWebViewActivity(String newUrl);
}
