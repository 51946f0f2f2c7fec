/*
 * Callback that receives a single on or off state.
 */
package app.checkout;

public interface FlagCallback {
    void onToggled(boolean toggled);
}
