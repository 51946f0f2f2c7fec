package com.appsflyer.internal;

/**
 * The app's outlined query-text helper: appends a mark, a name, a mark and a name.
 */
public final class g_2 {
    public static void b(StringBuilder sb, char firstMark, String first, char secondMark, String second) {
        sb.append(firstMark).append(first).append(secondMark).append(second);
    }
}
