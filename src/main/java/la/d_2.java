/*
 * Short-named chainable wrappers over EventBuilder: a, e and d record data and return this, and c
 * dispatches the built event.
 */
package la;

import android.content.Context;

import io.branch.referral.util.CurrencyType;

import app.branch.BranchEventType;
import app.branch.EventBuilder;

/**
 * {@link EventBuilder} under the short name some callers use, with their short member names.
 */
public class d_2 extends EventBuilder {
    /**
     * Takes the reference objects holds once the superclass constructor has run; a later
     * reassignment of objects is not seen here.
     */
    public final java.util.List f = objects;

    public d_2(String eventName) {
        super(eventName);
    }

    public d_2(BranchEventType type) {
        super(type);
    }

    public d_2 a(String key, String value) {
        addCustomData(key, value);
        return this;
    }

    public d_2 e(String description) {
        setDescription(description);
        return this;
    }

    public d_2 d(CurrencyType currency) {
        // A null currency throws NullPointerException here.
        addData("currency", currency.toString());
        return this;
    }

    public void c(Context context) {
        dispatch(context);
    }
}
