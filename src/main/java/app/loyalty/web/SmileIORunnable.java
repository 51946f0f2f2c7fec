package app.loyalty.web;

import com.belrito.BelritoApplication;

/**
 * On the UI thread: the Smile page loads with the customer's token the backend gave (kept by the
 * init in the application), or as for a guest when the backend gave none.
 */
public final class SmileIORunnable implements Runnable {
    public final SmileIOCallback callback;
    public final boolean success;

    public SmileIORunnable(SmileIOCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void run() {
        callback.fragment.showPage(success ? BelritoApplication.instance.T : null);
    }
}
