// Stands in for the error-reporting SDK's event (Bugsnag's Event, called here under its obfuscated
// name), which is not rebuilt: it holds what the callbacks put on it.
package com.bugsnag.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {
    public final Throwable error;
    public final Details a = new Details();

    public c_2(Throwable error) {
        this.error = error;
    }

    /** Adds a value to a metadata section. */
    public void a(String section, String key, Object value) {
        a.metadata.computeIfAbsent(section, name -> new LinkedHashMap<>()).put(key, value);
    }

    /** Removes a metadata section. */
    public void b(String section) {
        a.metadata.remove(section);
    }

    public static class Details {
        public final SeverityInfo severityInfo = new SeverityInfo();
        public String groupingHash;
        public String context;
        public final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();
    }

    public static class SeverityInfo {
        public Severity severity;
    }
}
