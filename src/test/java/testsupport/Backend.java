package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.health.im.AppSharedPreferencesHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * A test's backend: starts the stand-in before each test, points the app at it through its own
 * setting, the backstage test URL, and stops it after.
 */
public final class Backend extends ExternalResource {
    private BackendStandIn mServer;

    @Override
    protected void before() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        openPreferences(context);
        mServer = new BackendStandIn(BackendStandIn.DEFAULT_FOLDER);
        mServer.start();
        AppSharedPreferencesHelper.setEnableBackStageTestUrl(context, true);
        AppSharedPreferencesHelper.setBackStageTestServerURL(context, mServer.getHostUrl());
    }

    @Override
    protected void after() {
        mServer.stop();
    }

    public BackendStandIn server() {
        return mServer;
    }

    /**
     * Until PatientApplication compiles, no BaseApplication runs to open the app's preferences
     * store for AppSharedPreferencesHelper: open it here the way BaseApplication would.
     */
    public static void openPreferences(Context context) throws Exception {
        Field store = AppSharedPreferencesHelper.class.getDeclaredField("mSharedPreferences");
        store.setAccessible(true);
        store.set(null, context.getSharedPreferences(AppSharedPreferencesHelper.APP_SHARD, Context.MODE_PRIVATE));
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
