package com.seldafen.fifteennoanswer;

import static org.junit.Assert.assertEquals;

import com.seldavio.http.EvtarioHttpRequestUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class FifteenNoAnswerTest {
    @Rule
    public final Backend mBackend = new Backend();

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
        assertEquals("doctor-7", mBackend.server().lastRequest("fifteenNoAnswer").getString("customer_service"));
        assertEquals("1", EvtarioHttpRequestUtil.parseDataObject(ended[0]).getString("status"));
    }
}
