/*
 * Binds products to rows showing their title and price, from a list the adapter shares with its
 * caller. A tap on a row goes to ItemActionClickListener. A tap on the add button fills
 * QuickAddToCartBottomSheetFragment's static id list and position, then opens the sheet.
 */
package com.belrito.theme1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.QuickAddToCartBottomSheetFragment;
import com.belrito.theme1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.callbacks4.ItemActionClickListener;
import app.model.CartItem;

/**
 * The theme's product list: each product's title and price; a tap opens the product, its add
 * button the quick-add sheet. The source
 * says which list it is ("CATEGORY", "SEARCH", "FAVORITES"...).
 */
public class Theme1ItemListAdapter extends RecyclerView.Adapter<Theme1ItemListAdapter.ItemListHolder> {
    public Context context;
    public List<CartItem> productList;
    public final String source;

    public Theme1ItemListAdapter(Context context, List<CartItem> productList, String source) {
        this.context = context;
        // The caller's list is kept, not copied; a null list becomes an empty one so that
        // getItemCount and addItems still work.
        this.productList = productList != null ? productList : new ArrayList<>();
        this.source = source;
    }

    /**
     * Neither clearItems nor addItems notifies the RecyclerView, so callers must do so after
     * changing the list.
     */
    public void clearItems() {
        productList.clear();
    }

    public void addItems(List<CartItem> items) {
        productList.addAll(items);
    }

    public static class ItemListHolder extends RecyclerView.ViewHolder {
        public final Theme1ItemListAdapter adapter;
        public String productId;

        public ItemListHolder(Theme1ItemListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
        }
    }

    @Override
    public ItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemListHolder(this, LayoutInflater.from(context).inflate(R.layout.item_product_theme1, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemListHolder holder, int position) {
        // Locale.ROOT keeps a dot as the decimal mark: a price of 12.5 with currency code USD
        // shows "12.50 USD", and a null price shows nothing.
        CartItem product = productList.get(position);
        // Stored on the holder so its click handlers find the product bound now, not the one the
        // row first showed.
        holder.productId = product.getProductId();
        ((TextView) holder.itemView.findViewById(R.id.productTitle)).setText(product.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.productPrice)).setText(product.price == null ? ""
                : String.format(Locale.ROOT, "%.2f %s", product.price, product.currencyCode));
        holder.itemView.setOnClickListener(new ItemActionClickListener(holder, 2));
        holder.itemView.findViewById(R.id.quickAdd).setOnClickListener(view -> openQuickAdd(holder));
    }

    /** Opens the quick-add sheet for the holder's product, with the list's products and its place in it. */
    void openQuickAdd(ItemListHolder holder) {
        // A fresh list each time, filled in the adapter's order, so that the sheet's position
        // indexes the same products.
        QuickAddToCartBottomSheetFragment.productIdList = new ArrayList<>();
        for (CartItem item : productList) {
            QuickAddToCartBottomSheetFragment.productIdList.add(item.getProductId());
        }
        // This is the position at the moment of the tap, which can differ from the one at bind
        // time if rows have moved.
        QuickAddToCartBottomSheetFragment.position = holder.getAdapterPosition();
        // The context must be a FragmentActivity for this cast to work.
        QuickAddToCartBottomSheetFragment.newInstance(holder.productId)
                .show(((FragmentActivity) context).getSupportFragmentManager(), "quickAdd");
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }
}
