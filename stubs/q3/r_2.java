package q3;

/**
 * Stands in for ExoPlayer's SeekPoint (com.google.android.exoplayer2.extractor.SeekPoint): a time
 * in microseconds and the byte position where it starts.
 */
public final class r_2 {
    public final long timeUs;
    public final long position;

    public r_2(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
