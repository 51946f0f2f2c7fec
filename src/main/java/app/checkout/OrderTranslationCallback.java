package app.checkout;

import java.util.ArrayList;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import model.ProductCollection;

/**
 * Applies fast-action translations to collection in place. On failure the untranslated collection is
 * passed on. Either way listener gets true and the same collection object.
 */
public final class OrderTranslationCallback implements ResultCallback {
    public final ArrayList items;

    public final ProductCollection collection;

    public final ResultCallback listener;

    @Override
    public final void onResult(boolean result, Object[] objects) {
        if (result) {
            // objects[0] must be the reply JSONObject, and items must be the exact list that was
            // sent, in the same order.
            JSONObject jsonObject = (JSONObject) objects[0];
            WeglotTranslator.applyFastActionTranslations(collection, WeglotTranslator.applyTranslations(jsonObject, items));
            listener.onResult(true, collection);
            return;
        }
        listener.onResult(true, collection);
    }

    public OrderTranslationCallback(ArrayList items, ProductCollection collection, ResultCallback listener) {
        this.items = items;
        this.collection = collection;
        this.listener = listener;
    }
}
