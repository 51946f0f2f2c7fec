package com.belrito.theme1.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The theme's product list.
 */
public class Theme1ItemListAdapter {
    public Context context;
    // TODO [category]: the product list's rows

    public static class ItemListHolder extends RecyclerView.ViewHolder {
        public final Theme1ItemListAdapter this$0;
        public String productId;

        public ItemListHolder(Theme1ItemListAdapter adapter, View itemView) {
            super(itemView);
            this.this$0 = adapter;
        }
    }
}
