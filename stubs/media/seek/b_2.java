package media.seek;

/**
 * Stands in for ExoPlayer's block format header (WavHeader, package-private in
 * com.google.android.exoplayer2.extractor.wav): b is the frame rate in frames per second and c the
 * size of one block in bytes.
 */
public final class b_2 {
    public final int b;
    public final int c;

    public b_2(int frameRateHz, int blockSize) {
        this.b = frameRateHz;
        this.c = blockSize;
    }
}
