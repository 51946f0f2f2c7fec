// Stands in for the storefront SDK's query base: one selection set written into the caller's
// StringBuilder. Its fields and methods go under the names the query writers use.
package da;

public class g_2<T> {
    public final StringBuilder a;
    public final StringBuilder builder;
    public final StringBuilder query;
    private boolean first = true;

    public g_2(StringBuilder text) {
        this.a = text;
        this.builder = text;
        this.query = text;
    }

    /** Starts a field of this selection; fields after the first are separated by a comma. */
    public void b(String field) {
        if (!first) {
            a.append(',');
        }
        first = false;
        a.append(field);
    }

    public void startField(String field) {
        b(field);
    }

    public void appendField(String field) {
        b(field);
    }

    public void field(String field) {
        b(field);
    }

    /** Opens an inline fragment on the type; the caller closes it. */
    public void c(String type) {
        b("...on ");
        a.append(type).append('{');
    }

    /** Appends the text as a GraphQL string literal. */
    public static void a(StringBuilder text, String value) {
        text.append('"');
        for (char c : value.toCharArray()) {
            switch (c) {
                case '"': text.append("\\\""); break;
                case '\\': text.append("\\\\"); break;
                case '\n': text.append("\\n"); break;
                case '\r': text.append("\\r"); break;
                case '\t': text.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        text.append(String.format("\\u%04x", (int) c));
                    } else {
                        text.append(c);
                    }
            }
        }
        text.append('"');
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
