package androidx.constraintlayout.core.state;

/**
 * The app's outlined query-text helper: appends a mark, a name and a mark.
 */
public final class n_2 {
    public static void b(StringBuilder sb, char before, String name, char after) {
        sb.append(before).append(name).append(after);
    }
}
