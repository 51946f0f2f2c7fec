package app.model;

/**
 * A product line in the basket: the product's id, name, brand and SKU, and the variant's price in
 * its currency.
 */
public class BasketProduct {
    public String id;
    public String name;
    public String brandName;
    public String sku;
    public Double price;
    public String currency;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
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
}
