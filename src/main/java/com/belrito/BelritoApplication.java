package com.belrito;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The app's Application, reached as {@link #instance} and {@link #e0} (one object).
 */
public class BelritoApplication extends Application {
    public static BelritoApplication instance;
    public static BelritoApplication e0;

    /** Set once the basket refresh has read the local store. */
    public boolean filtersReady;
    /** Set once the start-up data has been loaded. */
    public boolean dataReady;

    /** The app's preferences, under both names its callers use (one object). */
    public SharedPreferences preferences;
    public SharedPreferences sharedPreferences;
    /** The id and group of the push notification the app was opened from. */
    public String pushId;
    public String groupId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        e0 = this;
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        sharedPreferences = preferences;
        // TODO [start]
    }
}
