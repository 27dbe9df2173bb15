package testsupport;

import com.evtario.appbase.AppBaseApplication;
import com.health.im.AppSharedPreferencesHelper;

import java.lang.reflect.Field;

/**
 * The tests' application until com.health.patient.PatientApplication compiles (README): the
 * highest class of the app's own application chain that compiles, with only what its abstract
 * methods require and none of the app's logic. The issue that brings PatientApplication in
 * deletes it.
 */
public class TestApplication extends AppBaseApplication {
    /**
     * AppSharedPreferencesHelper keeps the store (and an editor) it opened from the first
     * application for the life of the process; Robolectric keeps its statics from test to test but
     * gives each test a new application with new preferences. Each test starts as a new process
     * would: nothing cached, so the helper opens the store of this application.
     */
    @Override
    public void onCreate() {
        try {
            for (String name : new String[] {"mSharedPreferences", "mEditor"}) {
                Field cached = AppSharedPreferencesHelper.class.getDeclaredField(name);
                cached.setAccessible(true);
                cached.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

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
