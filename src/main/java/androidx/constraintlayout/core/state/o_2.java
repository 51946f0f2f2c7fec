package androidx.constraintlayout.core.state;

/**
 * The app's outlined query-text helper: appends a name, a mark and a name.
 */
public final class o_2 {
    public static void a(StringBuilder sb, String first, char mark, String second) {
        sb.append(first).append(mark).append(second);
    }
}
