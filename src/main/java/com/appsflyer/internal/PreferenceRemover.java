package com.appsflyer.internal;

import android.content.SharedPreferences;

/**
 * Drops a value from the preferences.
 */
public final class PreferenceRemover {
    public static void remove(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }
}
