/*
 * Runnable that fills one option type's recycler with a VariantAdapter built from the picker and
 * that type, then attaches the type's row layout to the layout of all type rows; the adapter is
 * set before the row is attached.
 */
package com.belrito.base;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.VariantAdapter;

import model.VariantType;

/**
 * Fills one option type's row of value blocks and adds the row to the selector.
 */
public class VariantTypeLoader implements Runnable {
    public final RecyclerView recycler;
    public final CommonVariant variantPicker;
    public final VariantType variantType;
    public final LinearLayout typesLayout;
    public final LinearLayout typeLayout;

    public VariantTypeLoader(RecyclerView recycler, CommonVariant variantPicker, VariantType variantType,
                             LinearLayout typesLayout, LinearLayout typeLayout) {
        this.recycler = recycler;
        this.variantPicker = variantPicker;
        this.variantType = variantType;
        this.typesLayout = typesLayout;
        this.typeLayout = typeLayout;
    }

    @Override
    public void run() {
        recycler.setAdapter(new VariantAdapter(variantPicker, variantType));
        // Android's addView throws IllegalStateException when typeLayout already has a parent, so
        // each loader should run once.
        typesLayout.addView(typeLayout);
    }
}
