package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenterImpl;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardView;
import com.evtario.patientbase.getqrcodeinfo.GetQRCodeInfoPresenterImpl;
import com.evtario.patientbase.getqrcodeinfo.GetQRCodeInfoView;
import com.evtario.patientbase.membership.GenerateMembershipCardOrderContact;
import com.evtario.patientbase.membership.GenerateMembershipCardOrderPresenterImpl;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.utils.JSonUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.Backend;

/** QR code info, the default card, and the rules of the patient base's requests. */
@RunWith(RobolectricTestRunner.class)
public class PatientBaseRulesTest {
    @Rule
    public final Backend mBackend = new Backend();
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void aScannedCodeAndTheDefaultCardAreLookedUp() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        Recorder views = new Recorder();
        new GetQRCodeInfoPresenterImpl(views, mApp).getQRCodeInfo("hospital:h-1");
        Backend.waitFor(() -> views.calls.size() == 3);
        assertEquals("城东人民医院", data(views.calls.get(2)).getString("name"));
        assertEquals("token-1", mBackend.server().lastRequest("getQRCodeInfo").getString("token"));

        views.calls.clear();
        new GetAppointmentDefaultCardPresenterImpl(views, mApp).registerAppointmentDefaultCardGet("d-1");
        Backend.waitFor(() -> views.calls.size() == 3);
        // As the doctor schedule screen reads it: the default card and how many patients there are.
        JSONObject card = data(views.calls.get(2));
        assertEquals(2, card.getIntValue("total_number"));
        RegistrationCard defaultCard = JSonUtils.parseObjectWithoutException(card.toJSONString(), RegistrationCard.class);
        assertEquals("c-1", defaultCard.getCard_id());
        assertEquals("王小明", defaultCard.getName());
    }

    @Test
    public void failuresAndBadAnswersReachTheViewAndProgressIsAlwaysHidden() throws Exception {
        Recorder views = new Recorder();
        new GetQRCodeInfoPresenterImpl(views, mApp).getQRCodeInfo("unknown-code");
        Backend.waitFor(() -> views.calls.size() == 3);
        assertEquals("hide", views.calls.get(1));
        assertTrue(views.calls.get(2).startsWith("error:"));

        // An order answer without an order shows "invalid data"; a closing screen gets nothing.
        OrderView order = new OrderView();
        new GenerateMembershipCardOrderPresenterImpl(order, mApp).generateMembershipCardOrder(true, "d-1", "199.00", "c-1", "0001234", "2", "broken");
        Backend.waitFor(() -> order.calls.size() == 3);
        assertEquals("hide", order.calls.get(1));
        assertEquals("prompt:" + mApp.getString(R.string.invalid_data), order.calls.get(2));
        order.calls.clear();
        order.finishing = true;
        new GenerateMembershipCardOrderPresenterImpl(order, mApp).generateMembershipCardOrder(false, "d-1", "199.00", "c-1", "0001234", "2", "");
        Backend.waitFor(() -> "".equals(mBackend.server().lastRequest("orderInfo").getString("order_id")));
        Thread.sleep(300);
        Backend.waitFor(() -> true);
        assertTrue(order.calls.isEmpty());
    }

    private static JSONObject data(String call) {
        return JSONObject.parseObject(call.substring(call.indexOf(':') + 1)).getJSONObject("data");
    }

    static final class Recorder implements GetQRCodeInfoView, GetAppointmentDefaultCardView {
        final List<String> calls = new CopyOnWriteArrayList<String>();

        @Override public void showProgress() { calls.add("show"); }
        @Override public void hideProgress() { calls.add("hide"); }
        @Override public void setHttpException(String error) { calls.add("error:" + error); }
        @Override public void getQRCodeInfoFinish(String response) { calls.add("qrcode:" + response); }
        @Override public void getDefaultAppointmentFinish(String result) { calls.add("card:" + result); }
    }

    static final class OrderView implements GenerateMembershipCardOrderContact.View {
        final List<String> calls = new CopyOnWriteArrayList<String>();
        boolean finishing;

        @Override public void showProgress() { calls.add("show"); }
        @Override public void hideProgress() { calls.add("hide"); }
        @Override public boolean isFinishing() { return finishing; }
        @Override public void onGenerateMembershipCardOrderSuccess(Order order) { calls.add("order:" + order.getOrder_id()); }
        @Override public void showErrorResponsePrompt(String error) { calls.add("prompt:" + error); }
    }
}
