package app.callbacks3;

import org.greenrobot.eventbus.EventBus;

import events.RefreshEvent;

/** Tells the screens showing the part of the order named by the tag (e.g. "shipping") to refresh. */
public final class EventPoster {
    public static void post(String tag, EventBus bus) {
        bus.post(new RefreshEvent(tag));
    }
}
