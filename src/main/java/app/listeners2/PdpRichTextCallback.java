/*
 * Adapts a product-page rich-text API request to a ResultCallback, running both outcomes on the
 * main looper. A failure posts an ErrorRunnable with the product id, exception, handle, callback
 * and the constant 1. A success posts a ServiceRunnable with the callback, response and the
 * constant 3. Progress events are ignored.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import app.errors.ErrorRunnable;
import app.services.ServiceRunnable;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.PdpRichTextResponseDto;

import java.util.List;
import java.util.Map;

public class PdpRichTextCallback implements ApiCallback<PdpRichTextResponseDto> {
  /**
   * productId and handle are used only on the failure path, where they are passed to the error
   * runnable.
   */
  public final String productId;
  public final String handle;
  public final ResultCallback callback;

  public PdpRichTextCallback(String productId, String handle, ResultCallback callback) {
    this.productId = productId;
    this.handle = handle;
    this.callback = callback;
  }

  @Override
  public void onFailure(ApiException e, int statusCode, Map<String, List<String>> map) {
    (new Handler(Looper.getMainLooper()))
        .post(new ErrorRunnable(this.productId, e, this.handle, this.callback, 1));
  }

  @Override
  public void onSuccess(
      PdpRichTextResponseDto pdpRichTextResponseDto, int statusCode, Map<String, List<String>> map) {
    new Handler(Looper.getMainLooper()).post(new ServiceRunnable(this.callback, pdpRichTextResponseDto, 3));
  }

  @Override
  public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {}

  @Override
  public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {}
}
