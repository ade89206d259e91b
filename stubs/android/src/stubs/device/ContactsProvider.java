// Stand-in for the phone's Contacts provider (authority "com.android.contacts"), which belongs to the
// device and which Robolectric does not have. Keeps contacts in memory and answers what the app asks:
// inserts of a raw contact and of its name and phone rows, queries of the contacts, of the phones of
// a contact (selection "contact_id = N" or "contact_id = ?"), of a phone lookup, and the delete of a
// contact by its lookup key. The host registers it, e.g. under Robolectric:
// Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
package stubs.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each raw contact here is its own contact, with no aggregation, and only the URIs in the matcher
 * are served; the device's provider joins raw contacts into aggregate contacts and serves many
 * more tables.
 */
public class ContactsProvider extends ContentProvider {

    private static final int CONTACTS = 1, LOOKUP = 2, RAW_CONTACTS = 3, DATA = 4, PHONES = 5, PHONE_LOOKUP = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    private static final Pattern CONTACT_ID = Pattern.compile("contact_id\\s*=\\s*(\\?|\\d+)");

    static {
        String a = ContactsContract.AUTHORITY;
        MATCHER.addURI(a, "contacts", CONTACTS);
        MATCHER.addURI(a, "contacts/lookup/*", LOOKUP);
        MATCHER.addURI(a, "contacts/lookup/*/#", LOOKUP);
        MATCHER.addURI(a, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(a, "data", DATA);
        MATCHER.addURI(a, "data/phones", PHONES);
        MATCHER.addURI(a, "phone_lookup/*", PHONE_LOOKUP);
    }

    /** One contact (one raw contact each): its name and numbers. */
    private static final class Contact {
        final long id;
        String name;
        final List<String> phones = new ArrayList<>();

        Contact(long id) {
            this.id = id;
        }

        String lookupKey() {
            return "lk" + id;
        }
    }

    private final Map<Long, Contact> contacts = new LinkedHashMap<>();
    private long nextId = 1;
    private long nextDataId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                // The inserted values are ignored in this stub, so no account name or type is
                // kept, unlike the device provider, which stores them with the raw contact.
                Contact c = new Contact(nextId++);
                contacts.put(c.id, c);
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, c.id);
            }
            case DATA: {
                Contact c = contacts.get(values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
                if (c == null) {
                    return null;
                }
                String mime = values.getAsString(ContactsContract.Data.MIMETYPE);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mime)) {
                    c.name = values.getAsString(StructuredName.DISPLAY_NAME);
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mime)) {
                    c.phones.add(values.getAsString(Phone.NUMBER));
                } else {
                    // A data row of any other MIME type is dropped and gives null here, while the
                    // device provider stores rows of any kind.
                    return null;
                }
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, nextDataId++);
            }
            default:
                throw new IllegalArgumentException("insert not supported: " + uri);
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Contact> all = new ArrayList<>(contacts.values());
        switch (MATCHER.match(uri)) {
            case CONTACTS: {
                // The selection is ignored for this table, and the only sort honoured is one on
                // display name, unlike the device provider, which applies both as SQL.
                if (sortOrder != null && sortOrder.startsWith(ContactsContract.Contacts.DISPLAY_NAME)) {
                    Collections.sort(all, new Comparator<Contact>() {
                        @Override
                        public int compare(Contact x, Contact y) {
                            return String.valueOf(x.name).compareTo(String.valueOf(y.name));
                        }
                    });
                }
                MatrixCursor cursor = cursor(projection, ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.HAS_PHONE_NUMBER);
                for (Contact c : all) {
                    row(cursor, c.id, c.name, c.lookupKey(), c.phones.isEmpty() ? 0 : 1);
                }
                return cursor;
            }
            case PHONES: {
                Long only = null;
                Matcher m = CONTACT_ID.matcher(selection == null ? "" : selection);
                if (m.find()) {
                    only = Long.parseLong(m.group(1).equals("?") ? selectionArgs[0] : m.group(1));
                }
                MatrixCursor cursor = cursor(projection, Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.LOOKUP_KEY);
                for (Contact c : all) {
                    if (only == null || only == c.id) {
                        for (String p : c.phones) {
                            // The phone row's _ID is the contact id in this stub, not the id of
                            // the data row as on the device.
                            row(cursor, c.id, c.id, c.name, p, c.lookupKey());
                        }
                    }
                }
                return cursor;
            }
            case PHONE_LOOKUP: {
                String wanted = digits(uri.getLastPathSegment());
                MatrixCursor cursor = cursor(projection, ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
                        ContactsContract.PhoneLookup.LOOKUP_KEY, ContactsContract.PhoneLookup.NUMBER);
                for (Contact c : all) {
                    for (String p : c.phones) {
                        // Numbers match here only when their digits and plus signs are exactly
                        // equal, while the device provider matches phone numbers more loosely.
                        if (!wanted.isEmpty() && digits(p).equals(wanted)) {
                            row(cursor, c.id, c.name, c.lookupKey(), p);
                            break;
                        }
                    }
                }
                return cursor;
            }
            default:
                throw new IllegalArgumentException("query not supported: " + uri);
        }
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (MATCHER.match(uri) != LOOKUP) {
            throw new IllegalArgumentException("delete not supported: " + uri);
        }
        String key = uri.getPathSegments().get(2);
        for (Contact c : contacts.values()) {
            if (c.lookupKey().equals(key)) {
                contacts.remove(c.id);
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalArgumentException("update not supported: " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, while the device provider gives a MIME type for each of its
        // URIs.
        return null;
    }

    /** A cursor over the requested columns (all of them when projection is null). */
    private static MatrixCursor cursor(String[] projection, String... columns) {
        return projection == null ? new MatrixCursor(columns) : new ProjectedCursor(columns, projection);
    }

    private static void row(MatrixCursor cursor, Object... values) {
        if (cursor instanceof ProjectedCursor) {
            ((ProjectedCursor) cursor).addFull(values);
        } else {
            cursor.addRow(values);
        }
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("[^0-9+]", "");
    }

    /** A MatrixCursor over a projection, filled with rows of all the columns. */
    private static final class ProjectedCursor extends MatrixCursor {
        private final String[] all;

        ProjectedCursor(String[] all, String[] projection) {
            super(projection);
            this.all = all;
        }

        void addFull(Object[] values) {
            String[] names = getColumnNames();
            Object[] picked = new Object[names.length];
            for (int i = 0; i < names.length; i++) {
                for (int j = 0; j < all.length; j++) {
                    if (all[j].equals(names[i])) {
                        picked[i] = values[j];
                    }
                }
            }
            addRow(picked);
        }
    }
}
