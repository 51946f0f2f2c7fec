// Stand-in for an HTTP SDK's request settings, called through its internals: named groups of
// values, the "HEADERS" group being added to every later request the SDK makes. Nothing is sent
// here; the groups are kept.
package p;

import java.util.LinkedHashMap;
import java.util.Map;

public final class u1_2 {
    public final Groups a = new Groups();

    public static final class Groups {
        private final Map<String, Map<String, String>> groups = new LinkedHashMap<>();

        /** The group under the name, made empty on first use. */
        public synchronized Map<String, String> e(String name) {
            return groups.computeIfAbsent(name, key -> new LinkedHashMap<>());
        }
    }
}
