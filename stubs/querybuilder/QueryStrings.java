// Stands in for the storefront SDK's string-literal writer under a readable name (see da.g_2.a).
package querybuilder;

public final class QueryStrings {
    public static void appendQuoted(StringBuilder text, String value) {
        da.g_2.a(text, value);
    }
}
