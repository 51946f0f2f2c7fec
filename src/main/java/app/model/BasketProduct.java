package app.model;

import io.realm.annotations.PrimaryKey;

/**
 * A product line in the basket: the product's id, name, brand and SKU, the chosen variant's id, and
 * the variant's price in its currency. The basket keeps one per variant id.
 */
public class BasketProduct {
    public String id;
    @PrimaryKey
    public String variantId;
    public String name;
    public String brandName;
    public String sku;
    public Double price;
    public String currency;
    public io.realm.w0_2<model.ProductVariant> variants = new io.realm.w0_2<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    /** The chosen variant's option values, such as Red and M. */
    public io.realm.w0_2<model.ProductVariant> getOptions() {
        return variants;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSku() {
        return sku;
    }

    public Double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public io.realm.w0_2<model.ProductVariant> getVariants() {
        return variants;
    }

    /** The product's id, which the local store keeps the product under. */
    public String getProductId() {
        return id;
    }

    public String getProductData() {
        return id;
    }

    /** The chosen variant's id, the basket's key for this line. */
    public String getVariantData() {
        return variantId;
    }
}
