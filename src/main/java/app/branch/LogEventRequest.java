/*
 * Extends c0_2 so that its two overridden hooks report to an optional EventBuilder.Callback. h
 * turns a status code and error text into an Exception and passes it to onFailure. m passes the
 * response's a field to onSuccess. When callback is null, both hooks do nothing.
 */
package app.branch;

import android.content.Context;

import io.branch.referral.c0_2;
import io.branch.referral.f_2;
import io.branch.referral.h0_2;
import io.branch.referral.t_2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LogEventRequest extends c0_2 {
    public final EventBuilder.Callback callback;

    public LogEventRequest(EventBuilder eventBuilder, Context context, t_2 branchAddCustomData,
                           String eventName, HashMap customData,
                           JSONObject eventData, JSONObject contentData,
                           List contentItems, EventBuilder.Callback callback) {
        // Every argument except the callback goes straight to the superclass; only the callback is
        // kept here for the two hooks below.
        super(context, branchAddCustomData, eventName, customData, eventData, contentData, contentItems);
        this.callback = callback;
    }

    @Override
    public void h(int statusCode, String branchErrorMessage) {
        if (callback != null) {
            callback.onFailure(new Exception(
                    androidx.constraintlayout.core.a_2.b("Failed logEvent server request: ", statusCode, branchErrorMessage)));
        }
    }

    @Override
    public void m(h0_2 serverResponse, f_2 branch) {
        if (callback != null) {
            callback.onSuccess(serverResponse.a);
        }
    }
}
