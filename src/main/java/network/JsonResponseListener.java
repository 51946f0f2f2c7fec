package network;

import com.android.volley.Response;

import org.json.JSONObject;

import app.listeners2.ResultCallback;

/**
 * Hands a JSON reply to the callback as a success.
 */
public class JsonResponseListener implements Response.Listener<JSONObject> {
    public final ResultCallback callback;

    public JsonResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        callback.onResult(true, response);
    }
}
