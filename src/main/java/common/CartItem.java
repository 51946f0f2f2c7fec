package common;

/**
 * {@link model.CartItem} under the name some callers use.
 */
public class CartItem extends model.CartItem {
}
