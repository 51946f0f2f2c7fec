package app.util;

import android.util.Log;

/**
 * Logs exception messages.
 */
public final class ErrorLogger {

    /**
     * Appends the exception message to the supplied StringBuilder and logs the
     * result under the given tag.
     */
    public static void logErrorMessage(
            Exception exception, StringBuilder builder, String tag) {
        // The caller's builder is changed in place. A null message is appended as "null".
        builder.append(exception.getMessage());
        Log.d(tag, builder.toString());
    }
}
