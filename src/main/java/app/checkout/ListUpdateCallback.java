/*
 * Completion handler that applies a translation reply to showcase items. On success the JSON reply
 * is parsed against the lookup entries and applied to the items, which are then forwarded to the
 * wrapped callback.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.translation.ParsedField;

public final class ListUpdateCallback implements ResultCallback {
    public final ArrayList lookupItems;
    public final List items;
    public final ResultCallback callback;

    public ListUpdateCallback(ArrayList lookupItems, List items, ResultCallback callback) {
        this.lookupItems = lookupItems;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean success, final Object[] result) {
        if (success) {
            // result[0] must be a JSONObject whenever success is true, otherwise the cast or index
            // throws.
            JSONObject jsonTranslations = (JSONObject) result[0];
            ArrayList<ParsedField> translations = WeglotTranslator.applyTranslations(jsonTranslations, lookupItems);

            WeglotTranslator.applyShowcaseTranslations(items, translations);

            callback.onResult(true, items);
        }
        else {
            // Failure forwards the untranslated items and still passes true.
            callback.onResult(true, items);
        }
    }
}
