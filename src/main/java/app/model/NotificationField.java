package app.model;

/**
 * One data field of a notification: its name and its value as text.
 */
public class NotificationField {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
