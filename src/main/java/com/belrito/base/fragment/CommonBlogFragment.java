/*
 * Loads a blog's articles page by page into the fragment's articles list, which the nested
 * BlogAdapter reads directly. The adapter keeps no copy, so articles is the only source of rows
 * and must change before the adapter is notified. onCreateView wires up the RecyclerView and
 * starts a load. loadArticles sets loading and asks ShopifyContentApi for pageSize articles after
 * nextCursor, and a BlogLoadCallback holding this fragment receives the result.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.belrito.base.R;

import app.callbacks.BlogLoadCallback;
import app.listeners2.ShopifyContentApi;
import app.model.Article;

/**
 * A blog's articles (argument "handle"), a page at a time: the next page loads when the list is
 * scrolled to its end; with none, the empty view shows.
 */
public class CommonBlogFragment extends BaseFragment {
    /**
     * Shared with BlogAdapter, which binds and counts rows from it.
     */
    public final List<Article> articles = new ArrayList<>();
    public RecyclerView recyclerView;
    public View emptyView;
    public BlogAdapter adapter = new BlogAdapter(this);
    /**
     * Starts null and is passed as it is to the first request.
     */
    public String nextCursor;
    public boolean hasNextPage;
    public boolean loading;
    public boolean reloading;
    /**
     * The number of articles asked for in each request.
     */
    public int pageSize = 10;

    /**
     * The handle goes into the fragment's arguments, which the system keeps when it recreates the
     * fragment.
     */
    public static CommonBlogFragment newInstance(String handle) {
        CommonBlogFragment fragment = new CommonBlogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("handle", handle);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blog, container, false);
        recyclerView = view.findViewById(R.id.blogRecycler);
        emptyView = view.findViewById(R.id.blogEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A load starts each time the view is created, from whatever nextCursor holds at that
        // point.
        loadArticles();
        return view;
    }

    /** Asks for the page after the last one loaded. */
    public void loadArticles() {
        loading = true;
        // requireArguments throws when no arguments were set, so the fragment must be built with
        // newInstance or given a "handle" argument.
        ShopifyContentApi.fetchArticles(requireArguments().getString("handle"), nextCursor, pageSize,
                new BlogLoadCallback(this));
    }

    /**
     * A static nested class that reaches the data only through owner.
     */
    public static class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.ArticleHolder> {
        public final CommonBlogFragment owner;

        public BlogAdapter(CommonBlogFragment owner) {
            this.owner = owner;
        }

        @NonNull
        @Override
        public ArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ArticleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_blog_article, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ArticleHolder holder, int position) {
            // Reads from the owner's list, so a position must be below that list's size when it is
            // bound.
            Article article = owner.articles.get(position);
            holder.title.setText(article.getTitle());
            holder.author.setText(article.getAuthorName());
        }

        @Override
        public int getItemCount() {
            // The row count follows the owner's list as it is right now; the adapter must be
            // notified after that list changes.
            return owner.articles.size();
        }

        public static class ArticleHolder extends RecyclerView.ViewHolder {
            public final TextView title;
            public final TextView author;

            public ArticleHolder(View view) {
                super(view);
                title = view.findViewById(R.id.articleTitle);
                author = view.findViewById(R.id.articleAuthor);
            }
        }
    }
}
