package com.health.patient.myorder.view;

/**
 * This is implemented by the screen that hosts the order list; the presenter reports refresh
 * results and progress through it.
 */
public interface MyOrderView {
    /**
     * 我的订单列表刷新数据成功
     *
     */
    void refreshMyOrderSuccess(String response);

    /**
     * 我的订单列表刷新数据失败
     *
     */
    void refreshMyOrderFailure(String str);

    void showProgress();

    void hideProgress();

    /**
     * Activity正在被finish
     * @return  true 表示正在finish, 否则返回 false
     */
    boolean isFinishing();
}
