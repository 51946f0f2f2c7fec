package app.startup;

import io.realm.m0_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The one-time start-up initialization: opens the local store once.
 */
public final class StoreInitializer {
    public static final StoreInitializer INSTANCE = new StoreInitializer();
    /** Whether the initialization has started. */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public void initialize() {
        m0_2.V().g();
    }
}
