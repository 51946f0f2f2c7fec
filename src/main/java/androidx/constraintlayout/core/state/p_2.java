package androidx.constraintlayout.core.state;

/**
 * The app's outlined query-text helper: appends a name, a mark, a name and a mark.
 */
public final class p_2 {
    public static void a(StringBuilder sb, String first, char firstMark, String second, char secondMark) {
        sb.append(first).append(firstMark).append(second).append(secondMark);
    }
}
