/*
 * Lifecycle hooks for a load; errors arrive with the exception, a status code and fragment
 * callbacks.
 */
package app.checkout;

import app.listeners.FragmentCallbacks;
import app.listeners2.AppBootstrap;

public interface LoadListener {
    void onStart();
    void onCancel();
    void onComplete();
    void onError(AppBootstrap app, Exception exception, int statusCode, FragmentCallbacks callbacks);
}
