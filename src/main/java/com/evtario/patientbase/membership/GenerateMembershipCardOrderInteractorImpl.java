/*
 * Sends the membership card order request, passing the six order fields unchanged plus the current
 * user token, which is read from shared preferences on each call. The caller's
 * NetworkRequestListener is wrapped in HttpRequestListenerImpl so that it fits the request
 * utility's callback type.
 */
package com.evtario.patientbase.membership;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;

public class GenerateMembershipCardOrderInteractorImpl implements GenerateMembershipCardOrderContact.Interactor {


    private final EvtarioHttpRequestUtil mRequest;

    public GenerateMembershipCardOrderInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void generateMembershipCardOrder(String doctorGuid, String cost, String cardId, String cardNumber,String vipCardType, String orderId, NetworkRequestListener listener) {
        mRequest.generateMembershipCardOrder(doctorGuid,cost,cardId,cardNumber,vipCardType,orderId,
                AppSharedPreferencesHelper.getCurrentUserToken(),new HttpRequestListenerImpl(listener));
    }
}
