package app.model;

import io.realm.w0_2;

/**
 * A notification the app schedules itself, with its attributes. The backend's fields whose
 * meaning no caller shows keep the setter's name.
 */
public class OfflineNotification {
    public String d;
    public String E;
    public String l8;
    public String g;
    public String X9;
    public w0_2<KeyValue> attributes;

    public void d(String value) {
        d = value;
    }

    public void E(String value) {
        E = value;
    }

    public void l8(String value) {
        l8 = value;
    }

    public void g(String value) {
        g = value;
    }

    public void X9(String value) {
        X9 = value;
    }

    public void X(w0_2<KeyValue> attributes) {
        this.attributes = attributes;
    }
}
