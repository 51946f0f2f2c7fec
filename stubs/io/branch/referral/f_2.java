// Stand-in for the attribution SDK's client (Branch), called through its internals: the current
// instance `r`, the identity `u`, the context `d`, the preferences `b` and the request queue `e`.
// The queue keeps each request it is handed; nothing is sent.
package io.branch.referral;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    public static f_2 r;
    public static String u;

    public Context d;
    public final Preferences b = new Preferences();
    public final RequestQueue e = new RequestQueue();

    public static synchronized f_2 h() {
        if (r == null) {
            r = new f_2();
        }
        return r;
    }

    /** The session parameters as an object; text that does not parse gives an empty one. */
    public JSONObject e(String sessionParams) {
        try {
            return new JSONObject(sessionParams);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /** Listener told when an identity is set. */
    public interface a_2 {
    }

    public static final class Preferences {
        public String identity;
        public String sessionParams = "{}";

        public String g() {
            return identity;
        }

        public String j() {
            return sessionParams;
        }
    }

    public static final class RequestQueue {
        public final List<Object> requests = Collections.synchronizedList(new ArrayList<>());

        public void e(Object request) {
            requests.add(request);
        }
    }
}
