/*
 * Applies the outcome of a review-sort fetch. On success it stores the list on the application
 * singleton, caches it as JSON in preferences, clears the visited marker and refreshes. On failure
 * it fetches again while the bootstrap allows another reviewSort retry. Otherwise it posts a
 * ReviewSortRestoreTask with the error and retry count.
 */
package app.listeners2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.belrito.BelritoApplication;

import io.swagger.client.ApiException;

import java.util.ArrayList;
import java.util.Objects;

public final class ReviewSortRunnable implements Runnable {
  public final AppBootstrap store;
  public final boolean success;
  public final Object[] args;

  public ReviewSortRunnable(AppBootstrap store, boolean success, Object[] args) {
    this.store = store;
    this.success = success;
    this.args = args;
  }

  @Override
  public final void run() {
    AppBootstrap store = this.store;
    boolean success = this.success;
    Object[] args = this.args;
    Objects.requireNonNull(store);
    if (success) {
      BelritoApplication.instance.reviewSorts = (ArrayList) args[0];
      Gson gson = store.createGson();
      store.prefs
          .edit()
          .putString("reviewSortJson", gson.toJson(args[0]))
          .apply();
      // The marker is removed only after the new list is stored, so the refresh sees the updated
      // sorts.
      store.visitedScreens.remove("reviewSort");
      store.refreshView();
    } else if (store.tryIncrementRetry("reviewSort")) {
      store.fetchReviews();
    } else {
      // On final failure args holds the ApiException at 0 and an Integer retry count at 1; other
      // types fail these casts.
      ApiException error = (ApiException) args[0];
      int retryCount = (Integer) args[1];
      new Handler(Looper.getMainLooper())
          .post(new ReviewSortRestoreTask(store, error, retryCount));
    }
  }
}
