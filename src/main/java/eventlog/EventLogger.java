package eventlog;

import app.klaviyo.KlaviyoHelper;
import app.model.FeatureFlags;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The customer event log: builds an event with its properties and customer properties and sends
 * it through {@link KlaviyoHelper}. Each step also stands under the other names its callers use.
 */
public class EventLogger {

    public static JSONObject newEvent(String name) throws JSONException {
        return KlaviyoHelper.createEvent(name);
    }

    public static JSONObject createEvent(String name) throws JSONException {
        return newEvent(name);
    }

    public static JSONObject serialize(Object properties) throws JSONException {
        return KlaviyoHelper.toProperties(properties);
    }

    public static JSONObject toProperties(Object properties) throws JSONException {
        return serialize(properties);
    }

    public static JSONObject toJson(Object properties) throws JSONException {
        return serialize(properties);
    }

    public static JSONObject toJsonObject(Object properties) throws JSONException {
        return serialize(properties);
    }

    /** The request for the event, or null without an event. */
    public static String wrap(JSONObject event) {
        return KlaviyoHelper.buildTrackUrl(event);
    }

    public static String buildRequest(JSONObject event) {
        return wrap(event);
    }

    public static String buildPayload(JSONObject event) {
        return wrap(event);
    }

    public static String encode(JSONObject event) {
        return wrap(event);
    }

    public static void log(String request) {
        KlaviyoHelper.sendRequest(request);
    }

    public static void send(String request) {
        log(request);
    }

    public static void sendEvent(String request) {
        log(request);
    }

    /** Logs a category view when the event log is on. */
    public static void logCategory(String categoryId, String categoryName) {
        if (!FeatureFlags.isEventLogEnabled()) {
            return;
        }
        JSONObject event;
        try {
            event = newEvent("Viewed Category");
            event.put("properties", serialize(new CategoryProperties(categoryId, categoryName)));
            event.put("customer_properties", serialize(new CustomerProperties()));
        } catch (JSONException e) {
            event = null;
        }
        log(wrap(event));
    }
}
