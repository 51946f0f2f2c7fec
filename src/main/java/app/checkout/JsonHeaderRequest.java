/*
 * A Volley JSON object request that differs only in its headers: getHeaders builds its result from
 * the single Content-type application/json pair instead of Volley's default empty headers.
 */
package app.checkout;

import androidx.constraintlayout.core.state.l_2;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class JsonHeaderRequest extends JsonObjectRequest {

    public JsonHeaderRequest(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return l_2.c(
                "Content-type", "application/json"
        );
    }
}
