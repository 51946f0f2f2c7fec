package h2;

/**
 * The app's outlined query-text helper: appends a name, two marks and a name.
 */
public final class h_2 {
    public static void a(StringBuilder sb, String first, char firstMark, char secondMark, String second) {
        sb.append(first).append(firstMark).append(secondMark).append(second);
    }
}
