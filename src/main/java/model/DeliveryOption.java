package model;

/**
 * A way the checkout can be delivered, one entry of the store's delivery options answer.
 */
public class DeliveryOption {
}
