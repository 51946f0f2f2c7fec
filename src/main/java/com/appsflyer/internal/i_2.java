package com.appsflyer.internal;

import android.content.SharedPreferences;

/**
 * Drops a value from the preferences.
 */
public final class i_2 {
    public static void a(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }
}
