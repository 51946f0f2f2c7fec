/*
 * Serves two separate roles depending on which constructor built it. Built with a blog id and a
 * handle, d writes a "node" entry with an (id:…) argument, and inside its braces the Blog fields
 * that BlogFields writes for that handle. Built with a ResultCallback and a blog id, it acts as a
 * Volley listener: it hands the JSON response to the callback with true, and if the callback
 * throws, it reports the error and calls the callback again with false.
 */
package app.listeners2;

import com.android.volley.Response;

import org.json.JSONObject;

import app.callbacks4.BlogFields;

public final class BlogNodeQuery implements aa.o_2.ga_2, Response.Listener {

    public final String blogId;

    public final Object listener;

    public BlogNodeQuery(ResultCallback listener, String blogId) {
        this.listener = listener;
        this.blogId = blogId;
    }

    @Override
    public void d(aa.o_2.fa_2 builder) {
        String blogId = this.blogId;
        // This cast needs the (blogId, handle) constructor; an instance built with a
        // ResultCallback throws ClassCastException here.
        String handle = (String) this.listener;
        builder.b("node");
        builder.a.append("(id:");
        da.g_2.a(builder.a, blogId);
        builder.a.append(')');
        builder.a.append('{');
        StringBuilder sb2 = builder.a;
        da.g_2<aa.o_2.y7_2> nodeQuery = new aa.o_2.y7_2(sb2);
        BlogFields complexFieldAdapter = new BlogFields(handle);
        nodeQuery.c("Blog");
        complexFieldAdapter.writeFields(new aa.o_2.u_2(sb2));
        sb2.append('}');
        builder.a.append('}');
    }

    @Override
    public void onResponse(Object obj) {
        ResultCallback resultCallback = (ResultCallback) this.listener;
        String blogId = this.blogId;
        JSONObject json = (JSONObject) obj;
        try {
            resultCallback.onResult(true, json);
        } catch (Exception e) {
            CheckoutErrorReporterKt.reportInvalidResponse(blogId, e, "SearchSpring", "searchSpring", null);
            resultCallback.onResult(false);
        }
    }

    public BlogNodeQuery(String blogId, String handle) {
        this.blogId = blogId;
        this.listener = handle;
    }
}
