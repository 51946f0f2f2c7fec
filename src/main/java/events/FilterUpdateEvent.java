package events;

/**
 * Posted when the search filter screen's filter items have been loaded and sorted.
 */
public class FilterUpdateEvent {
}
