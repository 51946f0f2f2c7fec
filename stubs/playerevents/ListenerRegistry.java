// Stands in for the video player library's listener set (ExoPlayer's ListenerSet) under the name the
// merged callbacks call: an Event is run once for each registered listener, an
// IterationFinishedEvent once per listener with the flags of the events just sent.
package playerevents;

public final class ListenerRegistry {
    public interface Event {
        void invoke(Object listener);
    }

    public interface IterationFinishedEvent {
        void invoke(Object listener, Flags flags);
    }
}
