package model;

/**
 * {@link CartItem} under the name the product screens use; the most derived of the product's
 * names, so that every caller's cast holds.
 */
public class Product extends common.CartItem {
}
