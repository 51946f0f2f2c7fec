/*
 * Counts finished tasks on a shared AtomicInteger and calls the callback with true once the count
 * equals expected; when clearCache is set, app data is cleared first. For example, with expected 3
 * run one after another, the first two runs leave the counter at 1 and 2 and do nothing, and the
 * third brings it to 3 and fires.
 */
package app.listeners2;

import com.belrito.BelritoApplication;

import java.util.concurrent.atomic.AtomicInteger;

import app.checkout.FlagCallback;

public final class CountdownCompletion implements Runnable {
    public final AtomicInteger counter;
    public final boolean clearCache;
    public final int expected;
    public final FlagCallback Flagcallback;

    public CountdownCompletion(AtomicInteger atomicInteger, boolean clearCache, int expected, FlagCallback L_callback) {
        this.counter = atomicInteger;
        this.clearCache = clearCache;
        this.expected = expected;
        this.Flagcallback = L_callback;
    }

    @Override
    public final void run() {
        AtomicInteger atomicInteger = this.counter;
        boolean clearCache = this.clearCache;
        int expected = this.expected;
        FlagCallback L_callback = this.Flagcallback;
        atomicInteger.getAndIncrement();
        if (clearCache) {
            if (atomicInteger.get() == expected) {
                BelritoApplication.instance.clearData();
                L_callback.onToggled(true);
            }
        } else if (atomicInteger.get() == expected) {
            L_callback.onToggled(true);
        }
    }
}
