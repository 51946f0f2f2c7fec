package xa;

/**
 * {@link tracking.EventTracker} under the name some callers use.
 */
public class EventTracker extends tracking.EventTracker {
}
