package searchtracking;

import tracking.EventTracker;

/**
 * The event tracker as the search screen reaches it.
 */
public class SearchTracker {
    public final EventTracker tracker;

    public SearchTracker(EventTracker tracker) {
        this.tracker = tracker;
    }
}
