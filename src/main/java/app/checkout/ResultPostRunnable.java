/*
 * Takes the translation answer in args[0] and the requested words, and lets WeglotTranslator pair
 * them into parsed fields. It then sets each product field's text on the matching entry of items
 * before running the callback.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.translation.ParsedField;
import model.CartItem;

/**
 * On the main thread, writes translated product texts back into the list (each field finds its
 * product by index) and hands the list on. A failed request hands on the untranslated list.
 */
public final class ResultPostRunnable implements Runnable {
    public final boolean success;
    public final Object[] args;
    public final ArrayList results;
    public final List items;
    public final ResultCallback callback;

    public ResultPostRunnable(boolean success, Object[] args, ArrayList results, List items, ResultCallback callback) {
        this.success = success;
        this.args = args;
        this.results = results;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (success) {
            // args[0] must be a JSONObject; otherwise the cast throws and the callback is never
            // reached.
            ArrayList<ParsedField> fields = WeglotTranslator.applyWordTranslations((JSONObject) args[0], results);
            for (ParsedField field : fields) {
                // Fields of other groups are skipped, so only products are changed here.
                if (!field.group.equals("product")) continue;
                // field.index must be a valid position in items; for example, index 2 updates the
                // third product.
                CartItem product = (CartItem) items.get(field.index);
                if (field.key.equals("keyName")) {
                    product.setName(field.translation);
                } else if (field.key.equals("keyDesc")) {
                    product.setDescription(field.translation);
                } else if (field.key.equals("keyVariantType")) {
                    // position picks the variant type, so position 1 sets the value of the second
                    // type.
                    product.getVariantTypes().get(field.position).setValue(field.translation);
                } else if (field.key.equals("keyVariantInfo")) {
                    // position picks the basket product and subPosition the variant within it;
                    // both must be in range.
                    product.getBasketProducts().get(field.position).getVariants().get(field.subPosition)
                            .setValue(field.translation);
                }
            }
        }
        // Reports true even when the request failed, so the caller always gets the list,
        // translated or not.
        callback.onResult(true, items);
    }
}
