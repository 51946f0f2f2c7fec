package android.support.v4.media;

/**
 * Message helper: ends a builder with a number and a closing text.
 */
public final class c_2 {
    public static String c(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
