package model;

import io.realm.annotations.PrimaryKey;
import io.realm.w0_2;

/**
 * A product as the app keeps it in its local store.
 */
public class CartItem {
    @PrimaryKey
    public String id;
    public String productId;
    public String productType;
    /** Whether the customer keeps the product among the favorites. */
    public boolean favorite;
    public String title;
    /** The product's handle in the storefront, the last part of its links. */
    public String handle;
    public String vendor;
    public String description;
    public String htmlDescription;
    public String imageUrl;
    /** The product's page in the online store. */
    public String webUrl;
    /** The link that shares the product. */
    public String shareUrl;
    public String currencyCode;
    public Double price;
    public Double compareAtPrice;
    public boolean availableForSale;
    public w0_2<String> tags = new w0_2<>();
    public w0_2<String> collections = new w0_2<>();
    public w0_2<com.belrito.base.model.Media> media = new w0_2<>();
    /** The purchasable variants, each with the option values that pick it. */
    public w0_2<Variant> variants = new w0_2<>();
    /** The option types (size, colour...), each with the values the variants use. */
    public w0_2<VariantType> variantTypes = new w0_2<>();
    /** The metafields the product queries asked for (AppUtils.getIdentifiers). */
    public w0_2<Metafield> metafields = new w0_2<>();
    /** The basket's lines of the product, each with its chosen option values. */
    public w0_2<BasketProduct> basketProducts = new w0_2<>();

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String Fe() {
        return productId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    /** The title, under the name the translation uses. */
    public String getName() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** Sets the title, under the name the translation uses. */
    public void setName(String name) {
        this.title = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The basket's lines, under the name the translation uses. */
    public w0_2<BasketProduct> getProducts() {
        return basketProducts;
    }

    public w0_2<BasketProduct> getBasketProducts() {
        return basketProducts;
    }

    public String getVendor() {
        return vendor;
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Double getPrice() {
        return price;
    }

    public Double getCompareAtPrice() {
        return compareAtPrice;
    }

    public double getPriceValue() {
        return price == null ? 0 : price;
    }

    /** The price with its currency, or "" when the product has none. */
    public String getPriceText() {
        return Variant.formatPrice(price, currencyCode);
    }

    /** The compare-at price with its currency, or "" when there is none or it is zero. */
    public String getCompareAtPriceText() {
        return compareAtPrice == null || compareAtPrice == 0 ? "" : Variant.formatPrice(compareAtPrice, currencyCode);
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public w0_2<String> getTags() {
        return tags;
    }

    /** The tags joined with commas. */
    public String getTagsText() {
        return String.join(",", tags);
    }

    public w0_2<String> getCollections() {
        return collections;
    }

    public w0_2<com.belrito.base.model.Media> getMedia() {
        return media;
    }

    public w0_2<Variant> getVariants() {
        return variants;
    }

    public w0_2<VariantType> getVariantTypes() {
        return variantTypes;
    }

    public w0_2<Metafield> getMetafields() {
        return metafields;
    }
}
