package com.belrito.base.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.Article;

/**
 * A blog's articles, a page at a time.
 */
public class CommonBlogFragment extends BaseFragment {
    public final List<Article> articles = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;
    public BlogAdapter adapter = new BlogAdapter(this);
    public String nextCursor;
    public boolean hasNextPage;
    public boolean loading;
    public boolean reloading;
    // TODO [content]: the blog screen

    public static class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CommonBlogFragment owner;

        public BlogAdapter(CommonBlogFragment owner) {
            this.owner = owner;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            throw new UnsupportedOperationException(); // TODO [content]
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return owner.articles.size();
        }
    }
}
