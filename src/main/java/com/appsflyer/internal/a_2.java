package com.appsflyer.internal;

import org.json.JSONObject;

import app.listeners2.ResultCallback2;

/**
 * Told the attribution session's parameters once the customer's identity is set; hands them on.
 */
public final class a_2 implements io.branch.referral.f_2.a_2 {
    public final ResultCallback2 callback;

    public a_2(ResultCallback2 callback) {
        this.callback = callback;
    }

    public void c(JSONObject sessionParams, Object error) {
        callback.onResult(error == null, sessionParams, error);
    }
}
