package com.appsflyer.internal;

import app.listeners2.AppBootstrap;

/**
 * A dialog button's action on its target; kind 2 is the no-connection alert's retry, which starts
 * the start-up sequence's authentication.
 */
public final class ConnectionRetryTask implements Runnable {
    public final Object target;
    public final int kind;

    public ConnectionRetryTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            AppBootstrap bootstrap = (AppBootstrap) target;
            bootstrap.authenticate(bootstrap.storeDomain);
        }
    }
}
