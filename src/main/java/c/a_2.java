package c;

import java.util.HashMap;

/**
 * {@link app.util.MapUtils} under the short name some callers use.
 */
public final class a_2 {
    private a_2() {
    }

    public static HashMap<String, String> a(String... keysAndValues) {
        return app.util.MapUtils.mapOf(keysAndValues);
    }
}
