/*
 * Joins three texts into one string, in the order given; a null joins as "null".
 */
package app.text;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
