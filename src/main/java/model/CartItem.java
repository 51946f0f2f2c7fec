package model;

import io.realm.annotations.PrimaryKey;

/**
 * A product as the app keeps it in its local store.
 */
public class CartItem {
    @PrimaryKey
    public String id;
    public String productId;
    public String productType;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}
