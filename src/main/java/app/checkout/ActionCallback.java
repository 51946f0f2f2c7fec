/*
 * Single-method callback that signals an action has finished, with no arguments.
 */
package app.checkout;

public interface ActionCallback {
    void onComplete();
}
