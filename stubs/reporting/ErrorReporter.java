// Stands in for the error-reporting SDK's client (Bugsnag's, called here as reporting.ErrorReporter),
// which is not rebuilt: it keeps the events it is given instead of sending them.
package reporting;

import com.bugsnag.android.c_2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ErrorReporter {
    private static final ErrorReporter CLIENT = new ErrorReporter();

    /** The events whose callbacks kept them, oldest first. */
    public final List<c_2> events = new CopyOnWriteArrayList<>();

    public static ErrorReporter client() {
        return CLIENT;
    }

    /** Builds an event for the error, lets the callback add to it, and keeps it unless the callback says no. */
    public void report(Throwable error, ErrorCallback callback) {
        c_2 event = new c_2(error);
        if (callback.onError(event)) {
            events.add(event);
        }
    }
}
