package model;

/**
 * {@link app.model.TrackingEvent} under the name some callers use.
 */
public class CheckoutEvent extends app.model.TrackingEvent {
}
