package androidx.appcompat.view;

/**
 * The app's outlined string helper: joins a message and a value.
 */
public final class a_2 {
    public static String b(String prefix, String value) {
        return prefix + value;
    }
}
