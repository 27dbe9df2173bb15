package testsupport;

import com.evtario.appbase.AppBaseApplication;

/**
 * The tests' application until com.health.patient.PatientApplication compiles (README): the
 * highest class of the app's own application chain that compiles, with only what its abstract
 * methods require and none of the app's logic. The issue that brings PatientApplication in
 * deletes it.
 */
public class TestApplication extends AppBaseApplication {
    @Override
    public String getAppToken() {
        return null;
    }

    @Override
    public boolean isMyServerLogined() {
        return false;
    }

    @Override
    public void gotoWebViewActivity(String url, String title) {
    }

    @Override
    public void receiptMessage(String text) {
    }

    /**
     * AppBaseApplication registers itself on EventBus, which refuses a class with no subscriber
     * method; the app's own subclasses (IMApplication, PatientBaseApplication) have theirs. No
     * event of this type is ever posted.
     */
    public void onEvent(TestApplication nothing) {
    }
}
