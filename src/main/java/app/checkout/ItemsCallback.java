/*
 * Completion handler for a word-translation lookup. It parses the JSON reply against the lookup
 * entries, applies the resulting fields to the line items through the menu translation step and
 * forwards the list to the wrapped callback.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.translation.ParsedField;

public class ItemsCallback implements ResultCallback {
    public final ArrayList lookupItems;
    public final List lineItems;
    public final ResultCallback callback;

    public ItemsCallback(ArrayList lookupItems, List lineItems, ResultCallback callback) {
        this.lookupItems = lookupItems;
        this.lineItems = lineItems;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... result) {
        if (success) {
            // A successful result must carry a JSONObject at index 0; a null or empty result
            // throws.
            JSONObject jsonTranslations = (JSONObject) result[0];
            ArrayList<ParsedField> translations = WeglotTranslator.applyWordTranslations(jsonTranslations, lookupItems);

            WeglotTranslator.applyMenuTranslations(lineItems, translations);

            callback.onResult(true, lineItems);
        }
        else {
            // On failure the list passes on untouched, still flagged true, so callers see the
            // original text.
            callback.onResult(true, lineItems);
        }
    }
}
