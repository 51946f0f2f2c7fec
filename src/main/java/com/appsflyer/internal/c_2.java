package com.appsflyer.internal;

import app.checkout.ResultListener;
import app.tasks.ListenerTask;

/**
 * {@link ListenerTask} under the name the search and all-products handlers use.
 */
public final class c_2 extends ListenerTask {
    public c_2(ResultListener listener, int kind) {
        super(listener, kind);
    }
}
