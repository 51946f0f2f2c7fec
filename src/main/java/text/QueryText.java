package text;

import querybuilder.QueryStrings;

/**
 * The app's outlined query-text helper: a quoted value, then two more pieces of text.
 */
public final class QueryText {
    public static void appendQuotedThen(String value, StringBuilder builder, String then, String next) {
        QueryStrings.appendQuoted(builder, value);
        builder.append(then).append(next);
    }
}
