package model;

/**
 * A way the checkout can be delivered, one entry of the store's delivery options answer: a pick-up
 * location, under the name the answer's reader uses.
 */
public class DeliveryOption extends app.model.PickupLocation {
}
