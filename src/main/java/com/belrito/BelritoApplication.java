package com.belrito;

import android.app.Application;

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

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        e0 = this;
        // TODO [start]
    }
}
