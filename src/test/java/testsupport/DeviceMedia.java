package testsupport;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * The device's media store in a test: a provider on MediaStore's authority keeping the rows a
 * test inserts through the ContentResolver (one table per collection, such as
 * external/images/media), so the app's queries find them as on a phone.
 */
public class DeviceMedia extends ContentProvider {
    /**
     * Every collection's table gets these same columns, so a value under any other column fails on
     * insert.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
            + " _size INTEGER, date_added INTEGER, video_id INTEGER";
    private SQLiteDatabase mDatabase;

    /** Puts the media store on the device of the running test. */
    public static void install() {
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so the rows last only as long as this provider
        // does.
        mDatabase = SQLiteDatabase.create(null);
        return true;
    }

    private String table(Uri uri) {
        // "/external/images/media" becomes the table external_images_media. Any operation creates
        // the table first, so a query on an empty collection gives no rows instead of an error.
        String table = uri.getPath().substring(1).replace('/', '_');
        mDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + COLUMNS + ")");
        return table;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert gives -1 on failure, so a failed insert returns a URI ending in
        // /-1.
        return ContentUris.withAppendedId(uri, mDatabase.insert(table(uri), null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return mDatabase.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return mDatabase.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return mDatabase.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
