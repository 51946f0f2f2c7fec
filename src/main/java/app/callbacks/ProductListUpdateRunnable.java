/*
 * Applies a loaded page of items to a list fragment on the main thread. It first tells the loader
 * the load finished. When items exist, it stores hasMore, hides the view, clears the list and
 * scrolls to the top if reset is set, then appends the items. Finally it records the page key and,
 * when the key is numeric, the page number, then redraws the adapter.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.theme1.adapter.Theme1ItemListAdapter;

import java.util.List;
import java.util.Objects;

import app.checkout.LoadingCallback;

public final class ProductListUpdateRunnable implements Runnable {
  public final BaseListFragment fragment;

  public final LoadingCallback callback;

  public final List items;

  public final Boolean hasMore;

  public final View loadingView;

  public final boolean reset;

  public final String pageKey;

  @Override
  public final void run() {
    Objects.requireNonNull(fragment);
    if (callback != null) {
      // The loader is told the load finished even when items is null.
      callback.onLoadFinished(true);
    }

    // Null items change nothing on the fragment beyond the loader call above.
    if (items != null) {
      // An exception, such as a ClassCastException when the adapter is not a
      // Theme1ItemListAdapter, stops the update at that step and keeps the steps already done.
      try {
        // hasMore is a Boolean and may be stored as null.
        fragment.hasMore = hasMore;

        loadingView.setVisibility(View.GONE);

        // Reset clears the old items before adding, so a fresh first page replaces the list rather
        // than extending it.
        if (reset) {
          ((Theme1ItemListAdapter) fragment.adapter).clearItems();
          fragment.recyclerView.scrollToPosition(0);
        }

        ((Theme1ItemListAdapter) fragment.adapter).addItems(items);

        // The key is stored even when it is null or non-numeric.
        fragment.pageKey = pageKey;
        // A numeric page key also sets page, e.g. "3" gives 3. A non-numeric, empty or absent
        // cursor leaves page as it was.
        if (!TextUtils.isEmpty(fragment.pageKey) && TextUtils.isDigitsOnly(fragment.pageKey)) {
          fragment.page = Integer.parseInt(fragment.pageKey);
        }
        fragment.adapter.notifyDataSetChanged();
      } catch (Exception e) {
      }
    }
  }

  public ProductListUpdateRunnable(BaseListFragment fragment, LoadingCallback callback,
                            List items, Boolean hasMore, View loadingView, boolean reset,
                            String pageKey) {
    this.fragment = fragment;
    this.callback = callback;
    this.items = items;
    this.hasMore = hasMore;
    this.loadingView = loadingView;
    this.reset = reset;
    this.pageKey = pageKey;
  }
}
