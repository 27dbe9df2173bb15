package testsupport;

import com.garbenor.core.XApplication;
import com.health.im.AppSharedPreferencesHelper;

import java.lang.reflect.Field;

/**
 * The tests' application until com.health.patient.PatientApplication compiles (README): the
 * highest class of the app's own application chain that compiles, with only what its abstract
 * methods require and none of the app's logic. The issue that brings PatientApplication in
 * deletes it.
 */
public class TestApplication extends XApplication {
    /**
     * Robolectric makes a new application for each test in the same class loader, while
     * AppSharedPreferencesHelper keeps the store (and its editor) it first opened for the life of
     * the process: forget them, as a new process would, so that it opens this application's store.
     */
    @Override
    public void onCreate() {
        forget("mSharedPreferences");
        forget("mEditor");
        super.onCreate();
    }

    private static void forget(String cache) {
        try {
            Field field = AppSharedPreferencesHelper.class.getDeclaredField(cache);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
