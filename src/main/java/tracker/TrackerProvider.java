package tracker;

import tracking.EventTracker;

/**
 * Hands out the app's event tracker.
 */
public class TrackerProvider {
    public static EventTracker getTracker() {
        return EventTracker.getInstance();
    }
}
