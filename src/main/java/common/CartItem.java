package common;

/**
 * {@link model.CartItem} under the name some callers use ({@link model.Product} is the most derived).
 */
public class CartItem extends app.model.CartItem {
}
