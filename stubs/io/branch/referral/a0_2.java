// Stand-in for the attribution SDK's identify-user request (Branch), called through its internals:
// `a` holds the identity, `c` the preferences, `f` marks a request built without an identity,
// `u(context)` tells whether that identity is already set and `i` is the listener.
package io.branch.referral;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class a0_2 {
    public final JSONObject a = new JSONObject();
    public final f_2.Preferences c = f_2.h().b;
    public final boolean f;
    public final f_2.a_2 i;

    public a0_2(Context context, f_2.a_2 listener, String identity) {
        i = listener;
        f = TextUtils.isEmpty(identity);
        try {
            a.put(r_2.Identity.getKey(), identity);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean u(Context context) {
        return a.optString(r_2.Identity.getKey()).equals(c.g());
    }
}
