package events;

/**
 * Asks the product lists on screen to load their products again.
 */
public class ReloadEvent {
}
