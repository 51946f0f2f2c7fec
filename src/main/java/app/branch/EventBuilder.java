/*
 * Collects an event's fields through setters that each return the same builder, so calls chain,
 * then hands them all to one request on dispatch. Title and description go into the event data;
 * addParameter and addParam both write custom pairs, so a repeated key keeps its last value.
 */
package app.branch;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.f_2;
import io.branch.referral.t_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one attribution event: a name (standard or custom), custom data pairs, event data such as
 * the description, and the content items it is about. Dispatching hands it to the attribution
 * client's request queue as a {@link LogEventRequest}.
 */
public class EventBuilder {

    /** Told the server's answer to a dispatched event. */
    public interface Callback {
        void onSuccess(JSONObject response);

        void onFailure(Exception error);
    }

    public final String eventName;
    /**
     * True only when built from a BranchEventType; dispatch uses it to pick TrackStandardEvent
     * over TrackCustomEvent.
     */
    public final boolean standardEvent;
    public final HashMap<String, String> customData = new HashMap<>();
    public final JSONObject eventData = new JSONObject();
    public final List<BranchUniversalObject> objects = new ArrayList<>();

    public EventBuilder(String eventName) {
        this.eventName = eventName;
        this.standardEvent = false;
    }

    public EventBuilder(BranchEventType type) {
        // The enum constant's name is the event name, so ADD_TO_CART is sent as "ADD_TO_CART".
        this.eventName = type.name();
        this.standardEvent = true;
    }

    public EventBuilder setDescription(String description) {
        return addData("description", description);
    }

    public EventBuilder setTitle(String title) {
        return addData("title", title);
    }

    public EventBuilder addData(String key, Object value) {
        try {
            eventData.put(key, value);
        } catch (JSONException e) {
            // JSONObject.put rejects a null key or a NaN or infinite number; rethrowing unchecked
            // keeps the chained setters free of try blocks.
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public EventBuilder addCustomData(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public EventBuilder addParameter(String key, String value) {
        return addCustomData(key, value);
    }

    public EventBuilder addParam(String key, String value) {
        return addCustomData(key, value);
    }

    public void dispatch(Context context) {
        // With a null callback, nothing is told the server's answer.
        dispatch(context, null);
    }

    public void send(Context context) {
        dispatch(context, null);
    }

    public void dispatch(Context context, Callback callback) {
        f_2 branch = f_2.h();
        branch.e.e(new LogEventRequest(this, context,
                standardEvent ? t_2.TrackStandardEvent : t_2.TrackCustomEvent, eventName,
                customData, eventData, new JSONObject(), objects, callback));
    }
}
