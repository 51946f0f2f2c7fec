// Stands in for the video player library's listener set (ExoPlayer's ListenerSet) under the name the
// merged callbacks call: an Event is run once for each registered listener.
package playerevents;

public final class ListenerRegistry {
    public interface Event {
        void invoke(Object listener);
    }
}
