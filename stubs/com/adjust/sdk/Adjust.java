// Stand-in for Adjust's attribution SDK (not served here): keeps each event it is handed, in order,
// so a run can see what would have been sent.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Adjust {
    public static final List<AdjustEvent> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    public static void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }
}
