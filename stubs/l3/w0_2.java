// Stands in for the video player library's playback state (ExoPlayer's PlaybackInfo) under the
// short name the merged callbacks call; only the playback state they hand to listeners.
package l3;

public final class w0_2 {
    /** The playback state: idle, buffering, ready or ended. */
    public final int f;

    public w0_2(int playbackState) {
        this.f = playbackState;
    }
}
