/*
 * Reads phone numbers with their contact names into FileItems for sending, and writes a received
 * contact back as a new raw contact. Both go through the ContentResolver and need the read and
 * write contact permissions that PermissionUtils checks.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;

import bean.FileItem;

/**
 * Reads and writes the contacts provider.
 */
public class ContactLoader {

    /**
     * Each phone number with its contact's name: type 4, no file, the number as detail.
     */
    public static ArrayList<FileItem> loadContacts(Context context) {
        ArrayList<FileItem> list = new ArrayList<>();
        // Gives one row per phone number, not per contact, so a contact with two numbers becomes
        // two items with the same name.
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        // A null cursor gives an empty list rather than an error.
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            list.add(new FileItem(4, null, cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    /**
     * Adds a contact with this name and mobile number.
     */
    public static void saveContact(Context context, String name, String number) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // Inserting empty values creates a raw contact with no account set, and its id links the
        // name row and number row added next. parseId throws if insert returns null.
        long rawId = ContentUris.parseId(resolver.insert(ContactsContract.RawContacts.CONTENT_URI, values));
        values.put(Data.RAW_CONTACT_ID, rawId);
        values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        values.put(StructuredName.DISPLAY_NAME, name);
        resolver.insert(Data.CONTENT_URI, values);
        // Cleared so the name columns do not end up in the phone row, which is why the raw contact
        // id is put again.
        values.clear();
        values.put(Data.RAW_CONTACT_ID, rawId);
        values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        values.put(Phone.NUMBER, number);
        values.put(Phone.TYPE, Phone.TYPE_MOBILE);
        resolver.insert(Data.CONTENT_URI, values);
    }
}
