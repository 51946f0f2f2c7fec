// Stands in for the storefront SDK's string-literal writer under a readable name (see da.g_2.a).
package app.util.builder;

public final class Escaper {
    public static void appendQuoted(StringBuilder text, String value) {
        da.g_2.a(text, value);
    }
}
