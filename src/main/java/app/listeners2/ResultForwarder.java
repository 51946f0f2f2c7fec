/*
 * Adapts a ResultCallback to a ResultCallback2. Success is forwarded with the value the
 * ValueProvider returns at that moment, and failure is forwarded with no data. Any data passed to
 * onResult is ignored.
 */
package app.listeners2;

public final class ResultForwarder implements ResultCallback {
    public final ResultCallback2 callback;
    public final app.model.ValueProvider provider;

    public ResultForwarder(ResultCallback2 callback, app.model.ValueProvider provider) {
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final void onResult(boolean success, Object... data) {
        ResultCallback2 callback = this.callback;
        app.model.ValueProvider provider = this.provider;
        if (success) {
            callback.onResult(true, provider.get());
        } else {
            callback.onResult(false);
        }
    }
}
