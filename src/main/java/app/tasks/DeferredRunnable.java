package app.tasks;

import io.swagger.client.model.InitialDataConfigDto;

import app.listeners2.ApiResponseHandler;

/**
 * Work handed to the main thread; kind 5 saves the initial data that ApiResponseHandler received.
 */
public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public DeferredRunnable(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((ApiResponseHandler) target).bootstrap.saveInitialData((InitialDataConfigDto) value);
        }
    }
}
