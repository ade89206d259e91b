/*
 * Wraps one private SharedPreferences file named by NAME. Every call fetches that file again from
 * the given context.
 */
package com.welrolin.huituo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (uid, phone, userType, firstcom ...).
 */
public class SpUtils {

    private static final String NAME = "huituo";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Null for a key that was never saved or was removed by clear.
        return sp(context).getString(key, null);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background, and getString sees the new value at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, not only the login keys.
        sp(context).edit().clear().apply();
    }
}
