/*
 * After a boolean step finishes successfully, looks up the fragment's category and starts a list
 * request. The URL is built from the category's list key and the fragment's sort, page and filter
 * values, and the result goes to a ListLoadCallback that carries the same view and refresh flag. A
 * false result does nothing.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.BaseListFragment;

import java.util.Objects;

import app.checkout.AppConfig;
import app.checkout.BooleanCallback;
import app.listeners2.ListRequestApi;
import models.CategoryModel;

public final class ListRefreshCallback implements BooleanCallback {
  public final BaseListFragment fragment;

  public final View view;

  public final boolean refresh;

  @Override
  public final void onFinished(boolean success) {
    Objects.requireNonNull(fragment);
    if (success) {
      // The view is hidden first and shown again only when a category is found and the request is
      // sent, so an unknown categoryId leaves it hidden.
      view.setVisibility(View.GONE);
      CategoryModel category = AppConfig.findCategory(io.realm.m0_2.V(), fragment.categoryId);
      if (category != null) {
        String url = ListRequestApi.buildListUrl(category.getListKey(), fragment.sortOption, fragment.page, fragment.filterOption);
        view.setVisibility(View.VISIBLE);
        ListRequestApi.requestList(url, new ListLoadCallback(fragment, view, refresh));
      }
    }
  }

  public ListRefreshCallback(BaseListFragment fragment, View view, boolean refresh) {
    this.fragment = fragment;
    this.view = view;
    this.refresh = refresh;
  }
}
