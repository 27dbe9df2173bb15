/*
 * Asks the backend to send a confirm code to a phone for bind_card, reads back the code the server
 * issued, and checks ValidateSMSPresenterImpl with it. The right code is expected to give
 * progress, hidden and valid, and to send BIND_CARD as sms_type. A different code is expected to
 * give an invalid callback carrying the server's message.
 */
package com.evtario.appbase.validatesms;

import static org.junit.Assert.assertEquals;

import com.evtario.appbase.validatesms.p.ValidateSMSPresenterImpl;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ValidateSMSTest {
    @Rule
    public final Backend mBackend = new Backend();
    /**
     * Every view callback appends here; clearing the list before the second validation keeps the
     * two runs apart.
     */
    private final List<String> mSeen = new ArrayList<String>();
    private final ValidateSMSContract.ValidateSMSView mView = new ValidateSMSContract.ValidateSMSView() {
        @Override
        public void showProgress() {
            mSeen.add("progress");
        }

        @Override
        public void hideProgress() {
            mSeen.add("hidden");
        }

        @Override
        public void validateSMSSuccess(String success) {
            mSeen.add("valid");
        }

        @Override
        public void validateSMSFailure(String message) {
            mSeen.add("invalid: " + message);
        }
    };

    @Test
    public void issuedCodeIsAcceptedAndWrongCodeRefused() throws Exception {
        // Set from the request callback, so the test waits until the code has been issued before
        // reading it.
        boolean[] sent = {false};
        new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication()).doRetrieveConfirmCode("13800000000", "bind_card",
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        sent[0] = true;
                    }
                });
        Backend.waitFor(() -> sent[0]);
        // Reads back from the test server the code it issued for this number, as the user would
        // read it from the message.
        String code = mBackend.server().issuedCode("13800000000");

        ValidateSMSPresenterImpl presenter = new ValidateSMSPresenterImpl(RuntimeEnvironment.getApplication(), mView);
        presenter.validateSMS("13800000000", code, ValidateSMSContract.BIND_CARD);
        Backend.waitFor(() -> mSeen.size() == 3);
        assertEquals("[progress, hidden, valid]", mSeen.toString());
        assertEquals(ValidateSMSContract.BIND_CARD, mBackend.server().lastRequest("smsConfirmCodeValidate").getString("sms_type"));

        mSeen.clear();
        // Chooses a code certain to differ from the issued one: 222222 when the issued code is
        // 111111, otherwise 111111.
        presenter.validateSMS("13800000000", code.equals("111111") ? "222222" : "111111", ValidateSMSContract.BIND_CARD);
        Backend.waitFor(() -> mSeen.size() == 3);
        assertEquals("[progress, hidden, invalid: 验证码错误]", mSeen.toString());
    }
}
