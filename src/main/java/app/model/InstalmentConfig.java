package app.model;

import io.realm.w0_2;

/**
 * The instalment settings: whether they are on, their texts and attributes. The backend's fields
 * whose meaning no caller shows keep the setter's name.
 */
public class InstalmentConfig {
    public boolean enabled;
    public String d;
    public String q1;
    public String p;
    public w0_2<KeyValue> attributes;

    public void J0(boolean enabled) {
        this.enabled = enabled;
    }

    public void d(String value) {
        d = value;
    }

    public void q1(String value) {
        q1 = value;
    }

    public void p(String value) {
        p = value;
    }

    public void X(w0_2<KeyValue> attributes) {
        this.attributes = attributes;
    }
}
