package app.klaviyo;

import android.util.Base64;

import app.checkout.ServiceAddresses;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.belrito.BelritoApplication;
import com.google.gson.Gson;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer event log's client (Klaviyo): events and profiles go out as base64 JSON in the
 * data parameter of a GET request, through the outside-address setting.
 */
public class KlaviyoHelper {
    public static final String PUBLIC_API_KEY = "KLAVIYO_PUBLIC_API_KEY";
    public static final String TRACK_URL = "https://a.klaviyo.com/api/track?data=";

    private static RequestQueue requestQueue;

    /** A new event with the given name, carrying the public key. */
    public static JSONObject createEvent(String name) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("token", PUBLIC_API_KEY);
        event.put("event", name);
        return event;
    }

    /** The object's fields as a JSON object. */
    public static JSONObject toProperties(Object properties) throws JSONException {
        return new JSONObject(new Gson().toJson(properties));
    }

    /** The object as base64 JSON, ready for the data parameter. */
    public static String encode(JSONObject object) {
        String data = Base64.encodeToString(String.valueOf(object).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        try {
            return URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address that records the event, or null without an event. */
    public static String buildTrackUrl(JSONObject event) {
        return event == null ? null : TRACK_URL + encode(event);
    }

    /** Sends the request; without an address nothing is sent. The answer is not read. */
    public static void sendRequest(String url) {
        if (url == null) {
            return;
        }
        getRequestQueue().add(new StringRequest(Request.Method.GET, ServiceAddresses.route(url),
                response -> { }, error -> { }));
    }

    static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            File cache = new File(BelritoApplication.instance.getCacheDir(), "klaviyo");
            requestQueue = new RequestQueue(new DiskBasedCache(cache), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }
}
