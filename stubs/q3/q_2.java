package q3;

/**
 * Stands in for ExoPlayer's SeekMap (com.google.android.exoplayer2.extractor.SeekMap), called here
 * under its shrunk member names: b() whether seeking works, h() the duration in microseconds and
 * g(timeUs) the points to seek to for a time.
 */
public interface q_2 {

    boolean b();

    long h();

    a_2 g(long timeUs);

    /** The seek point at or before a time, and the one after it when that one is not the same. */
    final class a_2 {
        public final r_2 first;
        public final r_2 second;

        public a_2(r_2 point) {
            this(point, point);
        }

        public a_2(r_2 first, r_2 second) {
            this.first = first;
            this.second = second;
        }
    }
}
