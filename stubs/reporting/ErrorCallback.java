// Stands in for the error-reporting SDK's per-event callback (Bugsnag's OnErrorCallback), which is not rebuilt.
package reporting;

import com.bugsnag.android.c_2;

public interface ErrorCallback {
    /** Returns false to drop the event. */
    boolean onError(c_2 event);
}
