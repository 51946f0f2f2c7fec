package events;

/**
 * Asks the screens showing a part of the order, named by its tag (e.g. "shipping"), to refresh.
 */
public class RefreshEvent {
    public final String tag;

    public RefreshEvent(String tag) {
        this.tag = tag;
    }
}
