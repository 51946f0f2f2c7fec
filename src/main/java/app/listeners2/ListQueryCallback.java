/*
 * Uses items in two roles: d writes it as a List through builder.f, and onResponse treats it as a
 * ResultCallback and gives it true and the JSON response. Each instance therefore fits only one of
 * the two.
 */
package app.listeners2;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

public final class ListQueryCallback implements aa.o_2.ga_2, Response.Listener {
    public final Object items;

    public ListQueryCallback(Object items) {
        this.items = items;
    }

    @Override
    public void d(aa.o_2.fa_2 builder) {
        builder.f((List) this.items, g5.k_2.i);
    }

    @Override
    public void onResponse(Object response) {
        ((ResultCallback) this.items).onResult(true, (JSONObject) response);
    }
}
