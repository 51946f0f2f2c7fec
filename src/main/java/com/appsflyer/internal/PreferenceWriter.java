package com.appsflyer.internal;

import android.content.SharedPreferences;

/**
 * Keeps a text value in the preferences, written at once.
 */
public final class PreferenceWriter {
    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
