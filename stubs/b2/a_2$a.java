// Stand-in for Facebook's deferred app-link fetch (AppLinkData's fetch task), called through its
// internals. No link service is reachable here: each fetch is kept, and the handler is told that
// no link opened the app.
package b2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a_2$a implements Runnable {
    /** The application ids fetched for, in order. */
    public static final List<String> fetched = new ArrayList<>();

    public final Context context;
    public final String applicationId;
    public final a_2.b handler;

    public a_2$a(Context context, String applicationId, a_2.b handler) {
        this.context = context;
        this.applicationId = applicationId;
        this.handler = handler;
    }

    @Override
    public void run() {
        synchronized (fetched) {
            fetched.add(applicationId);
        }
        handler.a(null);
    }
}
