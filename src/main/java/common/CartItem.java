package common;

/**
 * {@link model.CartItem} under the name some callers use; the most derived of its names, so that
 * every caller's cast holds.
 */
public class CartItem extends app.model.CartItem {
}
