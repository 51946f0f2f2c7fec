package androidx.core.widget;

import app.listeners2.AppBootstrap;

/**
 * The app's small runnables on a target; kind 8 is the start-up sequence's refresh: once no load
 * is outstanding, the app opens.
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            AppBootstrap bootstrap = (AppBootstrap) target;
            if (bootstrap.visitedScreens.isEmpty()) {
                bootstrap.openApp();
            }
        }
    }
}
