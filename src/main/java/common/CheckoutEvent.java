package common;

/**
 * {@link app.model.TrackingEvent} under the name some callers use.
 */
public class CheckoutEvent extends model.CheckoutEvent {
}
