package com.seldafen.fifteennoanswer;

import static org.junit.Assert.assertEquals;

import com.seldavio.http.EvtarioHttpRequestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStandIn;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class FifteenNoAnswerTest {
    private BackendStandIn mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Backend.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void checkAsksForTheDoctorAndHandsTheAnswerBack() throws Exception {
        final String[] ended = new String[2];
        FifteenNoAnswerView view = new FifteenNoAnswerView() {
            @Override
            public void fifteenNoAnswerEnd(String result, String doctorIMId) {
                ended[0] = result;
                ended[1] = doctorIMId;
            }

            @Override
            public void setHttpException(String failInfo) {
                ended[1] = "failed: " + failInfo;
            }
        };
        new FifteenNoAnswerPresenterImpl(view, RuntimeEnvironment.getApplication()).fifteenNoAnswer("doctor-7");
        Backend.waitFor(() -> ended[1] != null);

        assertEquals("doctor-7", ended[1]);
        assertEquals("doctor-7", mServer.lastRequest("fifteenNoAnswer").getString("customer_service"));
        assertEquals("1", EvtarioHttpRequestUtil.parseDataObject(ended[0]).getString("status"));
    }
}
