// Stand-in for Facebook's SDK core (FacebookSdk), called through its internals: the application
// id, whether the SDK was initialized, the auto-log flag and the executor its background work runs on.
package o1;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class w_2 {
    public static final w_2 a = new w_2();

    /** Set once the app has opted in to the SDK's full start-up. */
    public static volatile boolean u;

    private static volatile String applicationId;
    private static volatile Context applicationContext;
    private static final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "facebook-sdk");
        thread.setDaemon(true);
        return thread;
    });

    /** The executor the SDK's background work runs on. */
    public static Executor e() {
        return executor;
    }

    /** Whether the SDK was initialized. */
    public static boolean j() {
        return applicationContext != null;
    }

    /** Sets the application id. */
    public static void o(String id) {
        applicationId = id;
    }

    /** Initializes the SDK with the application's context. */
    public static void m(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static String applicationId() {
        return applicationId;
    }
}
