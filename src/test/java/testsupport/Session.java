package testsupport;

import android.content.ContentValues;
import android.content.Context;

import com.evtario.patientbase.db.AccountDB;
import com.health.im.AppSharedPreferencesHelper;

/**
 * A user logged in to the app's own server, kept as the app keeps it: the current user's id and
 * the account's token (PatientBaseApplication.isMyServerLogined reads both).
 */
public final class Session {
    private Session() {
    }

    public static void logIn(Context context, String uid, String token) {
        AppSharedPreferencesHelper.setCurrentUid(uid);
        ContentValues account = new ContentValues();
        account.put(AccountDB.Columns.USER_GUID.getName(), uid);
        account.put(AccountDB.Columns.USER_TOKEN.getName(), token);
        AccountDB.getInstance(context).insert(account);
    }
}
