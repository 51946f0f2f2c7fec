/*
 * Callback that reports whether an operation finished successfully.
 */
package app.checkout;

public interface BooleanCallback {
    void onFinished(boolean success);
}
