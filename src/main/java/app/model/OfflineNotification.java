package app.model;

import io.realm.w0_2;

/**
 * A notification the app schedules itself (the abandoned-cart and welcome pushes): its title (d),
 * body (E), push id (X9), delay in minutes (l8), type (g) and attributes.
 */
public class OfflineNotification {
    public static final String TYPE_ABANDONED_CART = "ABANDONED_CART";
    public static final String TYPE_WELCOME = "WELCOME";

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

    public String getTitle() {
        return d;
    }

    public String getBody() {
        return E;
    }

    public String getPushId() {
        return X9;
    }

    /** How long after its trigger the push is shown; none configured is at once. */
    public long getDelayMinutes() {
        return l8 == null ? 0 : Long.parseLong(l8);
    }
}
