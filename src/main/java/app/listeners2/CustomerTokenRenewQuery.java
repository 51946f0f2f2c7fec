/*
 * Writes query text around one stored string. e writes a customerAccessTokenRenew entry that takes
 * the string as its customerAccessToken argument and selects userErrors (field, message) and
 * customerAccessToken (accessToken, expiresAt). c writes the Blog fields that BlogFields gives for
 * the same string, then a closing brace.
 */
package app.listeners2;

import app.callbacks4.BlogFields;

public final class CustomerTokenRenewQuery implements aa.o_2.w7_2, aa.o_2.z7 {

    public final String blogId;

    public CustomerTokenRenewQuery(String str) {
        this.blogId = str;
    }

    @Override
    public void c(aa.o_2.y7_2 blogNodeBuilder) {
        String str = this.blogId;
        BlogFields complexFieldAdapter = new BlogFields(str);
        blogNodeBuilder.c("Blog");
        complexFieldAdapter.writeFields(new aa.o_2.u_2(blogNodeBuilder.a));
        blogNodeBuilder.a.append('}');
    }

    @Override
    public void e(aa.o_2.v7_2 builder) {
        String str = this.blogId;
        builder.b("customerAccessTokenRenew");
        builder.a.append("(customerAccessToken:");
        // The stored string must not be null, since toString() on it throws NullPointerException.
        da.g_2.a(builder.a, str.toString());
        builder.a.append(')');
        builder.a.append('{');
        StringBuilder sb2 = builder.a;
        androidx.constraintlayout.core.state.p_2.a(sb2, "userErrors", '{', "field", ',');
        h2.h_2.a(sb2, "message", '}', ',', "customerAccessToken");
        com.appsflyer.internal.g_2.b(sb2, '{', "accessToken", ',', "expiresAt");
        sb2.append('}');
        builder.a.append('}');
    }
}
