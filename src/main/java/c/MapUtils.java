package c;

import java.util.HashMap;

/**
 * {@link app.util.MapUtils} under the name some callers use.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static HashMap<String, String> createMap(String... keysAndValues) {
        return app.util.MapUtils.mapOf(keysAndValues);
    }
}
