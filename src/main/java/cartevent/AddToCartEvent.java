package cartevent;

/**
 * Asks the product screen to add one of the product to the basket.
 */
public class AddToCartEvent {
}
