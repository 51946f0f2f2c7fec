package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.adapter.ReviewListAdapter;
import com.belrito.base.adapter.ReviewSortListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.callbacks4.ReviewListLoadCallback;
import app.callbacks4.ShareClickListener;
import app.listeners2.ProductReviewPageCallback;
import app.model.ReviewSort;
import io.swagger.client.ApiException;
import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReviewResponseWrapper;

/**
 * The screen listing the reviews of the product in the "productId" extra, in the order chosen from
 * the store's review orders, ten more each time the list is scrolled to its end; with the form to
 * write one over it.
 */
public class CommonReviewListActivity extends CommonCreateReviewListActivity implements ReviewSortListAdapter.Listener {
    /** The next page to ask for. */
    public int currentPage;
    /** The product's review count, from the last page. */
    public long totalCount;
    /** The reviews shown before the load under way. */
    public long offset;
    public boolean loading;
    public ReviewListAdapter adapter;
    public ReviewSortListAdapter sortAdapter;
    public ReviewSort selectedSort;
    public RecyclerView reviewList;
    public RecyclerView sortList;
    public TextView summaryText;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        summaryText = findViewById(R.id.reviewSummaryTv);
        progressView = findViewById(R.id.reviewProgress);
        reviewList = findViewById(R.id.reviewsRv);
        adapter = new ReviewListAdapter(this);
        reviewList.setLayoutManager(new LinearLayoutManager(this));
        reviewList.setAdapter(adapter);
        reviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        List<ReviewSort> sorts = storeSorts();
        selectedSort = sorts.isEmpty() ? ReviewSort.NEWEST : sorts.get(0);
        sortList = findViewById(R.id.reviewSortRv);
        sortAdapter = new ReviewSortListAdapter(this, sorts, selectedSort, this);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(sortAdapter);
        findViewById(R.id.reviewSortBtn).setVisibility(sorts.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.reviewSortBtn).setOnClickListener(view ->
                sortList.setVisibility(sortList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.writeReviewBtn).setOnClickListener(new ShareClickListener(this, 1));
        reload();
    }

    /** The review orders fetched at start-up, or the ones cached from an earlier start. */
    private static List<ReviewSort> storeSorts() {
        BelritoApplication application = BelritoApplication.instance;
        List<?> keys = application.reviewSorts != null ? application.reviewSorts : application.reviewSortList;
        List<ReviewSort> sorts = new ArrayList<>();
        if (keys != null) {
            for (Object key : keys) {
                for (ReviewSort sort : ReviewSort.values()) {
                    if (sort.name().equals(String.valueOf(key))) {
                        sorts.add(sort);
                    }
                }
            }
        }
        return sorts;
    }

    /** Asks for a page of reviews; loaded is how many this load has brought so far. */
    public void loadReviews(int page, int loaded) {
        loading = true;
        runOnUiThread(() -> progressView.setVisibility(View.VISIBLE));
        BelritoApplication application = BelritoApplication.instance;
        String requestId = UUID.randomUUID().toString();
        ReviewListLoadCallback callback = new ReviewListLoadCallback(this, loaded);
        try {
            application.apiClient.setApiToken(application.s);
            new IntegrationEndpointsApi(application.apiClient).getProductReviewsPaginatedAsync(productId, page,
                    selectedSort.name(), new ProductReviewPageCallback(productId, page, selectedSort, requestId, callback));
        } catch (ApiException e) {
            callback.onResult(false, new Object[0]);
        }
    }

    /** The next reviews, once the shown ones are scrolled through. */
    public void loadMore() {
        if (!loading && adapter.getItemCount() < totalCount) {
            offset = adapter.getItemCount();
            loadReviews(currentPage, 0);
        }
    }

    /** Empties the list and loads its first page again. */
    public void reload() {
        adapter.reviews.clear();
        adapter.notifyDataSetChanged();
        currentPage = 0;
        offset = 0;
        totalCount = 0;
        loadReviews(0, 0);
    }

    /** Adds a loaded page to the list and shows the review count. */
    public void showReviews(ProductReviewResponseWrapper page) {
        adapter.reviews.addAll(page.b());
        adapter.notifyDataSetChanged();
        summaryText.setText(getString(R.string.review_count, totalCount));
    }

    public void hideLoading() {
        loading = false;
        progressView.setVisibility(View.GONE);
    }

    /** A review order chosen from the sort list. */
    @Override
    public void onConfirm(Object input) {
        selectedSort = (ReviewSort) input;
        sortList.setVisibility(View.GONE);
        reload();
    }

    @Override
    public void onReviewSent(boolean success) {
        super.onReviewSent(success);
        if (success) {
            reload();
        }
    }
}
