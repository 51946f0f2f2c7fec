package service;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The calls of a product page's loading service still to answer.
 */
public class ServiceCallCounter {
    public final AtomicInteger remaining;

    public ServiceCallCounter(int calls) {
        remaining = new AtomicInteger(calls);
    }

    /** Counts one call as answered; the calls still to answer. */
    public int decrement() {
        return remaining.decrementAndGet();
    }
}
