// Stand-in for the error reporting SDK's callback, run on each event before it is kept; returning
// false drops the event.
package reporting;

public interface ErrorCallback {
    boolean onError(com.bugsnag.android.c_2 event);
}
