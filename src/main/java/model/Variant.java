package model;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import io.realm.w0_2;

/**
 * A purchasable variant of a product: its price, stock and the option values that pick it. As a
 * basket line it keeps the product's id in {@code id} and its own in {@code variantId}; its id is
 * the variant's, which the basket is keyed by.
 */
public class Variant extends common.BasketProduct {
    public String title;
    public Double compareAtPrice;
    public Integer quantityAvailable;
    public boolean availableForSale;
    public String inventoryManagement;
    public String inventoryItem;
    public String imageUrl;
    public w0_2<ProductVariant> selectedOptions = new w0_2<>();

    /** Formats an amount in its currency, e.g. 40 and "EUR" give "€40.00"; "" for no amount. */
    public static String formatPrice(Double amount, String currencyCode) {
        if (amount == null) {
            return "";
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        if (currencyCode != null) {
            format.setCurrency(Currency.getInstance(currencyCode));
        }
        return format.format(amount);
    }

    @Override
    public String getId() {
        return variantId;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getTitle() {
        return title;
    }

    public Double getCompareAtPrice() {
        return compareAtPrice;
    }

    public Integer getQuantityAvailable() {
        return quantityAvailable;
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public String getInventoryManagement() {
        return inventoryManagement;
    }

    public String getInventoryItem() {
        return inventoryItem;
    }

    public String getCurrencyCode() {
        return getCurrency();
    }

    public double getPriceValue() {
        return price == null ? 0 : price;
    }

    public String getPriceText() {
        return formatPrice(price, currency);
    }

    public String getCompareAtPriceText() {
        return compareAtPrice == null || compareAtPrice == 0 ? "" : formatPrice(compareAtPrice, currency);
    }

    public w0_2<ProductVariant> getSelectedOptions() {
        return selectedOptions;
    }

    public w0_2<ProductVariant> getVariants() {
        return selectedOptions;
    }

    public w0_2<ProductVariant> getOptions() {
        return selectedOptions;
    }

    /** The value this variant has for the option type, or null. */
    public String getOptionValue(String typeName) {
        for (ProductVariant option : selectedOptions) {
            if (option.getName().equals(typeName)) {
                return option.getValue();
            }
        }
        return null;
    }
}
