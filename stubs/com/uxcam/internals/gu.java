// Stand-in for the session recording SDK's internal recorder (UXCam, not rebuilt): keeps each
// key and value it is handed, with its callback interface.
package com.uxcam.internals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class gu {
    public final List<String> values = Collections.synchronizedList(new ArrayList<>());

    public interface ab_2 {
        void a(String value);
    }

    public static void a(gu recorder, String key, String value) {
        recorder.values.add(key + "=" + value);
    }
}
