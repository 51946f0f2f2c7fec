package android.support.v4.media;

/**
 * Message helper: starts a builder with the given text.
 */
public final class e_2 {
    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }
}
