package testsupport;

import android.content.Intent;

import com.amap.api.location.LocationManagerProxy;
import com.example.xbcxim_demo.app.DemoLocationManager;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.im.IMKernel;
import com.garbenor.im.RecentChatManager;
import com.garbenor.im.db.XDB;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.db.AccountDB;
import com.evtario.patientbase.db.DBManager;
import com.health.im.AppSharedPreferencesHelper;

import java.lang.reflect.Field;

/**
 * The tests' application until com.health.patient.PatientApplication compiles (README): the
 * highest class of the app's own application chain that compiles, with only what its abstract
 * methods require and none of the app's logic. The issue that brings PatientApplication in
 * deletes it.
 */
public class TestApplication extends PatientBaseApplication {
    /**
     * Robolectric makes a new application for each test in the same class loader, while the app
     * keeps some things for the life of its process: AppSharedPreferencesHelper its store and
     * editor, the IM framework its singletons (bound to the application that made them). Forget
     * them, as a new process would, so that this application's are made.
     */
    @Override
    public void onCreate() {
        forget(AppSharedPreferencesHelper.class, "mSharedPreferences");
        forget(AppSharedPreferencesHelper.class, "mEditor");
        forget(AndroidEventManager.class, "sInstance");
        forget(IMKernel.class, "sInstance");
        forget(XDB.class, "sInstance");
        forget(RecentChatManager.class, "sInstance");
        forget(LocationManagerProxy.class, "sInstance");
        forget(DemoLocationManager.class, "mAMapLocManager");
        forget(DBManager.class, "instance");
        forget(AccountDB.class, "mDao");
        super.onCreate();
    }

    private static void forget(Class<?> owner, String field) {
        try {
            Field cache = owner.getDeclaredField(field);
            cache.setAccessible(true);
            cache.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getAppToken() {
        return null;
    }

    @Override
    public void gotoWebViewActivity(String url, String title) {
    }

    @Override
    public boolean isNeedLoadGroupMsg() {
        return false;
    }

    @Override
    public void deleteAccount() {
    }

    @Override
    public void restartApplication() {
    }

    @Override
    public Intent createToMainActivityIntent() {
        return null;
    }

    @Override
    public void gotoPaymentProcessorActivity(Order order) {
    }

    @Override
    protected void setChatListenerStatus() {
    }
}
