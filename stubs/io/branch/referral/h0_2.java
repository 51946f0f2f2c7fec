// Stand-in for the attribution SDK's server response (Branch): `a` is the response object.
package io.branch.referral;

import org.json.JSONObject;

public class h0_2 {
    public final JSONObject a;

    public h0_2(JSONObject object) {
        a = object;
    }
}
