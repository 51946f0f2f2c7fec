package app.model;

/**
 * An application event as the start-up sequence sends it: action (a), category (b), label (c) and
 * value (d).
 */
public class AnalyticsEvent {
    public String a;
    public String b;
    public String c;
    public Float d;

    /** Makes this the app download event. */
    public void a() {
        a = EventType.APP_DOWNLOAD.toString();
        b = EventCategory.APPLICATION.toString();
        c = "ANDROID";
        d = null;
    }

    public enum EventType {
        APP_DOWNLOAD, APP_OPEN
    }

    public enum EventCategory {
        APPLICATION
    }
}
