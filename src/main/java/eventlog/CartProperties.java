package eventlog;

import model.CartItem;

/**
 * The product added to the cart: its id, name and product type. The stored product may be absent.
 */
public class CartProperties {
    public String id;
    public String name;
    public String productType;

    public CartProperties(CartItem cart) {
        if (cart != null) {
            id = cart.getId();
            productType = cart.getProductType();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
