package network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import app.checkout.WeglotErrorListener;
import app.listeners2.ResultCallback;

/**
 * {@link WeglotErrorListener} under the name the batch translation request uses: the failure is
 * reported with the request's params and address, then the callback gets false.
 */
public class JsonErrorListener implements Response.ErrorListener {
    public final WeglotErrorListener listener;

    public JsonErrorListener(JSONObject params, String requestTag, ResultCallback callback) {
        this.listener = new WeglotErrorListener(params, requestTag, callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onErrorResponse(error);
    }
}
