package android.support.v4.media;

/**
 * Message helper: starts a builder with the given text.
 */
public final class StringBuilders {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
