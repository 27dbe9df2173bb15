package testsupport;

import com.amap.api.location.LocationManagerProxy;
import com.evtario.patientbase.ChatListenerManager;
import com.evtario.patientbase.MessageReceiptUtil;
import com.evtario.patientbase.db.AccountDB;
import com.evtario.patientbase.db.DBManager;
import com.evtario.patientbase.db.DepartmentCategoryDB;
import com.evtario.patientbase.db.DepartmentInfoDB;
import com.evtario.patientbase.db.DoctorInfoDB;
import com.evtario.patientbase.db.HospitalDetailDB;
import com.evtario.patientbase.db.MessageDraftDB;
import com.evtario.patientbase.db.MessageTimeDB;
import com.evtario.patientbase.db.MyInfoDB;
import com.evtario.patientbase.db.XBGroupExtInfoDB;
import com.example.xbcxim_demo.app.DemoLocationManager;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.im.IMKernel;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.db.XDB;
import com.garbenor.im.XIMSystem;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestUtil;

import android.os.Environment;
import android.os.SystemClock;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;

import butterknife.internal.DebouncingOnClickListener;

import sun.misc.Unsafe;

import java.lang.reflect.Field;

/**
 * Robolectric makes a new application for each test in the same class loader, while the app
 * keeps some things for the life of its process: AppSharedPreferencesHelper its store and
 * editor, the IM framework and the patient base their singletons (bound to the application
 * that made them), ButterKnife whether it takes taps, Volley its request queue, the IM system its
 * chat connection. Before each test's application is made, this forgets them, as a new process
 * would: a request still in the queue is cancelled (Volley delivers none that is), and the chat
 * connection is closed with no reconnecting, so neither reaches the next test. It also gives the device what a phone has and the
 * host lacks: its clock at the real time (the host's starts near zero), alarms that go off as
 * that clock passes them, and free space on its external storage (the host's reports none).
 * Robolectric finds it through META-INF/services.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    /**
     * Used only for shouldBeInitialized, which tells whether a class's static initializer has run
     * without running it. Field.get on a static field would run that initializer.
     */
    private static final Unsafe UNSAFE;

    static {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            UNSAFE = (Unsafe) theUnsafe.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onSetupApplicationState() {
        // Order matters here. The queue is cancelled before it is forgotten, and the chat
        // connection, reached only through the kernel, is closed before IMKernel's instance is
        // forgotten. Forgetting either first would leave that work running into the next test.
        forget(AppSharedPreferencesHelper.class, "mSharedPreferences");
        forget(AppSharedPreferencesHelper.class, "mEditor");
        forget(AndroidEventManager.class, "sInstance");
        RequestQueue queue = (RequestQueue) get(HttpRequestUtil.class, "sRequestQueue");
        if (queue != null) {
            // A filter that accepts every request cancels them all, tagged or not.
            queue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
            // Ends the queue's dispatcher threads, which would otherwise outlive the test.
            queue.stop();
            forget(HttpRequestUtil.class, "sRequestQueue");
        }
        IMKernel kernel = (IMKernel) get(IMKernel.class, "sInstance");
        if (kernel != null && kernel.getIMSystem() instanceof XIMSystem) {
            XMPPTCPConnection connection = (XMPPTCPConnection) get(kernel.getIMSystem(), XIMSystem.class, "mConnection");
            if (connection != null) {
                // Reconnection is turned off before the disconnect, so nothing reopens the
                // connection afterwards.
                ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection();
                connection.disconnect();
            }
        }
        forget(IMKernel.class, "sInstance");
        forget(XDB.class, "sInstance");
        forget(RecentChatManager.class, "sInstance");
        forget(LocationManagerProxy.class, "sInstance");
        forget(DemoLocationManager.class, "mAMapLocManager");
        forget(DBManager.class, "instance");
        // Each table class caches its own DAO, bound to the old application.
        for (Class<?> table : new Class<?>[] {AccountDB.class, DepartmentCategoryDB.class, DepartmentInfoDB.class,
                DoctorInfoDB.class, HospitalDetailDB.class, MessageDraftDB.class, MessageTimeDB.class, MyInfoDB.class,
                XBGroupExtInfoDB.class}) {
            forget(table, "mDao");
        }
        forget(ChatListenerManager.class, "mChatListenerManager");
        forget(MessageReceiptUtil.class, "messageReceiptUtil");
        // ButterKnife takes one tap at a time: a tap turns taps off until the main looper runs
        // again, which a test that ends right after a tap never lets happen.
        set(DebouncingOnClickListener.class, "enabled", true);
        // Sets the device clock to the host's wall time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ShadowAlarmManager.setAutoSchedule(true);
        // 4 GB, 2 GB of it free, in blocks of ShadowStatFs.BLOCK_SIZE (4 KB).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
    }

    private static Object get(Class<?> owner, String field) {
        // A class not yet initialized holds no value, so null is returned without initializing it.
        return UNSAFE.shouldBeInitialized(owner) ? null : get(null, owner, field);
    }

    private static Object get(Object instance, Class<?> owner, String field) {
        try {
            Field kept = owner.getDeclaredField(field);
            kept.setAccessible(true);
            return kept.get(instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forget(Class<?> owner, String field) {
        set(owner, field, null);
    }

    private static void set(Class<?> owner, String field, Object value) {
        if (UNSAFE.shouldBeInitialized(owner)) {
            return; // not initialized yet: it holds nothing, and initializing it now, before the looper, would fail
        }
        try {
            Field cache = owner.getDeclaredField(field);
            cache.setAccessible(true);
            cache.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
