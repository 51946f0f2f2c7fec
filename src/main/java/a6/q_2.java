package a6;

/**
 * Query text helper: appends the text to the prefix, then the whole to the builder.
 */
public final class q_2 {
    public static void d(String text, StringBuilder prefix, StringBuilder builder) {
        prefix.append(text);
        builder.append((CharSequence) prefix);
    }
}
