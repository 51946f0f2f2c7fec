package app.handlers;

import app.checkout.BooleanCallback;
import app.checkout.LoadListener;
import app.listeners.FragmentCallbacks;
import app.listeners2.AppBootstrap;

/**
 * Told when the start-up sequence's collections are loaded (fetchInBatches): on success the
 * "needCollection" load is done and the view refreshed; a failure goes to the listener's onError.
 */
public final class CollectionsHandler implements BooleanCallback {
    public final AppBootstrap bootstrap;

    public CollectionsHandler(AppBootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    @Override
    public void onFinished(boolean success) {
        if (success) {
            bootstrap.visitedScreens.remove("needCollection");
            bootstrap.refreshView();
        } else {
            LoadListener listener = bootstrap.listener;
            if (listener != null) {
                listener.onError(bootstrap, new Exception(), 0, new FragmentCallbacks(bootstrap));
            }
        }
    }
}
