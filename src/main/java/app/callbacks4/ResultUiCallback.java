/*
 * Receives a success flag and args from any thread and runs a ResultUiRunnable built from them on
 * the host activity's UI thread.
 */
package app.callbacks4;

import app.listeners2.ResultCallback;

public final class ResultUiCallback implements ResultCallback {
    public final ResultHost host;

    public ResultUiCallback(ResultHost host) {
        this.host = host;
    }

    @Override
    public final void onResult(boolean success, Object[] args) {
        host.activity.runOnUiThread(new ResultUiRunnable(success, args));
    }
}
