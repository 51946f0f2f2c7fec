/*
 * Builds one ProductVariant for each value of a single VariantType, named after the type, and
 * marks the values the CommonVariant picker already has selected. A tap goes through onValueClick,
 * which clears the selection and then tells the picker to deselect the type or to select the
 * tapped value. After any tap, at most one value is selected, and all rows are redrawn.
 */
package com.belrito.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.CommonVariant;
import com.belrito.base.R;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;

import app.model.ProductVariant;
import model.VariantType;

/**
 * The value blocks of one option type: a tap chooses the value, a tap on the chosen one takes it
 * back.
 */
public class VariantAdapter extends RecyclerView.Adapter<VariantAdapter.VariantItemAdapter> {
    public final CommonVariant variantPicker;
    public final VariantType variantType;
    public final ArrayList<ProductVariant> variants = new ArrayList<>();
    /**
     * Holds the same instances as variants, so contains finds them even by identity.
     */
    public final ArrayList<ProductVariant> selectedVariants = new ArrayList<>();

    public VariantAdapter(CommonVariant variantPicker, VariantType variantType) {
        this.variantPicker = variantPicker;
        this.variantType = variantType;
        for (String value : variantType.getValues()) {
            model.ProductVariant variant = new model.ProductVariant();
            variant.name = variantType.getName();
            variant.value = value;
            variants.add(variant);
            // The picker decides the starting selection; this list records each value it reports
            // as selected.
            if (variantPicker.isSelected(variantType, value)) {
                selectedVariants.add(variant);
            }
        }
    }

    @Override
    public VariantItemAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variant_value, parent, false);
        return new VariantItemAdapter(this, view);
    }

    @Override
    public void onBindViewHolder(VariantItemAdapter holder, int position) {
        ProductVariant variant = variants.get(position);
        holder.valueText.setText(variant.getValue());
        // The selected state of the row view shows the current choice.
        holder.itemView.setSelected(selectedVariants.contains(variant));
        // The listener is set on each bind, so it always refers to the value this row now shows.
        holder.itemView.setOnClickListener(view -> onValueClick(variant));
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }

    /** Chooses the value, or takes it back when it is the chosen one. */
    public void onValueClick(ProductVariant variant) {
        // Read before the clear, which would make contains false. Tapping the chosen "M" clears
        // the list and calls deselect. Tapping "L" while "M" is chosen clears the list, adds L and
        // calls select with "L".
        boolean wasSelected = selectedVariants.contains(variant);
        selectedVariants.clear();
        if (wasSelected) {
            variantPicker.deselect(variantType);
        } else {
            selectedVariants.add(variant);
            variantPicker.select(variantType, variant.getValue());
        }
        // Every row is redrawn, so both the old and the new choice update.
        notifyDataSetChanged();
    }

    public static class VariantItemAdapter extends RecyclerView.ViewHolder {
        public final VariantAdapter adapter;
        public final BelritoTextView valueText;

        public VariantItemAdapter(VariantAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.valueText = itemView.findViewById(R.id.variantValueTv);
        }
    }
}
