package app.model;

/**
 * A key and its value as text.
 */
public class KeyValue {
    public String key;
    public String value;

    public void z(String key) {
        this.key = key;
    }

    public void w(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        w(value);
    }
}
