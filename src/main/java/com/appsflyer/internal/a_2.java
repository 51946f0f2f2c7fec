package com.appsflyer.internal;

import org.json.JSONObject;

import app.listeners2.ResultCallback2;

/**
 * Serves two roles. With a callback: told the attribution session's parameters once the
 * customer's identity is set; hands them on. With an address input and kind 6: the address
 * mutation of a checkout that needs no shipping, which sets the address the same way.
 */
public final class a_2 implements io.branch.referral.f_2.a_2, aa.o_2.w7_2 {
    public final ResultCallback2 callback;
    public final Object target;
    public final int kind;

    public a_2(ResultCallback2 callback) {
        this.callback = callback;
        this.target = null;
        this.kind = 0;
    }

    public a_2(Object target, int kind) {
        this.callback = null;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void e(aa.o_2.v7_2 mutation) {
        new attributes.OrderMutation((graph.Order.AttributesInput) target).e(mutation);
    }

    public void c(JSONObject sessionParams, Object error) {
        callback.onResult(error == null, sessionParams, error);
    }
}
