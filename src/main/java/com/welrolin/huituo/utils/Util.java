/*
 * Inserts a new phone contact through the contacts provider. It first inserts an empty raw contact
 * to get an id. It then adds a name row and a mobile-number row, each pointing at that id.
 */
package com.welrolin.huituo.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Phone helpers.
 */
public class Util {

    /** Adds a contact with this name and mobile number to the phone's contacts. */
    public static void addContact(Context context, String displayName, String phone) {
        ContentResolver resolver = context.getContentResolver();
        // The empty raw contact only reserves an id. parseId reads that id from the end of the
        // returned content uri.
        Uri rawContact = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
        long rawContactId = ContentUris.parseId(rawContact);

        ContentValues name = new ContentValues();
        // Each data row is tied to the raw contact by this id. Its MIMETYPE says whether it holds
        // a name or a phone number.
        name.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, displayName);
        resolver.insert(ContactsContract.Data.CONTENT_URI, name);

        ContentValues number = new ContentValues();
        number.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        number.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        number.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
        // TYPE_MOBILE labels the number as a mobile in the contact entry.
        number.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        resolver.insert(ContactsContract.Data.CONTENT_URI, number);
    }
}
