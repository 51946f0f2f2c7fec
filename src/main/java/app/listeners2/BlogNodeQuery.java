package app.listeners2;

import com.android.volley.Response;

import org.json.JSONObject;

import app.callbacks4.BlogFields;

/**
 * listener holds a ResultCallback when built with the first constructor and a String with the
 * second. d needs the String and onResponse needs the callback; the wrong pairing throws
 * ClassCastException.
 */
public final class BlogNodeQuery implements aa.o_2.ga_2, Response.Listener {

    public final String blogId;

    public final Object listener;

    public BlogNodeQuery(ResultCallback listener, String str) {
        this.listener = listener;
        this.blogId = str;
    }

    @Override
    public void d(aa.o_2.fa_2 q_builder) {
        String str = this.blogId;
        String str2 = (String) this.listener;
        q_builder.b("node");
        q_builder.a.append("(id:");
        da.g_2.a(q_builder.a, str);
        q_builder.a.append(')');
        q_builder.a.append('{');
        StringBuilder sb2 = q_builder.a;
        da.g_2<aa.o_2.y7_2> nodeQuery = new aa.o_2.y7_2(sb2);
        BlogFields complexFieldAdapter = new BlogFields(str2);
        nodeQuery.c("Blog");
        complexFieldAdapter.b(new aa.o_2.u_2(sb2));
        // This closes the node selection. The next brace closes the field.
        sb2.append('}');
        q_builder.a.append('}');
    }

    @Override
    public void onResponse(Object obj) {
        ResultCallback resultCallback = (ResultCallback) this.listener;
        String str = this.blogId;
        JSONObject jSONObject = (JSONObject) obj;
        try {
            // If the callback throws, the error is reported and the same callback is then called
            // with false. So it can be called twice.
            resultCallback.onResult(true, jSONObject);
        } catch (Exception e) {
            CheckoutErrorReporterKt.reportInvalidResponse(str, e, "SearchSpring", "searchSpring", null);
            resultCallback.onResult(false);
        }
    }

    public BlogNodeQuery(String str, String str2) {
        this.blogId = str;
        this.listener = str2;
    }
}
