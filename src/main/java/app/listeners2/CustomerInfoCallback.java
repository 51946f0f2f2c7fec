/*
 * Adapts a customer-info API call with an empty response body to a ResultCallback. Both outcomes
 * are moved onto the main looper. A failure posts a DeleteAccountErrorTask with the sent request,
 * exception, tag and callback. A success posts a ResultRunnable with the callback and the constant
 * 5; progress events are ignored.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import app.tasks.ResultRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.CustomerInfoRequestDto;

import java.util.List;
import java.util.Map;

public class CustomerInfoCallback implements ApiCallback<Void> {
  /**
   * Kept only so the failure task gets the request that was sent.
   */
  public final CustomerInfoRequestDto requestDto;
  public final String tag;
  public final ResultCallback callback;

  public CustomerInfoCallback(
      CustomerInfoRequestDto requestDto, String tag, ResultCallback callback) {
    this.requestDto = requestDto;
    this.tag = tag;
    this.callback = callback;
  }

  @Override
  public void onFailure(ApiException e, int statusCode, Map<String, List<String>> map) {
    (new Handler(Looper.getMainLooper()))
        .post(new DeleteAccountErrorTask(this.requestDto, e, this.tag, this.callback));
  }

  @Override
  public void onSuccess(Void result, int statusCode, Map<String, List<String>> map) {
    // Posting to the main looper runs the callback on the main thread, not on the thread that
    // delivered the response.
    new Handler(Looper.getMainLooper()).post(new ResultRunnable(this.callback, 5));
  }

  @Override
  public void onUploadProgress(long bytesRead, long contentLength, boolean done) {}

  @Override
  public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {}
}
