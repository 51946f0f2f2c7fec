package app.util;

import java.util.HashMap;

/**
 * Builds a map from alternating keys and values, e.g. mapOf("entity", "app") gives {entity=app}.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static HashMap<String, String> mapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
