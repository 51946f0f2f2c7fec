// Stand-in for the error reporting SDK's event, called through its internals: `a` holds the
// severity, grouping hash and context, `a(section, key, value)` adds metadata and `b(name)` warns
// of a null value. Keeps everything it is handed so a run can read the report.
package com.bugsnag.android;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {
    public final Internals a;
    private final Map<String, Map<String, Object>> metadata = new LinkedHashMap<>();

    public c_2(Throwable originalError, String context) {
        a = new Internals(originalError, context);
    }

    public void a(String section, String key, Object value) {
        metadata.computeIfAbsent(section, s -> new LinkedHashMap<>()).put(key, value);
    }

    public Object getMetadata(String section, String key) {
        Map<String, Object> values = metadata.get(section);
        return values == null ? null : values.get(key);
    }

    public void b(String property) {
        Log.w("ErrorReporter", "Invalid null value supplied to " + property + ", ignoring");
    }

    public static final class Internals {
        public final Throwable originalError;
        public final SeverityInfo severityInfo = new SeverityInfo();
        public String groupingHash;
        public String context;

        Internals(Throwable originalError, String context) {
            this.originalError = originalError;
            this.context = context;
        }
    }

    public static final class SeverityInfo {
        public Severity severity = Severity.WARNING;
    }
}
