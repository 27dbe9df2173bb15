/*
 * Sends the two add-person requests through the shared HTTP helper, adding the signed-in user's
 * token and adapting the caller's listener. V1 carries the SMS confirm code. V2 omits the code and
 * carries the patient state and person id instead.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class AddRegistrationPeopleInteractorImpl implements AddRegistrationPeopleContract.AddRegistrationPeopleInteractor {

    /**
     * One request helper per interactor, built from the context given to the constructor.
     */
    private final EvtarioHttpRequestUtil mRequest;

    public AddRegistrationPeopleInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void addRegistrationPeopleV1(String name, String gender, String relationCode, String idCard,
                                      String mobile, String confirmCode, String hisCard,
                                      NetworkRequestListener netRequestListener) {
        // The token is read on each call, so a change of login between calls is picked up. The
        // callback is wrapped in HttpRequestListenerImpl so that results reach the given
        // NetworkRequestListener.
        mRequest.addRegistrationPeopleV1(name, gender,  relationCode, idCard, mobile, confirmCode, hisCard, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(netRequestListener));
    }

    @Override
    public void addRegistrationPeopleV2(String name, String gender, String relationCode, String idCard,
                                        String mobile, String hisCard,
                                        String patiendState, String personId,
                                        NetworkRequestListener netRequestListener) {
        mRequest.addRegistrationPeopleV2(name, gender,  relationCode, idCard, mobile, hisCard,patiendState,personId, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListenerImpl(netRequestListener));
    }

}
