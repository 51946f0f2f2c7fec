// Stands in for the video player library's decoder counters (ExoPlayer's DecoderCounters), which the
// merged callbacks hand to the analytics listener; the app reads none of its counts.
package media;

public class DecoderStats {
}
