package app.model;

/**
 * A customer's action (such as a login) for the visit tracker: where it came from, on which
 * platform, with optional data.
 */
public class CustomerEvent {
    public String action;
    public String source;
    public String platform;
    public Object data;

    public enum Action {
        LOGIN
    }

    public enum Source {
        APPLICATION
    }
}
