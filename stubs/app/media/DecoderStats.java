// Stands in for the video player library's decoder counters under the other name a merged callback
// calls (see media.DecoderStats).
package app.media;

public class DecoderStats extends media.DecoderStats {
}
