/*
 * When built with loggedIn true, clears the application session and then signals true to the flag
 * callback; otherwise it only signals false. The clear runs before the callback, so the listener
 * already sees the cleared session.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

public final class SessionClearRunnable implements Runnable {
    public final boolean loggedIn;
    public final app.checkout.FlagCallback callback;

    public SessionClearRunnable(boolean loggedIn, app.checkout.FlagCallback flagCallback) {
        this.loggedIn = loggedIn;
        this.callback = flagCallback;
    }

    @Override
    public final void run() {
        boolean loggedIn = this.loggedIn;
        app.checkout.FlagCallback flagCallback = this.callback;
        if (loggedIn) {
            BelritoApplication.instance.clearSession();
            flagCallback.onToggled(true);
        } else {
            flagCallback.onToggled(false);
        }
    }
}
