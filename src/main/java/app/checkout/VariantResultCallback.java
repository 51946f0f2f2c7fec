/*
 * Writes a translation response back into one cart item and then passes it on. Fields of the
 * "product" group are matched by key: name and description go straight to the item, and a variant
 * type is chosen by position. A variant value is chosen by position among the item's products and
 * by subPosition among that product's variants. A failed request still reports true, with the item
 * unchanged.
 */
package app.checkout;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONObject;

import app.listeners2.ResultCallback;
import app.model.BasketProduct;
import app.model.CartItem;
import app.model.ProductVariant;
import app.model.VariantOption;
import app.translation.ParsedField;

public class VariantResultCallback implements ResultCallback {

    public final CartItem product;
    public final ArrayList results;
    public final ResultCallback callback;

    public VariantResultCallback(ArrayList results, CartItem product, ResultCallback callback) {
        this.results = results;
        this.product = product;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... args) {
        if (!success) {
            callback.onResult(true, product);
            return;
        }

        ArrayList<ParsedField> fields = WeglotTranslator.applyWordTranslations((JSONObject) args[0], results);


        for (ParsedField field : fields) {
            if (!field.group.equals("product")) continue;

            if (field.key.equals("keyName")) {
                product.setName(field.translation);
            } else if (field.key.equals("keyDesc")) {
                product.setDescription(field.translation);
            } else if (field.key.equals("keyVariantType")) {
                ((VariantOption) product.getVariantTypes().get(field.position)).setValue(field.translation);
            } else if (field.key.equals("keyVariantInfo")) {
                ((ProductVariant) ((BasketProduct) product.getProducts().get(field.position)).getVariants()
                        .get(field.subPosition)).setValue(field.translation);
            }
        }

        callback.onResult(true, product);
    }
}
