// Stand-in for the error reporting SDK's client (an outside service, not rebuilt): `report` builds
// an event for the throwable, runs the callback on it and keeps the event unless the callback
// returns false, so a run can see what would have been sent.
package reporting;

import com.bugsnag.android.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ErrorReporter {
    private static final ErrorReporter client = new ErrorReporter();

    public final List<c_2> reported = Collections.synchronizedList(new ArrayList<>());
    /** The context given to each new event, as the SDK takes it from the current screen. */
    public String context;

    public static ErrorReporter client() {
        return client;
    }

    public void report(Throwable throwable, ErrorCallback callback) {
        c_2 event = new c_2(throwable, context);
        if (callback == null || callback.onError(event)) {
            reported.add(event);
        }
    }
}
