package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.CommonBlogFragment;

/**
 * Loads the blog's next page once the list is scrolled to its end. It takes itself off the list
 * when it starts a load; the load's callback puts a new one on.
 */
public final class BlogScrollListener extends RecyclerView.OnScrollListener {
    public final CommonBlogFragment fragment;

    public BlogScrollListener(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!recyclerView.canScrollVertically(1) && !fragment.loading && fragment.hasNextPage) {
            recyclerView.removeOnScrollListener(this);
            fragment.loadArticles();
        }
    }
}
