package app.events;

/**
 * Posted on the event bus when the basket has been refreshed from the local store.
 */
public class BasketUpdatedEvent {
}
