package maps;

import java.util.HashMap;

/**
 * Builds a mutable map from keys and values given in turn.
 */
public final class HashMaps {
    private HashMaps() {
    }

    public static HashMap<String, String> of(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
