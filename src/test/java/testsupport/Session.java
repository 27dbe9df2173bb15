package testsupport;

import android.content.ContentValues;
import android.content.Context;

import com.evtario.patientbase.db.AccountDB;
import com.health.im.AppSharedPreferencesHelper;

/**
 * A user logged in to the app's own server, kept as the app keeps it (DatabaseUtils.updateAccount):
 * the current user's id and token, which the requests send, and the account's row
 * (PatientBaseApplication.isMyServerLogined reads the id and the row's token).
 */
public final class Session {
    private Session() {
    }

    public static void logIn(Context context, String uid, String token) {
        // These preferences are set through static calls. The context is used only for the account
        // table.
        AppSharedPreferencesHelper.setCurrentUid(uid);
        AppSharedPreferencesHelper.setCurrentUserToken(token);
        ContentValues account = new ContentValues();
        account.put(AccountDB.Columns.USER_GUID.getName(), uid);
        account.put(AccountDB.Columns.USER_TOKEN.getName(), token);
        AccountDB.getInstance(context).insert(account);
    }
}
