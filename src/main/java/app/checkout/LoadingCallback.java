package app.checkout;

/**
 * A list's loader, told when a page it asked for has come.
 */
public interface LoadingCallback {
    void onLoadFinished(boolean finished);
}
