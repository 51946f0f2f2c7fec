package tracking;

import model.CartItem;

/**
 * The viewed product: its id and product type.
 */
public class ProductProperties {
    public String id;
    public String productType;

    public ProductProperties(CartItem product) {
        id = product.getId();
        productType = product.getProductType();
    }
}
