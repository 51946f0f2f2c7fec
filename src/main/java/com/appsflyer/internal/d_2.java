package com.appsflyer.internal;

import app.checkout.ResultListener;
import app.tasks.ListenerTask;

/**
 * {@link ListenerTask} under the name the search and all-products handlers use.
 */
public final class d_2 extends ListenerTask {
    public d_2(ResultListener listener, int kind) {
        super(listener, kind);
    }
}
