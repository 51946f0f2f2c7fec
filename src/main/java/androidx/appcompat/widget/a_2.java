package androidx.appcompat.widget;

import app.checkout.ResultListener;
import app.tasks.ListenerTask;

/**
 * {@link ListenerTask} under the name the search and all-products handlers use.
 */
public final class a_2 extends ListenerTask {
    public a_2(ResultListener listener, int kind) {
        super(listener, kind);
    }
}
