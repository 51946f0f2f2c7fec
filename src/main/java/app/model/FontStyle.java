package app.model;

/**
 * The app's font weights; the name is the lookup key of the font file set in the theme.
 */
public enum FontStyle {
    DEFAULT, MEDIUM, BOLD
}
