package app.checkout;

import java.util.ArrayList;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import model.ProductCollection;

/**
 * Applies fast-action translations to order in place. On failure the untranslated order is passed
 * on. Either way listener gets true and the same order object.
 */
public final class OrderTranslationCallback implements ResultCallback {
    public final ArrayList items;

    public final ProductCollection order;

    public final ResultCallback listener;

    @Override
    public final void onResult(boolean result, Object[] objects) {
        if (result) {
            // objects[0] must be the reply JSONObject, and items must be the exact list that was
            // sent, in the same order.
            JSONObject jsonObject = (JSONObject) objects[0];
            WeglotTranslator.applyFastActionTranslations(order, WeglotTranslator.applyTranslations(jsonObject, items));
            listener.onResult(true, order);
            return;
        }
        listener.onResult(true, order);
    }

    public OrderTranslationCallback(ArrayList items, ProductCollection order, ResultCallback listener) {
        this.items = items;
        this.order = order;
        this.listener = listener;
    }
}
