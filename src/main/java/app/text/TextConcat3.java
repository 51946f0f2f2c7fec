package app.text;

/**
 * The app's outlined text helper: a builder that starts with three texts.
 */
public final class TextConcat3 {
    private TextConcat3() {
    }

    public static StringBuilder start(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
