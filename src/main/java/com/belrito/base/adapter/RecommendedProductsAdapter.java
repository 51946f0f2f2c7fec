/*
 * Copies the CartItem products into the adapter's own list when it is built. Each bind sets the
 * title and price text, loads the picture with Glide when there is a URL, and sets a tap to start
 * Theme1ProductDetailActivity with the product's id under "productId". hasUncachedProducts is not
 * set or read in this class.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme1.activity.Theme1ProductDetailActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import model.CartItem;

/**
 * A row of products (recommended or viewed before) with picture, title and price; a tap opens the
 * product.
 */
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecommendedProductsAdapter.ProductHolder> {
    public final Context context;
    /**
     * The adapter's own list, so later changes to the list passed in don't change the rows.
     */
    public final ArrayList<CartItem> products = new ArrayList<>();
    /** Set when a shown product is not kept in the local store. */
    public boolean hasUncachedProducts;

    public RecommendedProductsAdapter(Context context, ArrayList<? extends CartItem> products) {
        this.context = context;
        // A null argument leaves the list empty, so the adapter shows no rows.
        if (products != null) {
            this.products.addAll(products);
        }
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductHolder(LayoutInflater.from(context).inflate(R.layout.item_recommended_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {
        CartItem product = products.get(position);
        holder.titleText.setText(product.getTitle());
        holder.priceText.setText(product.getPriceText());
        // With no URL, no request is made and the image view is left as it is.
        if (product.getImageUrl() != null) {
            Glide.with(context).load(product.getImageUrl()).into(holder.image);
        }
        // The listener is set again on every bind. This replaces the one from the row's previous
        // product, so a tap always opens the product now shown.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, Theme1ProductDetailActivity.class);
            intent.putExtra("productId", product.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Caches the row's picture and two text views so binding does no lookups.
     */
    public static class ProductHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final BelritoTextView titleText;
        public final BelritoTextView priceText;

        public ProductHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.recommendedProductIv);
            titleText = itemView.findViewById(R.id.recommendedProductTitleTv);
            priceText = itemView.findViewById(R.id.recommendedProductPriceTv);
        }
    }
}
