// Stands in for the video player library's flag set (ExoPlayer's FlagSet): the event kinds that
// happened in one iteration of the listener set, handed on to the analytics listeners.
package playerevents;

public final class Flags {
}
