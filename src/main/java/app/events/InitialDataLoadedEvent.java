package app.events;

/**
 * Posted on the event bus once the initial data (the app's config, theme and shop settings) has
 * been saved.
 */
public class InitialDataLoadedEvent {
}
