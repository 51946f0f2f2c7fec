package y4;

import java.math.BigInteger;

/**
 * Stands in for ExoPlayer's time utilities (com.google.android.exoplayer2.util.Util) under their
 * shrunk names: H scales a timestamp and i holds a value within bounds.
 */
public final class e0_2 {

    /** timestamp * multiplier / divisor, rounded toward zero, without overflowing on the way. */
    public static long H(long timestamp, long multiplier, long divisor) {
        return BigInteger.valueOf(timestamp).multiply(BigInteger.valueOf(multiplier))
                .divide(BigInteger.valueOf(divisor)).longValue();
    }

    public static long i(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
