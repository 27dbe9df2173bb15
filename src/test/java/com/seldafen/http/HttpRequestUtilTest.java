/*
 * Calls EvtarioHttpRequestUtil methods against the backend rule with a Recorder listener. Each
 * test waits on the Recorder's done flag because answers arrive asynchronously. The tests cover
 * three outcomes. A success goes to onSuccess as the raw answer string. An error answer goes to
 * onFailure with its code and message, and a toast follows only when onFailure returns false. No
 * answer at all reaches onFailure as the network error code.
 */
package com.seldafen.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.validatesms.ValidateSMSContract;
import com.seldavio.http.EvtarioHttpRequestUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {
    @Rule
    public final Backend mBackend = new Backend();
    /**
     * JUnit creates a new test instance for each method, so every test starts with an unset
     * Recorder that handles failures.
     */
    private final Recorder mRecorder = new Recorder();

    @Test
    public void requestReachesBackendAndSuccessReachesOnSuccess() throws Exception {
        new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication())
                .doFeedback("too slow", "13800000000", "token-1", mRecorder);
        Backend.waitFor(() -> mRecorder.done);

        JSONObject sent = mBackend.server().lastRequest("createFeedback");
        assertEquals("too slow", sent.getString("content"));
        assertEquals("13800000000", sent.getString("contact"));
        assertEquals("token-1", sent.getString("token"));
        // The success string is the raw JSON answer, with code 0 marking success.
        assertEquals(0, JSONObject.parseObject(mRecorder.success).getIntValue("code"));
        assertNull(mRecorder.error);
    }

    @Test
    public void errorAnswerReachesOnFailureWithItsCodeAndShowsNoToastWhenHandled() throws Exception {
        new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication())
                .smsConfirmCodeValidate("13800000000", "111111", ValidateSMSContract.BIND_CARD, "token-1", mRecorder);
        Backend.waitFor(() -> mRecorder.done);

        assertNull(mRecorder.success);
        // The backend's error code 2 and its message are passed to onFailure unchanged.
        assertEquals(2, mRecorder.code);
        assertEquals("验证码错误", mRecorder.error);
        // onFailure returned true here, so no toast is expected.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void errorAnswerNotHandledByTheListenerIsShownAsToast() throws Exception {
        // Making onFailure return false is what lets the util show the error message as a toast.
        mRecorder.handles = false;
        new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication())
                .smsConfirmCodeValidate("13800000000", "111111", ValidateSMSContract.BIND_CARD, "token-1", mRecorder);
        Backend.waitFor(() -> mRecorder.done);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noAnswerReachesOnFailureAsNetworkError() throws Exception {
        // With the server stopped the request gets no answer, and the util reports this as
        // ERROR_CODE_NETWORK.
        mBackend.server().stop();
        new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication()).doSystemConfig(false, mRecorder);
        Backend.waitFor(() -> mRecorder.done);

        assertEquals(HttpRequestUtil.ERROR_CODE_NETWORK, mRecorder.code);
    }

    /**
     * Records the outcome of a single request. done is set in both callbacks so waitFor ends on
     * either path, and handles is what onFailure returns.
     */
    private static final class Recorder extends HttpRequestListener {
        boolean done;
        String success;
        String error;
        int code;
        boolean handles = true;

        @Override
        public void onSuccess(String result) {
            success = result;
            done = true;
        }

        @Override
        public boolean onFailure(int statusCode, String errorMsg) {
            code = statusCode;
            error = errorMsg;
            done = true;
            // This return value is what decides whether the util shows its own toast.
            return handles;
        }
    }
}
