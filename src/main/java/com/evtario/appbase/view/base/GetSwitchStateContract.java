/*
 * Groups the view, presenter and interactor roles for reading a boolean switch state: the
 * interactor reports its result through a NetworkRequestListener, and the view shows it through
 * updateSwitchState.
 */
package com.evtario.appbase.view.base;

import com.evtario.mvp.base.NetworkRequestListener;

public interface GetSwitchStateContract {

    interface View extends NetworkRequestAbleView {

        void updateSwitchState(boolean state);
    }

    interface Presenter {

        void getSwitchState(boolean showProgress);
    }

    interface Interactor {

        void getSwitchState(NetworkRequestListener retrieveListener);
    }
}
