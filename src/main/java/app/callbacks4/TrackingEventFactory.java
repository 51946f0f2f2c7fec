/*
 * Builds an EventBuilder for the given event type, sets targetScreen as its description and adds a
 * single custom data pair. It returns the builder unsent.
 */
package app.callbacks4;

import app.branch.EventBuilder;

public final class TrackingEventFactory {

    public static EventBuilder create(
        String eventType,
        String targetScreen,
        String extraKey,
        String extraValue
    ) {
        EventBuilder event =
            new EventBuilder(eventType);
        event.setDescription(targetScreen);
        event.addCustomData(extraKey, extraValue);
        return event;
    }
}
