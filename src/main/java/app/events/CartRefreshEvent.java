package app.events;

/**
 * Posted on the event bus when a finished web checkout leaves the cart to be loaded again.
 */
public class CartRefreshEvent {
}
