package androidx.constraintlayout.core;

/**
 * Message text helper: the prefix, then the code, then the detail.
 */
public final class a_2 {
    public static String b(String prefix, int code, String detail) {
        return prefix + code + detail;
    }
}
