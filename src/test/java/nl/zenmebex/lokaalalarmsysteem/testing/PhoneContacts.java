/*
 * Serves a fixed table of contact e-mail rows in place of the phone's contacts provider. install
 * stores the rows and registers this provider under ContactsContract.AUTHORITY. query then returns
 * the rows as a MatrixCursor with _id, display_name and data1 columns, and the write methods store
 * nothing.
 */
package nl.zenmebex.lokaalalarmsysteem.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The phone's contacts, as its contacts provider serves their e-mail rows: id, name and address.
 */
public class PhoneContacts extends ContentProvider {

    /**
     * The rows are static, so rows installed by one test remain for later queries until install is
     * called again.
     */
    private static Object[][] rows = new Object[0][];

    public static void install(Object[]... contacts) {
        rows = contacts;
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "display_name", "data1"});
        for (Object[] row : rows) {
            // Only the exact selection "_id=?" filters, by comparing the first argument with the
            // row's id as a string: args {"3"} keep just the row whose first value is 3. Any other
            // selection returns every row.
            if (!"_id=?".equals(selection) || selectionArgs[0].equals(String.valueOf(row[0]))) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
