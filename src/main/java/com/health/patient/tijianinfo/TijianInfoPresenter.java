/*
 * Contract the screen uses to start loading info data, parse a server response, and react to a
 * tapped grid cell.
 */
package com.health.patient.tijianinfo;

import android.view.View;

/**
 * Presenter 相当于中介的角色，作为 View（Activity） 与 Model（Interactor）的桥梁，用来传递信息
 */
public interface TijianInfoPresenter {

    void getTijianInfo();

    void parseServerResult(String result);
    void responseItemClick(View view);
}
