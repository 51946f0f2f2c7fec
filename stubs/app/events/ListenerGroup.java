// Stands in for the video player library's listener set (ExoPlayer's ListenerSet) under the other
// name a merged callback calls: its event is playerevents.ListenerRegistry's.
package app.events;

public final class ListenerGroup {
    public interface ListenerEvent extends playerevents.ListenerRegistry.Event {
    }
}
