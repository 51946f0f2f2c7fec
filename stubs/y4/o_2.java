// Stands in for the video player library's listener set (ExoPlayer's ListenerSet) under the short
// name the merged callbacks implement; its Event is playerevents.ListenerRegistry's.
package y4;

public final class o_2 {
    public interface a_2 extends playerevents.ListenerRegistry.Event {
    }
}
