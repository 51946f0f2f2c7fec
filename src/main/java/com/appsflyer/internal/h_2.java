package com.appsflyer.internal;

/**
 * The app's outlined query-text helper: the checkout's selection, a closing mark, a separator and
 * the next field's name.
 */
public final class h_2 {
    public static void b(StringBuilder sb, aa.o_2.n2_2 selection, char close, char separator, String field) {
        selection.a(new aa.o_2.m2_2(sb));
        sb.append(close).append(separator).append(field);
    }
}
