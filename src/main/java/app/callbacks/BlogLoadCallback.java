/*
 * Handles one page of blog articles for a CommonBlogFragment. On success with data, it appends the
 * returned articles to the fragment's list, stores the next cursor and has-next-page flag, and
 * notifies the adapter. On failure or no data, it shows the empty view only when the fragment has
 * no articles yet. Every call ends by adding a new BlogScrollListener and clearing the fragment's
 * loading flag.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.CommonBlogFragment;

import java.util.Objects;

import app.listeners2.ResultCallback;
import io.realm.w0_2;

public final class BlogLoadCallback implements ResultCallback {
  public final CommonBlogFragment fragment;

  @Override
  public final void onComplete(boolean success, Object[] rawData) {
    Objects.requireNonNull(fragment);
    w0_2 newArticles = new w0_2();
    if (!success || rawData == null || rawData.length <= 0) {
      if (fragment.articles.size() <= 0) {
        fragment.emptyView.setVisibility(View.VISIBLE);
      }
    } else {
      // A non-empty rawData must hold at least three slots: [0] the articles, [1] the next cursor
      // String, [2] the has-next-page Boolean.
      newArticles = (w0_2)rawData[0];
      if(rawData[1]!=null){
        fragment.nextCursor = (String)rawData[1];
      }
      if(rawData[2]!=null){
        fragment.hasNextPage = (Boolean)rawData[2];
      }
      if(newArticles.size() == 0){
        fragment.emptyView.setVisibility(View.VISIBLE);
      }else{
        fragment.emptyView.setVisibility(View.GONE);

        CommonBlogFragment.BlogAdapter adapter = fragment.adapter;
        adapter.owner.articles.addAll(newArticles);

        final CommonBlogFragment owner = adapter.owner;
        if(owner.reloading) {
          adapter.notifyDataSetChanged();
        }else{
          // The inserted range starts at the old size. For example, 10 existing articles plus 5
          // new ones give a size of 15, so positions 10 to 14 are reported.
          adapter.notifyItemRangeInserted(owner.articles.size()-newArticles.size(), newArticles.size());
        }
        // The reloading flag is cleared only on a non-empty success.
        fragment.reloading = false;
      }
    }
    fragment.recyclerView.addOnScrollListener(new BlogScrollListener(fragment));
    fragment.loading = false;
  }

  public BlogLoadCallback(CommonBlogFragment fragment) {
    this.fragment = fragment;
  }
}
