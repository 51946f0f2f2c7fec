package app.events;

/**
 * Posted on the event bus when a finished web checkout needs the customer to sign in first.
 */
public class OpenLoginEvent {
}
