package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;
import com.belrito.base.activity.CommonBasketActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.checkout.AlertDialogHelper;
import app.listeners.BasketDecrementListener;
import app.listeners.BasketIncrementListener;
import app.listeners.BasketQuantityUpdater;
import app.listeners.ClickListener;
import app.model.BasketProduct;

/**
 * The basket's lines: each shows its product, price and quantity, with plus and minus buttons, the
 * quantity dialog on the quantity, a remove button, and the product screen on a tap.
 */
public class CommonBasketAdapter extends RecyclerView.Adapter<CommonBasketAdapter.BasketHolder> {

    public final Context context;
    /** The basket's quantities by variant id: the application's basket itself. */
    public final Map<String, Integer> quantities;
    /** The variant id of each line, in the order shown. */
    public final List<String> basketKeys;
    public final List<BasketProduct> items;
    /** The basket screen's progress layout; the lines take no clicks while it shows. */
    public final View progressLayout;
    /** The lines' product names as translated, in the order shown; null shows the names the lines keep. */
    public List<String> names;

    public CommonBasketAdapter(Context context, Map<String, Integer> quantities, List<String> basketKeys,
                                List<BasketProduct> items, View progressLayout) {
        this.context = context;
        this.quantities = quantities;
        this.basketKeys = basketKeys;
        this.items = items;
        this.progressLayout = progressLayout;
    }

    public static class BasketHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView priceText;
        public final TextView quantityText;
        public final View plusButton;
        public final View minusButton;
        public final View removeButton;

        public BasketHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.basketItemTitle);
            priceText = view.findViewById(R.id.basketItemPrice);
            quantityText = view.findViewById(R.id.basketItemQuantity);
            plusButton = view.findViewById(R.id.basketItemPlus);
            minusButton = view.findViewById(R.id.basketItemMinus);
            removeButton = view.findViewById(R.id.basketItemRemove);
        }
    }

    @Override
    public BasketHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasketHolder(LayoutInflater.from(context).inflate(R.layout.item_basket, parent, false));
    }

    @Override
    public void onBindViewHolder(BasketHolder holder, int position) {
        BasketProduct item = items.get(position);
        holder.titleText.setText(names != null ? names.get(position) : item.getName());
        holder.priceText.setText(String.format(Locale.ROOT, "%.2f %s",
                item.getPrice() == null ? 0 : item.getPrice(), item.getCurrency()));
        holder.quantityText.setText(String.valueOf(quantities.get(basketKeys.get(position))));
        holder.plusButton.setOnClickListener(new BasketIncrementListener(this, position, holder, item));
        holder.minusButton.setOnClickListener(new BasketDecrementListener(this, position, holder, item));
        holder.quantityText.setOnClickListener(view -> new AlertDialogHelper(context).showQuantityDialog(
                quantities.get(basketKeys.get(position)),
                quantity -> new BasketQuantityUpdater(this, position, quantity, item).run()));
        holder.removeButton.setOnClickListener(view -> ((CommonBasketActivity) context).confirmRemove(item));
        holder.itemView.setOnClickListener(new ClickListener(this, item, 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
