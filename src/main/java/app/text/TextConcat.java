package app.text;

/**
 * The app's outlined text helper: a builder that starts with two texts.
 */
public final class TextConcat {
    private TextConcat() {
    }

    public static StringBuilder start(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
