/*
 * Shows a showcase section's products as rows of text and opens the product screen on a tap. The
 * page holds the activity that starts that screen, and each of its three adapters is an inner
 * class, so it can only be built from a page instance and reaches it through its outer field.
 * Every adapter inflates the same one-TextView row and gives each bound row a new click listener,
 * which receives the adapter and the tapped entry.
 */
package app.checkout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;

import java.util.List;

import model.CartItem;
import model.ShopItem;

/**
 * A showcase section's list of products: its adapters bind the products (or the section's
 * entries) and open the product screen when one is tapped.
 */
public class ItemListPage {
    public final Activity activity;
    public final ShowcaseItemHandler listener;

    public ItemListPage(Activity activity, ShowcaseItemHandler listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Opens the product of the entry, telling the product screen where it came from. */
    public void openShopItem(ShopItem item, String source) {
        // The product screen gets a one-id list, so it shows only this product, at position 0,
        // tagged with the caller's source.
        AppUtils.openProductDetail(activity, item.productId, 0, new String[]{item.productId}, source);
    }

    /** Opens the product screen over the products of the ids, at the first one. */
    public void selectProducts(String[] productIds) {
        // The array must hold at least one id, or indexing it fails; the screen starts on the
        // first id and can page through the rest.
        AppUtils.openProductDetail(activity, productIds[0], 0, productIds, "showcase");
    }

    /**
     * The row's parent supplies layout parameters, but the row is not attached, because
     * RecyclerView attaches rows itself; the cast needs the layout's root to be a TextView.
     */
    static TextView row(ViewGroup parent) {
        return (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_product, parent, false);
    }

    /** The entries of a collection-filled section. */
    public class ShopItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ItemListPage outer = ItemListPage.this;
        public final List<ShopItem> items;
        public final String source;

        public ShopItemAdapter(List<ShopItem> items, String source) {
            this.items = items;
            this.source = source;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row(parent)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShopItem item = items.get(position);
            // The lookup can answer null for a product that is not loaded, and then the row shows
            // the raw product id in place of its title.
            CartItem product = (CartItem) AppConfig.findProduct(item.productId);
            ((TextView) holder.itemView).setText(product != null ? product.getTitle() : item.productId);
            // Rows are recycled, so each bind replaces the previous listener with one for the
            // current entry.
            holder.itemView.setOnClickListener(new ShopItemTapListener(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** A list of products: a tapped one opens its product screen. */
    public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ItemListPage outer = ItemListPage.this;
        public final List<? extends CartItem> products;

        public ProductAdapter(List<? extends CartItem> products) {
            this.products = products;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(row(parent)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CartItem product = products.get(position);
            ((TextView) holder.itemView).setText(product.getTitle());
            // Here the listener gets the product object itself, not a lookup id.
            holder.itemView.setOnClickListener(new ProductRemoveClickListener(this, product));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }

    /** The entries of a section shown as a grid of products. */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {
        public final ItemListPage outer = ItemListPage.this;
        public final List<ShopItem> items;
        public final String source;

        public ItemAdapter(List<ShopItem> items, String source) {
            this.items = items;
            this.source = source;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ItemHolder keeps the row as a TextView, so binding sets the title without casting
            // again.
            return new ItemHolder(row(parent));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            ShopItem item = items.get(position);
            CartItem product = (CartItem) AppConfig.findProduct(item.productId);
            holder.title.setText(product != null ? product.getTitle() : item.productId);
            holder.itemView.setOnClickListener(new ShopItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            public final TextView title;

            public ItemHolder(View view) {
                super(view);
                title = (TextView) view;
            }
        }
    }
}
