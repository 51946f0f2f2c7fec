/*
 * Applies a word-translation reply to a product collection and passes the collection on. On
 * success the JSON reply is parsed against the lookup entries and applied through the fast-action
 * translation step. The same collection object is then handed to the wrapped callback.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.model.ProductCollection;
import app.translation.ParsedField;

public class ProductCallback implements ResultCallback {
    public final ArrayList lookupItems;
    public final ProductCollection products;
    public final ResultCallback callback;

    public ProductCallback(ArrayList lookupItems, ProductCollection products, ResultCallback callback) {
        this.lookupItems = lookupItems;
        this.products = products;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... result) {
        if (success) {
            // When success is true, result must be non-null and hold a JSONObject at index 0.
            JSONObject jsonTranslations = (JSONObject) result[0];
            ArrayList<ParsedField> translations = WeglotTranslator.applyWordTranslations(jsonTranslations, lookupItems);

            WeglotTranslator.applyFastActionTranslations(products, translations);

            callback.onResult(true, products);
        }
        else {
            // On failure the wrapped callback still gets true together with the untranslated
            // products.
            callback.onResult(true, products);
        }
    }
}
