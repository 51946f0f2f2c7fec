/*
 * Receives the callbacks of the initial-data configuration API call and moves both failure and
 * success onto the main thread for AppBootstrap-side handling.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.InitialDataConfigDto;

import java.util.Map;

import app.tasks.DeferredRunnable;

public class ApiResponseHandler implements ApiCallback {
    public final AppBootstrap bootstrap;
    public final String requestInfo;

    public ApiResponseHandler(AppBootstrap appBootstrap, String str) {
        this.bootstrap = appBootstrap;
        this.requestInfo = str;
    }

    @Override
    public void onFailure(final ApiException e, int statusCode, final Map map) {
        // Failures go to ApiErrorRunnable with this handler, the exception, requestInfo and the
        // status code. The response header map is not passed on.
        new Handler(Looper.getMainLooper()).post(new ApiErrorRunnable(this, e, requestInfo, statusCode));
    }

    @Override
    public void onSuccess(Object initialDataConfigDto, int statusCode, Map map) {
        final InitialDataConfigDto result = (InitialDataConfigDto) initialDataConfigDto;
        // The body is cast to InitialDataConfigDto before posting, so a body of another type
        // throws on the calling thread. The constant 5 is passed to DeferredRunnable as given.
        new Handler(Looper.getMainLooper()).post(new DeferredRunnable(this, result, 5));
    }

    /**
     * Upload and download progress are ignored.
     */
    @Override
    public void onUploadProgress(long current, long total, boolean done) {
    }

    @Override
    public void onDownloadProgress(long current, long total, boolean done) {
    }
}
