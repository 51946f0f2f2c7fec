package app.listeners2;

import android.view.View;

import com.belrito.theme1.adapter.Theme1ItemListAdapter;
import com.belrito.theme1.fragment.Theme1CategoryFragment;

import java.util.List;

import app.model.CartItem;

/**
 * Shows a loaded page of a category's products: the first page (no cursor yet) replaces the list,
 * later ones are appended; the cursor and whether more pages follow are kept for the next page,
 * the header shows once the list has loaded and an empty list shows the empty state.
 */
public final class CategoryLoadedRunnable implements Runnable {
    public final Theme1CategoryFragment fragment;
    public final List filters;
    public final List products;
    public final Boolean hasMore;
    public final String cursor;
    public final int kind;

    public CategoryLoadedRunnable(Theme1CategoryFragment fragment, List filters, List products, Boolean hasMore, String cursor, int kind) {
        this.fragment = fragment;
        this.filters = filters;
        this.products = products;
        this.hasMore = hasMore;
        this.cursor = cursor;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A fragment whose view is gone takes no page.
        if (fragment.recyclerView == null) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        if (fragment.skeletonScreen != null) {
            fragment.skeletonScreen.hide();
            fragment.skeletonScreen = null;
        }
        Theme1ItemListAdapter adapter = (Theme1ItemListAdapter) fragment.adapter;
        if (fragment.pageKey == null) {
            adapter.clearItems();
        }
        if (products != null) {
            adapter.addItems((List<CartItem>) products);
        }
        fragment.pageKey = cursor;
        fragment.hasMore = hasMore;
        fragment.page++;
        fragment.filteredProducts = adapter.productList;
        if (fragment.recyclerView.getAdapter() != adapter) {
            fragment.recyclerView.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        if (fragment.rootLayout != null) {
            fragment.rootLayout.setVisibility(View.VISIBLE);
        }
        fragment.noProductLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
