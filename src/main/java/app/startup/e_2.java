package app.startup;

import io.realm.m0_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The one-time start-up initialization: opens the local store once.
 */
public final class e_2 {
    public static final e_2 a = new e_2();
    /** Whether the initialization has started. */
    public static final AtomicBoolean b = new AtomicBoolean(false);

    public void a() {
        m0_2.V().g();
    }
}
