package app.model;

import app.util.builder.IdWrapper;

/**
 * A variant of the basket as analytics name it: its product's id and type.
 */
public class VariantRecord {
    public final IdWrapper productId;
    public final String productType;

    public VariantRecord(IdWrapper productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public IdWrapper getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }
}
