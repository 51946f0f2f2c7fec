package tracking;

import java.util.Map;

import searchtracking.SearchTracker;

/**
 * The app's event tracker: hands each event, push event and page view to the event collection
 * client, and identifies the customer. One instance, reached under every name its callers use.
 */
public class EventTracker {
    private static final EventTracker instance = new EventTracker();

    public final TrackingClient client = new TrackingClient();

    public static EventTracker getInstance() {
        return instance;
    }

    public static EventTracker getProvider() {
        return instance;
    }

    public static EventTracker b() {
        return instance;
    }

    public static SearchTracker getSearchTracker() {
        return new SearchTracker(instance);
    }

    public static void setUserId(String userId) {
        instance.client.identify(userId);
    }

    public static void d(String userId) {
        setUserId(userId);
    }

    /** Adds the properties every push event carries: the platform. */
    public static void addDefaults(Map map) {
        map.put("platform", "ANDROID");
    }

    public void trackEvent(String name, Map properties) {
        client.track(name, properties);
    }

    public void logEvent(String name, Map properties) {
        trackEvent(name, properties);
    }

    public void track(String name, Map properties) {
        trackEvent(name, properties);
    }

    public void a(String name, Map properties) {
        trackEvent(name, properties);
    }

    public void trackPushEvent(String source, Map properties) {
        trackEvent(source, properties);
    }

    public void trackPage(String name, Map properties) {
        client.page(name, properties);
    }
}
