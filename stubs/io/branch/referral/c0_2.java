// Stand-in for the attribution SDK's log-event request (Branch), called through its internals.
// Keeps what it was built from; the queue that takes it sends nothing, and `h` (failure) and `m`
// (success) are the outcomes a subclass handles.
package io.branch.referral;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public abstract class c0_2 {
    public final Context context;
    public final t_2 path;
    public final String eventName;
    public final HashMap customData;
    public final JSONObject eventData;
    public final JSONObject contentData;
    public final List contentItems;

    public c0_2(Context context, t_2 path, String eventName, HashMap customData,
                JSONObject eventData, JSONObject contentData, List contentItems) {
        this.context = context;
        this.path = path;
        this.eventName = eventName;
        this.customData = customData;
        this.eventData = eventData;
        this.contentData = contentData;
        this.contentItems = contentItems;
    }

    public abstract void h(int statusCode, String message);

    public abstract void m(h0_2 response, f_2 branch);
}
