/*
 * Moves a paged list result onto the main thread. It posts a ProductListUpdateRunnable with the
 * items, hasMore flag and page key, plus the stored loader, view and reset flag.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;

import java.util.List;
import java.util.Objects;

import app.checkout.LoadingCallback;
import app.checkout.ResultListener;

public final class ListResultCallback implements ResultListener {
  public final BaseListFragment fragment;

  public final LoadingCallback loader;

  public final View emptyView;

  public final boolean reset;

  @Override
  public final void onLoaded(List items, String pageKey, Integer elementCount,
                             Boolean hasMore, List prevPageKeys, int prevPageSize) {
    Objects.requireNonNull(fragment);
    // elementCount, prevPageKeys and prevPageSize are not passed on. The view stored as emptyView
    // is the one the runnable hides after a load.
    new Handler(Looper.getMainLooper()).post(new ProductListUpdateRunnable(fragment, loader, items, hasMore, emptyView, reset, pageKey));
  }

  public ListResultCallback(BaseListFragment fragment, LoadingCallback loader, View emptyView,
                     boolean reset) {
    this.fragment = fragment;
    this.loader = loader;
    this.emptyView = emptyView;
    this.reset = reset;
  }
}
