package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.health.im.AppSharedPreferencesHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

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
        // The backend is started first, so its URL is known before the app is pointed at it.
        mServer = new BackendStandIn(BackendStandIn.DEFAULT_FOLDER);
        mServer.start();
        // Both settings are needed: the flag turns the test URL on, and the second one gives that
        // URL.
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

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The main looper is idled each round, because answers from other threads are posted
            // back to it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
