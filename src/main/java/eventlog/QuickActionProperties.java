package eventlog;

/**
 * A quick action: its name and what it did.
 */
public class QuickActionProperties {
    public String name;
    public String action;

    public QuickActionProperties(String name, String action) {
        this.name = name;
        this.action = action;
    }
}
