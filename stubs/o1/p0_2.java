// Stand-in for Facebook's user settings manager, called through its internals: the auto-init
// setting with its value and time, kept in memory once the manager is initialized.
package o1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class p0_2 {
    public static final p0_2 a = new p0_2();

    /** Whether the manager was initialized. */
    public static final AtomicBoolean c = new AtomicBoolean(false);

    /** The auto-init setting. */
    public static final a_2 e = new a_2("auto_init_enabled");

    /** The settings written, in order. */
    public final List<a_2> written = new ArrayList<>();

    /** Writes the setting. */
    public synchronized void j(a_2 setting) {
        written.add(setting);
    }

    /** Initializes the manager. */
    public void d() {
        c.set(true);
    }

    /** A user setting: its key, value and the time it was set. */
    public static final class a_2 {
        public final String key;
        public Boolean c;
        public long d;

        public a_2(String key) {
            this.key = key;
        }
    }
}
