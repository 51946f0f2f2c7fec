// Stand-in for the analytics SDK's crash shield: code that threw once under a key is skipped
// from then on.
package k2;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    private static final Set<Object> crashed = Collections.synchronizedSet(new HashSet<>());

    /** Whether code under the key has crashed before. */
    public static boolean b(Object key) {
        return crashed.contains(key);
    }

    /** Records the crash under the key. */
    public static void a(Throwable throwable, Object key) {
        crashed.add(key);
        Log.e("CrashShield", "Disabled after a crash", throwable);
    }
}
