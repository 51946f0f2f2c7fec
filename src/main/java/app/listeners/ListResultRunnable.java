/*
 * Hands its four arguments unchanged to ResultRunnable and adds no behaviour of its own.
 */
package app.listeners;

import java.util.List;

import app.callbacks4.ResultRunnable;
import app.listeners2.ResultCallback;

/**
 * {@link ResultRunnable} under the name MainThreadListener uses.
 */
public final class ListResultRunnable extends ResultRunnable {
    public ListResultRunnable(boolean success, Object[] results, ResultCallback callback, List items) {
        super(success, results, callback, items);
    }
}
