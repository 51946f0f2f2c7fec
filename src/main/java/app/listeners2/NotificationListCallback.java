/*
 * Holds the callback and the requested page number for a paginated notification request. A failure
 * becomes a bare false result. A page that arrives goes, with the callback and page number, to a
 * NotificationListRunnable that converts it. Progress events are ignored.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.NotificationListPaginatedDto;

import java.util.List;
import java.util.Map;

/**
 * Delivers each successful page, or a failure, to the callback on the main looper.
 */
public class NotificationListCallback implements ApiCallback<NotificationListPaginatedDto> {
  public final ResultCallback callback;
  /**
   * The page that was requested; the runnable reports page + 1 as the next page.
   */
  public final int page;

  public NotificationListCallback(ResultCallback callback, int page) {
    this.callback = callback;
    this.page = page;
  }

  @Override
  public void onFailure(ApiException e, int statusCode, Map<String, List<String>> map) {
    // The exception, status code and headers are dropped; the callback only learns that the
    // request failed.
    new Handler(Looper.getMainLooper()).post(() -> this.callback.onResult(false));
  }

  @Override
  public void onSuccess(
      NotificationListPaginatedDto notificationListPaginatedDto, int statusCode, Map<String, List<String>> map) {
    new Handler(Looper.getMainLooper()).post(new NotificationListRunnable(notificationListPaginatedDto, this.callback, this.page));
  }

  @Override
  public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {}

  @Override
  public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {}
}
