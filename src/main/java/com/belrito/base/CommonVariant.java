/*
 * Keeps a product screen's variant choice. Each option type's chosen value sits in state, keyed by
 * type name, and every select or deselect re-runs refreshSelection. That refresh resolves the
 * variant and updates whichever optional views the screen has assigned, skipping null ones. It
 * then posts a select or deselect event on the default EventBus. setupDropdownSelector builds one
 * spinner per option type, wires each spinner's choices to select or deselect, then refreshes
 * once. When built on a BaseProductDetailActivity, the picker registers itself on that activity.
 */
package com.belrito.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrito.base.activity.BaseProductDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import event.VariantDeselectEvent;
import event.VariantSelectEvent;
import model.CartItem;
import model.Variant;
import model.VariantState;
import model.VariantType;

/**
 * The variant picker of a product screen: keeps the option values chosen, finds the variant they
 * pick, and shows its price, stock and whether it can be added to the basket.
 */
public class CommonVariant {
    public final Context context;
    public final CartItem product;
    public final VariantState state = new VariantState();
    public Variant selectedVariant;
    public TextView addToCartButton;
    public TextView priceView;
    public TextView unitPriceView;
    public TextView compareAtPriceView;
    public TextView quantityView;
    public ImageView quantityIcon;
    public TextView vendorView;
    public boolean showStock;
    public View stockLayout;
    /** "type1" for blocks of values; the dropdown otherwise. */
    public String selectorType;

    public CommonVariant(Context context, CartItem product) {
        this.context = context;
        this.product = product;
        if (context instanceof BaseProductDetailActivity) {
            ((BaseProductDetailActivity) context).variantPicker = this;
        }
    }

    /** Chooses a value of an option type and shows what the choice picks. */
    public void select(VariantType type, String value) {
        // put replaces any earlier value under the same type name, so each type holds at most one
        // choice.
        state.selectedValues.put(type.getName(), value);
        refreshSelection();
    }

    /** Takes back the value chosen for an option type. */
    public void deselect(VariantType type) {
        state.selectedValues.remove(type.getName());
        refreshSelection();
    }

    public boolean isSelected(VariantType type, String value) {
        // With nothing chosen for the type, the lookup gives null and the result is false.
        return value.equals(state.selectedValues.get(type.getName()));
    }

    /**
     * Finds the variant the chosen values pick (a product with one variant always picks it), shows
     * its price, stock and availability, and announces the selection or its loss.
     */
    public void refreshSelection() {
        Variant previous = selectedVariant;
        // With exactly one variant, that variant is picked even when nothing is chosen; otherwise
        // the state's lookup decides, and the code below handles a null result.
        selectedVariant = product.getVariants().size() == 1 ? product.getVariants().get(0) : state.findVariant(product);
        if (vendorView != null) {
            vendorView.setText(product.getVendor());
        }
        if (unitPriceView != null) {
            unitPriceView.setVisibility(View.GONE);
        }
        Variant variant = selectedVariant;
        // With no variant picked, the product's own price and compare-at price show instead.
        String price = variant != null ? variant.getPriceText() : product.getPriceText();
        String compareAtPrice = variant != null ? variant.getCompareAtPriceText() : product.getCompareAtPriceText();
        if (priceView != null) {
            priceView.setText(price);
        }
        if (compareAtPriceView != null) {
            compareAtPriceView.setText(compareAtPrice);
            compareAtPriceView.setVisibility(compareAtPrice.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // No picked variant counts as not sold out, so the add button stays enabled and reads add
        // to cart; only a picked variant that is unavailable disables it.
        boolean soldOut = variant != null && !variant.isAvailableForSale();
        if (stockLayout != null) {
            stockLayout.setVisibility(showStock && variant != null ? View.VISIBLE : View.GONE);
        }
        if (quantityView != null && variant != null) {
            // A missing available quantity shows as 0 in the in-stock text.
            quantityView.setText(soldOut ? context.getString(R.string.product_sold_out)
                    : context.getString(R.string.product_in_stock, variant.getQuantityAvailable() == null ? 0 : variant.getQuantityAvailable()));
        }
        if (addToCartButton != null) {
            addToCartButton.setEnabled(!soldOut);
            addToCartButton.setText(soldOut ? R.string.product_sold_out : R.string.product_add_to_cart);
        }
        // A picked variant posts a select event on every refresh, even when unchanged; the
        // deselect event fires only when the previous refresh had a variant, so going from none to
        // none posts nothing.
        if (variant != null) {
            EventBus.getDefault().post(new VariantSelectEvent(variant));
        } else if (previous != null) {
            EventBus.getDefault().post(new VariantDeselectEvent());
        }
    }

    /** One dropdown per option type, the first entry choosing nothing. */
    public void setupDropdownSelector(ViewGroup root) {
        LinearLayout typesLayout = new LinearLayout(context);
        typesLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(typesLayout);
        for (VariantType type : product.getVariantTypes()) {
            ArrayList<String> entries = new ArrayList<>();
            // Entry 0 is the type's name and chooses nothing; positions from 1 map to the type's
            // values in order.
            entries.add(type.getName());
            entries.addAll(type.getValues());
            Spinner spinner = new Spinner(context);
            spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, entries));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        deselect(type);
                    } else {
                        select(type, entries.get(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            typesLayout.addView(spinner);
        }
        // One refresh after building shows the product's price and button for the empty choice
        // before any spinner reports.
        refreshSelection();
    }
}
